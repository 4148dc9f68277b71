/* Stand-in for the MoPub SDK's MoPubView banner: a plain solid-coloured view; loading is only
   logged. Not the real SDK. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private static final String TAG = "MoPubView";

    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 152, 0));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd unit=" + adUnitId);
    }

    public void setAutorefreshEnabled(boolean enabled) {
        Log.d(TAG, "autorefresh " + enabled);
    }
}
