package com.dralerix.diguo.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Launcher: shows the splash ad, if any, before MaternityDoctor.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pause, resume and key presses below also go to DGSplashAd.
        DGSplashAd.getInstance().StartDGSplashAd(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DGSplashAd.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DGSplashAd.getInstance().onResume();
    }

    /**
     * Keys go to DGSplashAd from here, not from onKeyDown, which DGSplashAd itself calls for the
     * keys it lets through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key down goes to DGSplashAd, and its result decides whether the event counts as
        // handled. Key up and other actions take the normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return DGSplashAd.getInstance().onKeyDown(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }
}
