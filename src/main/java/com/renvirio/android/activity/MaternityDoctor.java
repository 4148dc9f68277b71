/*
 * Hosts the Cocos2d-x game and wires it to analytics, push, cross-promotion and several ad
 * networks, serving as the game's handler for posting work and toggling banners. onCreate starts
 * each SDK, builds the banner views over the game's frame layout, and closes the activity when the
 * device lacks OpenGL ES 2.0. Two banners, MoPub and AdMob, share one box; showInmobi tries MoPub
 * first and falls back to AdMob after two seconds if MoPub has not loaded, and both are suppressed
 * when the online "show_banner" parameter is "0". Full-screen ads pick Chartboost or AdMob at
 * random, each falling back to the other, and reward callbacks from Chartboost, Unity Ads and the
 * rewarded server are forwarded to PubShareService.
 */
package com.renvirio.android.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.dralerix.diguo.template.DDJni;
import com.dralerix.diguo.template.DGSplashAd;
import com.dralerix.diguo.template.GameHandlerInterface;
import com.dralerix.diguo.template.PubShareService;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.lanvavo.Rewarded6677SDK.Rewarded6677ServerInterface;
import com.flurry.android.FlurryAgent;
import com.g6677.spread.Html5Spread;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.SpreadRewardUnlockInterface;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.util.AnalyticsSupport;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubView;
import com.tp.android.nurselovestory.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import rs.Constants;

public class MaternityDoctor extends Cocos2dxActivity implements GameHandlerInterface, SpreadRewardUnlockInterface ,IUnityAdsListener, Rewarded6677ServerInterface{
	
	
	public static final int REQUEST_SELECT_PHOTO = 1;
	private static String UMAPPKEY="UMENG_APPKEY";
	private static String UMAPPCHANNEL="UMENG_CHANNEL";
	/**
	 * Created while the activity is constructed, so posted runnables run on the thread that builds
	 * the activity; banner views must only be touched from there.
	 */
	public Handler mHandler=new Handler();
	AdView adView,adHighEcpmView;
	MoPubView imbanner;
	RelativeLayout imParentLayout;
	/**
	 * Set in onPause and compared in onResume to decide whether enough time passed to show the
	 * spread alert again.
	 */
	long prevTime=System.currentTimeMillis();
	private InterstitialAd interstitial;
	private int addPoint=0;
	private boolean isShow6677g = false;
	/**
	 * Despite its name, becomes true on the first onResume, after which the one-time spread
	 * startup is skipped.
	 */
	private boolean isFirstLaunch = false;
	/**
	 * Refreshed from online config on every onResume; when false, showInmobi and showAD only hide
	 * banners.
	 */
	private boolean isShowBanner = true;
	/**
	 * True while the MoPub banner is waiting to load; the delayed check in showInmobi swaps to
	 * AdMob only if it is still set.
	 */
	private boolean shouldDisplayAD = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity first so later calls through PubShareService can reach the
		// handler and banner methods.
		PubShareService.getInstance().setGameHandler(this);
		PubShareService.getInstance().setWritablePath(DDJni.getAlbumPath());
		Html5Spread.getInstance().checkAndAddDesktopShortcut(this);

		initChartBoost();
		initStickee();
		lockScreenNotification();
		//unity
		UnityAds.initialize(this,"YOUR_UNITY_GAME_ID",this);
		cacheADInterstritial();
		
