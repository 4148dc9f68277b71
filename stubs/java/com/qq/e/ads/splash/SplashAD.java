/* Stand-in for the GDT (Tencent ads) SDK's SplashAD: on construction it puts a plain coloured
   view in the container, reports the ad presented and, DISPLAY_MILLIS later, dismissed. With an
   empty app or placement id it reports onNoAD(ERROR_EMPTY_ID) instead. Not the real SDK. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class SplashAD {
    private static final String TAG = "SplashAD";

    /** How long the splash stays before onADDismissed. */
    public static final long DISPLAY_MILLIS = 3000;
    /** Error code given to onNoAD when the app id or placement id is empty. */
    public static final int ERROR_EMPTY_ID = 4001;

    public SplashAD(Activity activity, ViewGroup container, String appId, String placementId,
            final SplashADListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (appId == null || appId.isEmpty() || placementId == null || placementId.isEmpty()) {
            Log.d(TAG, "empty app id or placement id, no ad");
            handler.post(() -> listener.onNoAD(ERROR_EMPTY_ID));
            return;
        }
        Log.d(TAG, "showing splash app=" + appId + " placement=" + placementId);
        if (container != null) {
            View adView = new View(activity);
            adView.setBackgroundColor(Color.rgb(18, 150, 219));
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(listener::onADPresent);
        handler.postDelayed(listener::onADDismissed, DISPLAY_MILLIS);
    }
}
