/*
 * Wraps one Google Mobile Ads rewarded-video object behind a lazily created singleton. init must
 * run first: it obtains the ad object and registers this class as its listener. setVideoID then
 * stores the ad unit and starts the first load. A load is requested only while no ad is loaded,
 * and again after a reward is earned or the user leaves the app from the ad. Earning a reward
 * reports a video-type success to Rewarded6677Server, and the start and close of each video are
 * logged to analytics.
 */
package com.lanvavo.Rewarded6677SDK.Video;

import android.content.Context;
import android.os.Bundle;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class VideoServer implements RewardedVideoAdListener
{
  private static VideoServer m_VideoServer = null;
  private RewardedVideoAd mRewardedVideoAd;
  private String AD_UNIT_ID = "";
  private String APP_ID = "INSERT_APP_ID_HERE";
  protected Context context;
  protected Rewarded6677Server m_server;
  
  private VideoServer() {}
  
  /**
   * The check and creation are not synchronized, so two threads racing on the first call could
   * each create an instance.
   */
  public static VideoServer getInstance()
  {
    if (m_VideoServer == null)
    {
      m_VideoServer = new VideoServer();
    }
    return m_VideoServer;
  }
  
  /**
   * Must run before setVideoID, loadRewardedVideoAd, isLoadVideo, showRewardedVideo or onDestroy,
   * since each of them dereferences mRewardedVideoAd.
   */
  public void init(Context context, Rewarded6677Server server)
  {
    this.context = context;
    this.m_server = server;
    this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
    this.mRewardedVideoAd.setRewardedVideoAdListener(this);
  }
  
  public VideoServer setVideoID(String videoid)
  {
    this.AD_UNIT_ID = videoid;
    loadRewardedVideoAd();
    return this;
  }
  
  public void onStart(Context context) {}
  
  public void onPause(Context context) {}
  
  public void onResume(Context context) {}
  
  public void onStop(Context context) {}
  
  public void onDestroy(Context context)
  {
    this.mRewardedVideoAd.destroy(context);
  }
  
  public void loadRewardedVideoAd()
  {
    // Skipping the request while an ad is ready avoids replacing an ad that has not been shown
    // yet.
    if (!this.mRewardedVideoAd.isLoaded())
    {
      Bundle extras = new Bundle();
      extras.putBoolean("_noRefresh", true);
      AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
      this.mRewardedVideoAd.loadAd(this.AD_UNIT_ID, adRequest);
    }
  }
  
  public boolean isLoadVideo()
  {
    return this.mRewardedVideoAd.isLoaded();
  }
  
  public void showRewardedVideo()
  {
    // Does nothing when no ad is ready; isLoadVideo lets callers check first.
    if (this.mRewardedVideoAd.isLoaded()) {
      this.mRewardedVideoAd.show();
    }
  }
  
  public void onRewardedVideoAdFailedToLoad(int errorCode) {}
  
  public void onRewardedVideoAdLoaded() {}
  
  public void onRewardedVideoAdOpened() {}
  
  public void onRewardedVideoStarted()
  {
    AnalyticsServer.getInstance().logEvent("rewarded_review_confirm");
  }
  
  public void onRewardedVideoAdClosed()
  {
    AnalyticsServer.getInstance().logEvent("rewarded_review_close");
  }
  
  public void onRewarded(RewardItem rewardItem)
  {
    // Reports success first, then requests the next ad so one is ready for the following view.
    this.m_server.receiveRewarded6677SuccessOrFailAndType(true, Rewarded6677Server.Rewarded6677Type.Rewarded6677Video);
    loadRewardedVideoAd();
  }
  
  public void onRewardedVideoAdLeftApplication()
  {
    loadRewardedVideoAd();
  }
}
