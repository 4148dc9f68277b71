/* Stand-in for the MoPub SDK's MoPubView banner: a plain solid-coloured view of a 320x50 dp
   banner's size; loading is only logged and never reports to the listener. Not the real SDK. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private static final String TAG = "MoPubView";

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 152, 0));
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd unit=" + adUnitId);
    }

    public void setAutorefreshEnabled(boolean enabled) {
        Log.d(TAG, "autorefresh " + enabled);
    }
}
