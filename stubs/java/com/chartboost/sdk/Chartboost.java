/* Stand-in for the Chartboost SDK's Chartboost class: caching a location makes an ad ready at
   once and showing a ready one reports display and dismissal to the delegate. Nothing is
   displayed or fetched. Not the real SDK. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";

    /** The reward passed to didCompleteRewardedVideo. */
    public static final int REWARDED_VIDEO_REWARD = 1;

    private static volatile ChartboostDelegate delegate;
    private static final Set<String> interstitials = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> moreApps = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> rewardedVideos = Collections.synchronizedSet(new HashSet<>());

    private Chartboost() {
    }

    /**
     * Only logs: no session is started, and appId and appSignature are never checked, where the
     * real SDK starts a session with them.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId " + appId);
    }

    public static void setDelegate(ChartboostDelegate newDelegate) {
        delegate = newDelegate;
    }

    /** The delegate last given to setDelegate, or null. */
    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    /** No Chartboost view is ever on screen, so the back press is never consumed. */
    public static boolean onBackPressed() {
        return false;
    }

    // Interstitials

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    /**
     * Marks the location ready and calls didCacheInterstitial synchronously on the caller's
     * thread, where the real SDK fetches the ad over the network and reports later.
     */
    public static void cacheInterstitial(String location) {
        Log.d(TAG, "cacheInterstitial " + location);
        interstitials.add(location);
        ChartboostDelegate d = delegate;
        if (d != null) {
            d.didCacheInterstitial(location);
        }
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            Log.d(TAG, "showInterstitial: nothing cached for " + location);
            return;
        }
        Log.d(TAG, "showInterstitial " + location);
        ChartboostDelegate d = delegate;
        if (d != null) {
            d.didDisplayInterstitial(location);
            d.didDismissInterstitial(location);
        }
    }

    // More apps

    public static boolean hasMoreApps(String location) {
        return moreApps.contains(location);
    }

    public static void cacheMoreApps(String location) {
        Log.d(TAG, "cacheMoreApps " + location);
        moreApps.add(location);
        ChartboostDelegate d = delegate;
        if (d != null) {
            d.didCacheMoreApps(location);
        }
    }

    // Rewarded videos

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        Log.d(TAG, "cacheRewardedVideo " + location);
        rewardedVideos.add(location);
        ChartboostDelegate d = delegate;
        if (d != null) {
            d.didCacheRewardedVideo(location);
        }
    }

    /**
     * Fires display, completion with the fixed reward, dismissal and close back to back on the
     * caller's thread, where the real SDK plays the video first.
     */
    public static void showRewardedVideo(String location) {
        ChartboostDelegate d = delegate;
        if (!rewardedVideos.remove(location)) {
            Log.d(TAG, "showRewardedVideo: nothing cached for " + location);
            if (d != null) {
                d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
            return;
        }
        Log.d(TAG, "showRewardedVideo " + location);
        if (d != null) {
            d.didDisplayRewardedVideo(location);
            d.didCompleteRewardedVideo(location, REWARDED_VIDEO_REWARD);
            d.didDismissRewardedVideo(location);
            d.didCloseRewardedVideo(location);
        }
    }
}
