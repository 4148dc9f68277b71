/* Stand-in for the Google Mobile Ads SDK's AdView banner: a plain solid-coloured view sized from
   its AdSize. Loading only marks it loaded. Not the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView";

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size may be set again here, while the real AdView throws if its size is set twice.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (adSize.getWidth() * density));
            setMinimumHeight((int) (adSize.getHeight() * density));
        }
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd unit=" + adUnitId + " size=" + adSize);
    }
}