		//initialize Umeng
		MobclickAgent.startWithConfigure( 
				new MobclickAgent.UMAnalyticsConfig(  
					this,  
					getMetaData(this,UMAPPKEY),  
					getMetaData(this,UMAPPCHANNEL),
					MobclickAgent.EScenarioType.E_UM_GAME  
				)  
			);
		
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		
		AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "1.00", false);
		
		DGSplashAd.getInstance().getID(this);
		
		AppLovinSdk.initializeSdk(this);
		
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		
		// The banners are created only on the GLES 2.0 path, so on other devices adView and
		// imbanner stay null and the activity finishes.
		if (detectOpenGLES20()) {
			loadAd(mFrameLayout);
			DDJni.removeAD();
		} else {
			Log.d("activity", "don't support gles2.0");
		finish();
		}
		
		Rewarded6677Server.getInstance().init(this,this,true).initAnalytics("YOUR_GA_TRACKING_ID");

		getShow6677gConfig();
	}


    public boolean getIsShow6677g() {
        return isShow6677g;
    }

	/**
	 * Always enables the flag; getIsShow6677g reports it afterwards.
	 */
	private void getShow6677gConfig() {
		isShow6677g = true;
	}

	/**
	 * Returns the manifest meta-data value for Key with a fixed prefix removed, or null when the
	 * package or the key is missing, since a missing key raises an exception that is caught below.
	 */
	public static String getMetaData(Context context,String Key) {
		String appKey=null;
		
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	    	appKey=appInfo.metaData.get(Key).toString();
	    	appKey=appKey.replace("FOTOLRSK_", "");
	    	
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("Key",Key+" not found in AndroidManifest.xml!");
	    	e.printStackTrace();
		}catch(Exception e){
			Log.d("Key",Key+" not found in AndroidManifest.xml!");
			e.printStackTrace();
		}
		
		return appKey;
		
	}
	
	/**
	 * Fills a notification builder with icon, title and text plus an inbox style whose five lines
	 * are numbered 0 to 4.
	 */
	public void lockScreenNotification()
	{
		// Notifications utilise a NotificationCompat.Builder object to set its metadata.
		NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.icon);
		builder.setContentTitle("My notification");
		builder.setContentText("Hello World!");
	
		NotificationCompat.InboxStyle inboxstyle=new NotificationCompat.InboxStyle();
		inboxstyle.setBigContentTitle("邮件标题：");
		for (int i=0;i<5;i++)
		{
			inboxstyle.addLine("邮件内容" + i);
		}
		builder.setStyle(inboxstyle);
  }
	
/**
 * Builds a full-size RelativeLayout over the game's frame and puts a 320x50 dp box in its
 * top-right corner holding the MoPub banner and the AdMob banner; AdMob is added last, so it draws
 * above MoPub where both are visible.
 */
