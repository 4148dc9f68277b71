/* Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: loading makes it ready at once;
   showing a ready ad reports opened, started, rewarded and closed. Nothing is played. Not the
   real SDK. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";

    public static final String REWARD_TYPE = "coins";
    public static final int REWARD_AMOUNT = 1;

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    /** Obtain the shared instance through MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.d(TAG, "loadAd unit=" + adUnitId);
        this.adUnitId = adUnitId;
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.d(TAG, "show: no video loaded");
            return;
        }
        Log.d(TAG, "show unit=" + adUnitId);
        loaded = false;
        RewardedVideoAdListener l = listener;
        if (l != null) {
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoStarted();
            // The reward is fixed here, while real rewards come from the ad unit's settings.
            l.onRewarded(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
            l.onRewardedVideoAdClosed();
        }
    }

    public void destroy(Context context) {
        Log.d(TAG, "destroy");
        loaded = false;
        listener = null;
    }
}
