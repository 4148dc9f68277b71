/*
 * Robolectric tests of the MaternityDoctor game activity: screen layout, banner switching,
 * interstitial fallback, reward counting, analytics over the lifecycle, and manifest meta-data.
 * launch sets the device GLES version before building the activity, because onCreate checks it.
 * Several SDK classes expose recorded calls (Flurry events, Umeng pause and resume counts, GA
 * hits). Tests take baselines of these before acting and compare only what was added.
 */
package com.renvirio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.dralerix.diguo.template.DDJni;
import com.dralerix.diguo.template.PubShareService;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaternityDoctorTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * glEs uses the reqGlEsVersion encoding, major<<16 | minor.
     */
    private ActivityController<MaternityDoctor> launch(int glEs) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEs;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        return Robolectric.buildActivity(MaternityDoctor.class, new Intent(app, MaternityDoctor.class)).setup();
    }

    @SuppressWarnings("unchecked")
    private static void clearChartboostInterstitials() throws Exception {
        Field f = Chartboost.class.getDeclaredField("interstitials");
        f.setAccessible(true);
        ((Set<String>) f.get(null)).clear();
    }

    /**
     * subList is a live view of the event list, so callers compare it immediately.
     */
    private static List<String> flurrySince(int from) {
        List<String> all = FlurryAgent.getLoggedEvents();
        return all.subList(from, all.size());
    }

    /**
     * getRule returns 0 for an unset rule and RelativeLayout.TRUE (-1) for a set verb-only rule.
     */
    private static boolean hasRule(View v, int rule) {
        return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRule(rule) != 0;
    }

    /**
     * Returns the y coordinate of the view's top-left corner on screen.
     */
    private static int screenTop(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1];
    }

    // Job 2: GL view on screen, hidden 320x50 banner box top right; no GLES 2.0 finishes.
    @Test
    public void onCreateBuildsGameScreen() {
        // 0x10000 is GLES 1.0, which must make the activity finish.
        assertTrue(launch(0x10000).get().isFinishing());

        MaternityDoctor md = launch(0x20000).get();
        assertFalse(md.isFinishing());
        // The first child of the content view is the activity's root frame, and the GL view is its
        // first child.
        ViewGroup frame = (ViewGroup) ((ViewGroup) md.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        RelativeLayout box = md.imParentLayout;
        // The banner box sits two levels below that frame.
        assertSame(frame, box.getParent().getParent());
        float density = md.getResources().getDisplayMetrics().density;
        // Uses the same int truncation as a dp conversion: density 1.5 gives 480 x 75.
        assertEquals((int) (320 * density), box.getLayoutParams().width);
        assertEquals((int) (50 * density), box.getLayoutParams().height);
        assertTrue(hasRule(box, RelativeLayout.ALIGN_PARENT_TOP) && hasRule(box, RelativeLayout.ALIGN_PARENT_RIGHT));
        assertSame(box, md.adView.getParent());
        assertSame(box, md.imbanner.getParent());
        assertEquals(View.INVISIBLE, md.adView.getVisibility());
        assertEquals(View.INVISIBLE, md.imbanner.getVisibility());
    }

    // Job 3 + rule removeAD: MoPub first then AdMob after 2 s unless it loads, top/bottom, removeAD,
    // show_banner "0".
    @Test
    public void bannersFollowTheGame() {
        ActivityController<MaternityDoctor> c = launch(0x20000);
        MaternityDoctor md = c.get();
        // imbanner is shown first; adView stays hidden until the 2 s switch.
        md.showInmobi(true);
        assertEquals(View.VISIBLE, md.imbanner.getVisibility());
        assertEquals(View.INVISIBLE, md.adView.getVisibility());
        // Idling lets layout run so the banner gets a real size.
        ShadowLooper.idleMainLooper();
        assertTrue(md.imbanner.getWidth() > 0 && md.imbanner.getHeight() > 0);
        // Two seconds pass without a load, so the slot switches to adView.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, md.imbanner.getVisibility());
        assertEquals(View.VISIBLE, md.adView.getVisibility());

        // false moves the banners to the bottom. The change is posted, hence the idle; adView's
        // top then sits one banner height above the screen bottom.
        md.setADLayoutUp(false);
        ShadowLooper.idleMainLooper();
        assertTrue(hasRule(md.adView, RelativeLayout.ALIGN_PARENT_BOTTOM) && hasRule(md.imbanner, RelativeLayout.ALIGN_PARENT_BOTTOM));
        int screenHeight = md.getResources().getDisplayMetrics().heightPixels;
        int banner = (int) (50 * md.getResources().getDisplayMetrics().density);
        assertEquals(screenHeight - banner, screenTop(md.adView));
        md.setADLayoutUp(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, screenTop(md.adView));
        assertTrue(hasRule(md.adView, RelativeLayout.ALIGN_PARENT_TOP) && !hasRule(md.adView, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(hasRule(md.imbanner, RelativeLayout.ALIGN_PARENT_TOP));

        // A load reported inside the 2 s keeps imbanner on screen past the switch time.
        md.showInmobi(true);
        md.imbanner.getBannerAdListener().onBannerLoaded(md.imbanner);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, md.imbanner.getVisibility());
        // removeAD takes effect only after the main looper runs, so the banner is still visible
        // just after the call.
        DDJni.removeAD();
        assertEquals(View.VISIBLE, md.imbanner.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, md.imbanner.getVisibility());
        assertEquals(View.INVISIBLE, md.adView.getVisibility());

        // show_banner "0" is read again on resume, so after pause/resume neither show call makes a
        // banner visible.
        app.getSharedPreferences(OnlineConfigAgent.PREFS_NAME, 0).edit().putString("show_banner", "0").commit();
        c.pause().resume();
        md.showAD(true);
        md.showInmobi(true);
        assertEquals(View.INVISIBLE, md.adView.getVisibility());
        assertEquals(View.INVISIBLE, md.imbanner.getVisibility());
    }

    // Job 4: Chartboost or AdMob interstitial, each falling back to the other; re-cached on start and after close.
    @Test
    public void interstitialsFallBackAndRecache() throws Exception {
        clearChartboostInterstitials();
        MaternityDoctor md = launch(0x20000).get();
        assertTrue(Chartboost.hasInterstitial("Game Over"));
        int n = FlurryAgent.getLoggedEvents().size();
        // With an interstitial cached, showChartboost logs a request and an impression, and a new
        // one is cached afterwards.
        md.showChartboost();
        assertEquals(List.of("CB_Request", "CB_Impression"), flurrySince(n));
        assertTrue(Chartboost.hasInterstitial("Game Over"));

        // Empty cache: showChartboost falls back to AdMob, so both calls log an AdMob impression.
        clearChartboostInterstitials();
        n = FlurryAgent.getLoggedEvents().size();
        md.showChartboost();
        md.showAdmobInterstritial();
        assertEquals(List.of("Admob_Full_Impression", "Admob_Full_Impression"), flurrySince(n));

        // Swaps in a new InterstitialAd that has not loaded. The first call then falls back to
        // Chartboost, and the second logs an AdMob impression.
        Field f = MaternityDoctor.class.getDeclaredField("interstitial");
        f.setAccessible(true);
        f.set(md, new InterstitialAd(md));
        n = FlurryAgent.getLoggedEvents().size();
        md.showAdmobInterstritial();
        md.showAdmobInterstritial();
        assertEquals(List.of("CB_Request", "CB_Impression", "Admob_Full_Impression"), flurrySince(n));
    }

    // Job 5: Chartboost, Unity and reward-offer rewards count; skipped video and failed offer don't.
    @Test
    public void rewardVideosReachTheGame() {
        MaternityDoctor md = launch(0x20000).get();
        PubShareService pub = PubShareService.getInstance();
        int before = pub.getCompletedVideoCount();
        // Each completed reward adds one: Chartboost, a completed Unity ad, then the reward
        // server's video, giving before + 3.
        Chartboost.showRewardedVideo("Game Screen");
        assertEquals(before + 1, pub.getCompletedVideoCount());
        md.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        assertEquals(before + 2, pub.getCompletedVideoCount());
        Rewarded6677Server.getInstance().showVideo();
        assertEquals(before + 3, pub.getCompletedVideoCount());
        // A skipped Unity ad and a failed rate offer leave the count at before + 3.
        md.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        Rewarded6677Server.getInstance().receiveRewarded6677SuccessOrFailAndType(false,
                Rewarded6677Server.Rewarded6677Type.Rewarded6677Rate);
        assertEquals(before + 3, pub.getCompletedVideoCount());
    }

    // Job 15: GA sessions and events, Flurry events, Umeng pause/resume over the lifecycle.
    @Test
    public void analyticsFollowLifecycle() {
        Tracker t = GoogleAnalytics.getInstance(app).newTracker("YOUR_GA_TRACKING_ID");
        // Baselines are taken before launch, so only this test's hits, events and calls are
        // compared.
        int hits = t.getSentHits().size();
        int resumes = MobclickAgent.getResumeCount();
        int pauses = MobclickAgent.getPauseCount();
        int events = FlurryAgent.getLoggedEvents().size();
        ActivityController<MaternityDoctor> c = launch(0x20000);
        assertEquals(resumes + 1, MobclickAgent.getResumeCount());
        AnalyticsServer.getInstance().logEvent("level_done", "5");
        DDJni.logFlurryEvent("level_done");
        c.pause().stop();
        assertEquals(pauses + 1, MobclickAgent.getPauseCount());
        assertEquals(List.of("level_done"), flurrySince(events));
        List<String> seen = new ArrayList<>();
        for (Map<String, String> h : t.getSentHits().subList(hits, t.getSentHits().size())) {
            // Keeps session-control hits (&sc is start or end) and level_done events. Events are
            // flattened to category/action/label. The expected list is two starts on launch, the
            // event with the package name as its action, and two ends on pause and stop.
            if (h.containsKey("&sc") || "level_done".equals(h.get("&ec"))) {
                seen.add(h.getOrDefault("&sc", h.get("&ec") + "/" + h.get("&ea") + "/" + h.get("&el")));
            }
        }
        assertEquals(List.of("start", "start", "level_done/" + app.getPackageName() + "/5", "end", "end"), seen);
    }

    // Job 16 + rule: manifest value without the FOTOLRSK_ prefix; null for a missing key.
    @Test
    public void getMetaDataStripsPrefix() {
        // The manifest value is stored with the FOTOLRSK_ prefix and comes back without it.
        assertEquals("YOUR_UMENG_APPKEY", MaternityDoctor.getMetaData(app, "UMENG_APPKEY"));
        assertNull(MaternityDoctor.getMetaData(app, "NO_SUCH_KEY"));
    }
}