public void loadAd(FrameLayout mFrameLayout){
		// Create the adView
		 adView = new AdView(this);
		 adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		 adView.setAdSize(AdSize.BANNER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout parent=new RelativeLayout(this);
		parent.setLayoutParams(params);
		mFrameLayout.addView(parent);
		
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adView.setLayoutParams(adParams);
		/* Initiate a generic request to load it with an ad*/
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//Mopub
		imbanner = new MoPubView(this);
		imbanner.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		// A loaded banner clears the flag, so showInmobi's switch to AdMob does not happen.
		imbanner.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				shouldDisplayAD=false;
			}
		});
		imbanner.loadAd();
		imbanner.setAutorefreshEnabled(true);
		
		//convert the DP into pixel
		int width=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
		int height=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		imParentLayout=new RelativeLayout(this);
		RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(width,height);
		imParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imParentLayout.setLayoutParams(imParams);	
		
		parent.addView(imParentLayout);
		
		imParentLayout.addView(imbanner);
		imParentLayout.addView(adView);
	}
	 
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// MaternityDoctor should create stencil buffer
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);

		return glSurfaceView;
	}
	
	/**
	 * reqGlEsVersion packs the major version in the upper 16 bits, so 0x20000 is 2.0 and a 3.0
	 * device (0x30000) also passes.
	 */
	private boolean detectOpenGLES20() {
		    ActivityManager am =
		            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		    ConfigurationInfo info = am.getDeviceConfigurationInfo();
		    return (info.reqGlEsVersion >= 0x20000);
	}
	//set the layout position of the banner views
	@Override
	public void setADLayoutUp(final boolean isUp) {
		//convert the DP into pixel
		final int width=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
		final int height=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

		Runnable r = new Runnable () {
			public void run(){
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				if(isUp){
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}else{
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				
				// Both banners share one params object; the box that holds them gets a copy of its
				// own, so all three move together between top and bottom of the screen.
				adView.setLayoutParams(params);
				imbanner.setLayoutParams(params);
				imParentLayout.setLayoutParams(new RelativeLayout.LayoutParams(params));
				
			}
		};
		mHandler.post(r);
	}
	
	/*======start all activity life cycle=======*/
	@Override
    protected void onPause() {
            super.onPause();
            prevTime=System.currentTimeMillis();

            MobclickAgent.onPause(this);

			Rewarded6677Server.getInstance().onPause(this);
    }
	/**
	 * Each resume refreshes the banner switch, then either runs the one-time spread startup or, on
	 * later resumes, checks pending reward downloads and, after a pause of at least 30000 ms (30
	 * seconds), shows the spread alert again.
	 */
	@Override
    protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		isBannerShow();

		Rewarded6677Server.getInstance().onResume(this);

		long currentTime=System.currentTimeMillis();
		if(!isFirstLaunch){
			isFirstLaunch=true;
			Runnable r = new Runnable () {
				public void run() {
					SpreadApi.startSpread(MaternityDoctor.this);
					SpreadApi.showUpdateAlert();
					SpreadApi.showNormalAlert("YOUR_GA_TRACKING_ID","YOUR_GA_TRACKING_ID");
					SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
				}
			};
			// Posted rather than run directly so the spread startup runs after onResume returns.
			mHandler.post(r);
		}else{
			SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
			if(currentTime-prevTime>=30000){
				SpreadApi.showNormalAlertAgain(this);
			}
		}
	}
		@Override
		protected void onStart() {
			super.onStart();
			if(Constants.STORE_CODE==Constants.STORE_AMAZON){
			}
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			Chartboost.onStart(this);
			if(!Chartboost.hasInterstitial("Game Screen")){
				Chartboost.cacheInterstitial("Game Screen");
			}
			if(!Chartboost.hasInterstitial("Game Over")){
				Chartboost.cacheInterstitial("Game Over");
			}
			if(!Chartboost.hasMoreApps("Game Screen")){
				Chartboost.cacheMoreApps("Game Screen");
			}
			if(!Chartboost.hasRewardedVideo("Game Screen")){
				Chartboost.cacheRewardedVideo("Game Screen");
			}
			AnalyticsSupport.getInstance(this, "YOUR_GA_TRACKING_ID", "YOUR_GA_TRACKING_ID").onStartSession();
		}
		@Override
		protected void onStop() {
			super.onStop();
			FlurryAgent.onEndSession(this);
			Chartboost.onStop(this);
			AnalyticsSupport.getInstance(this, "YOUR_GA_TRACKING_ID", "YOUR_GA_TRACKING_ID").onEndSession();
		}
		@Override
		public void onBackPressed() {
			// If a Chartboost view exists, close it and return
			if (Chartboost.onBackPressed()) {
			    return;
			} else {
				super.onBackPressed();
			}
		}
	/*========end of activity life cycle===========*/
	
	
	@Override
	public void loadHandlerPostMethod(Runnable r) {
		mHandler.post(r);
	}
	@Override
	public void loadHandlerPostDelayedMethod(Runnable r, long delayedTimes) {
		mHandler.postDelayed(r, delayedTimes);
	}

	  /**
	   * Must run before onStart, since onStart calls Chartboost.onStart and queries its caches;
	   * the delegate recaches a location after its ad is dismissed so the next show has content.
	   */
	  private void initChartBoost() {
		  Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		  
		  ChartboostDelegate cbDelegate=new ChartboostDelegate(){
		  	  
		  	    @Override
		  	    public void didDisplayInterstitial(String location) {
		  	    	super.didDisplayInterstitial(location);
					// Counts each Chartboost interstitial shown as a Flurry event.
					DDJni.logFlurryEvent("CB_Impression");
		  	    }
		  	  
		  	    @Override
		  	    public void didCacheInterstitial(String location) {
		  	    	super.didCacheInterstitial(location);
		  	    }
		  	  
		  	    @Override
		  	    public void didDismissInterstitial(String location) {
		  	    	super.didDismissInterstitial(location);
		  	    	Chartboost.cacheInterstitial(location);
		  	    }
		  	  
		  	    @Override
		  	    public void didClickMoreApps(String location) {
		  	    	super.didClickMoreApps(location);
		  	    }
		  	  
		  	    @Override
		  	    public void didCacheMoreApps(String location) {
		  	    	super.didCacheMoreApps(location);
		  	    }
		  	  
		  	    @Override
		  	    public void didFailToLoadMoreApps(String location,  CBError.CBImpressionError error) {
		  	    	super.didFailToLoadMoreApps(location,error);
		  	    }
		  	  
		  	    @Override
		  	    public void didDismissMoreApps(String location) {
		  	    	super.didDismissMoreApps(location);
		  	    	Chartboost.cacheMoreApps(location);
		  	    }

				@Override
				public void didCacheRewardedVideo(String location) {
				}

				@Override
				public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
					super.didFailToLoadRewardedVideo(location,error);
				}

				@Override
				public void didDismissRewardedVideo(String s) {
					super.didDisplayRewardedVideo(s);
				}

				@Override
				public void didCloseRewardedVideo(String s) {
					super.didCloseRewardedVideo(s);
				}

				@Override
				public void didClickRewardedVideo(String s) {
					super.didClickRewardedVideo(s);
				}

				@Override
				public void didCompleteRewardedVideo(String location, int reward) {
					super.didCompleteRewardedVideo(location, reward);
					// A finished rewarded video is reported to the game through the same call used
					// for Unity Ads and rewarded-server success.
					PubShareService.getInstance().didCompleteVideo();
				}

				@Override
				public void didDisplayRewardedVideo(String location) {
					super.didDismissRewardedVideo(location);
					Chartboost.cacheRewardedVideo(location);
				}
		  	  
		    };
		    Chartboost.setDelegate(cbDelegate);
		    Chartboost.onCreate(this);
		    
		    
		}

		@Override
		public void purchaseItemWithPuchaseID(String purchaseID) {

		}

	/**
	 * Any value other than exactly "0" keeps banners enabled; the parameter is read right after a
	 * refresh request, so a newly fetched value may only apply on a later resume.
	 */
	private void isBannerShow() {
		//自动更新参数
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);

		//获得加载的参数
		String show_banner = OnlineConfigAgent.getInstance().getConfigParams(this, "show_banner");
		Log.e("show_banner==", show_banner);
		if(show_banner.equals("0")){
			isShowBanner = false;
		}else{
			isShowBanner = true;
		}
	}

	@Override
	public void showInmobi(final boolean visible) {
		// Hiding sets shouldDisplayAD false, so a check still pending from an earlier show does
		// nothing.
		if(visible&&isShowBanner){
			shouldDisplayAD=true;
			imbanner.setVisibility(View.VISIBLE);
			runOnUiThread(new Runnable()
			{
				public void run() {
					imbanner.requestLayout();
				}
			});
			Runnable adR=new Runnable() {
				@Override
				public void run() {
					//Mopub loaded Fail and show another AD
					if(shouldDisplayAD){
						// Passing false hides MoPub and clears the flag before AdMob is shown in
						// the same place.
						showInmobi(false);
						showAD(true);
					}
				}
			};
			// The MoPub banner gets two seconds to load; onBannerLoaded clears shouldDisplayAD.
			mHandler.postDelayed(adR, 2000);
		}else{
			shouldDisplayAD=false;
			imbanner.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showAD(boolean isShow) {
		// showInmobi calls this as the fallback, so AdMob also stays hidden when the online switch
		// turns banners off.
		if(isShow&&isShowBanner){
			adView.setVisibility(View.VISIBLE);
			runOnUiThread(new Runnable()
			{
				public void run() {
					adView.requestLayout();
				}
			});
		}else{
			adView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void rewardUnlockSuccess(String unlockkey, String unlockType) {

	}

	@Override
	public void didReceiveRewardResponse(
			GSpreadRewardDownloadDO rewardDO) {
		// A null response means no reward app is available; otherwise the small icon and the
		// normal entry's name, address, id and local URL are handed to the game.
		if (rewardDO != null) {
			PubShareService.getInstance().didReceiveRewardResponse(true, rewardDO.getSmallIconUrl(), rewardDO.getNormalDO().getAppName(), rewardDO.getNormalDO().getAppAddress(), rewardDO.getNormalDO().getAppID(), rewardDO.getNormalDO().getAppLocalUrl());
		}else {
			PubShareService.getInstance().didFailToReceiveRewardResponse();
		}
	}

	//cache Admob interstritial
	public void cacheAdmobInterstritial(){
		interstitial= new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				cacheAdmobInterstritial();
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				DDJni.logFlurryEvent("Admob_Full_Impression");
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

	}

	public void cacheChartboost(){
		Chartboost.cacheInterstitial("Game Screen");
		Chartboost.cacheInterstitial("Game Over");
		Chartboost.cacheMoreApps("Game Screen");
		Chartboost.cacheRewardedVideo("Game Screen");
	}

	/**
	 * Shows the AdMob interstitial if ready; otherwise shows the Chartboost "Game Over" ad when
	 * cached and starts a new AdMob load for next time.
	 */
	public void showAdmobInterstritial(){
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
				if(Chartboost.hasInterstitial("Game Over")){
					DDJni.logFlurryEvent("CB_Request");
					Chartboost.showInterstitial("Game Over");
				}
				cacheADInterstritial();
			}

	}

	/**
	 * Prefers the Chartboost "Game Over" ad and falls back to AdMob; the location is recached
	 * either way.
	 */
	public void showChartboost(){
		if(Chartboost.hasInterstitial("Game Over")){
			DDJni.logFlurryEvent("CB_Request");
			Chartboost.showInterstitial("Game Over");
		}else{
			showAdmobInterstritial();
		}
		Chartboost.cacheInterstitial("Game Over");
	}


	public void cacheADInterstritial(){
        cacheAdmobInterstritial();
	}

	@Override
	public void loadADInterstritial(){
		// Math.random gives a value in [0, 1), so each network path is taken about half the time;
		// for example 0.3 goes to showChartboost and 0.7 to AdMob.
		if(Math.random()<0.5){
			showChartboost();
		}else {
			DDJni.logFlurryEvent("Admob_Full_Request");
			showAdmobInterstritial();
		}
	}

    public void initStickee(){
	}
	
	@Override
	public void onUnityAdsReady(String s) {

	}

	@Override
	public void onUnityAdsStart(String s) {

	}

	@Override
	public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
		// Only a completed video grants the reward; skipped or errored finishes are ignored.
		if(UnityAds.FinishState.COMPLETED==finishState){
			PubShareService.getInstance().onUnityAdsVideoCompleted();
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

	}

	@Override
	public void showVideoCustomDialog() {
	}

	@Override
	public void receiveRewarded6677SuccessOrFailAndType(boolean isSuccess,
			Rewarded6677Server.Rewarded6677Type type) {
		// A failed result is ignored, so the game only hears about successful rewards.
		if (isSuccess) {
			PubShareService.getInstance().didCompleteVideo();
		}
	}

	private native void nativePhotoIsPickedWithPath(String path);
}
