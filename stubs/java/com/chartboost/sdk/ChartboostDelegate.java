/* Stand-in for the Chartboost SDK's ChartboostDelegate: every callback is a no-op unless
   overridden. Not the real SDK. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Holds only some of the real delegate's callbacks; the real class also has shouldRequest and
 * shouldDisplay hooks that return booleans.
 */
public abstract class ChartboostDelegate {

    public void didCacheInterstitial(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCacheMoreApps(String location) {
    }

    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
    }

    public void didClickMoreApps(String location) {
    }

    public void didDismissMoreApps(String location) {
    }

    public void didCacheRewardedVideo(String location) {
    }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
    }

    public void didDisplayRewardedVideo(String location) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDismissRewardedVideo(String location) {
    }

    public void didCloseRewardedVideo(String location) {
    }
}
