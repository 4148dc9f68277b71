/* Stand-in for the Google Mobile Ads SDK's InterstitialAd: loading makes it ready at once;
   showing a ready ad reports it opened and closed. Nothing is displayed. Not the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd unit=" + adUnitId);
        loaded = true;
        // onAdLoaded fires before loadAd returns, while the real SDK reports it asynchronously.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.d(TAG, "show: no ad loaded, unit=" + adUnitId);
            return;
        }
        Log.d(TAG, "show unit=" + adUnitId);
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
