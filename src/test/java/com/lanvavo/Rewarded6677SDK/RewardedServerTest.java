/*
 * Robolectric tests of the reward-offer scheduler reached through Rewarded6677Server. Each test
 * wipes the singletons and the marker file, registers fake installed apps, and writes the online
 * config into Umeng's preferences. It then initialises the server against a plain activity and a
 * recording Host, and drives show() through offer(), comparing the string of offers taken. Host
 * collects each result the server passes back, so assertions read host.got. ShareTest imports the
 * static helpers here, so reset, install, online, prefs and init must stay static and
 * package-visible.
 */
package com.lanvavo.Rewarded6677SDK;

import static com.lanvavo.Rewarded6677SDK.Rewarded6677Server.Rewarded6677Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.widget.RatingBar;

import com.dralerix.diguo.template.PubShareService;
import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Ratting.RattingDialog;
import com.lanvavo.Rewarded6677SDK.Share.ShareAndLikeServer;
import com.lanvavo.Rewarded6677SDK.Video.VideoServer;
import com.lanvavo.Rewarded6677SDK.Weixin.WeixinDialog;
import com.renvirio.android.activity.MaternityDoctor;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardedServerTest {
    /**
     * Marker file on emulated external storage, deleted before and after every test so one test's
     * leftover cannot change the next.
     */
    static final String FOLLOW = "/sdcard/.6677g/rewarded/wx_follow";
    /**
     * Rate waits 2 show calls after a failure and like waits 3, both switched on. Used by
     * failedOfferWaitsItsInterval and secondInitKeepsRated.
     */
    static final String RL = "[{\"name\":\"rate\",\"on\":1,\"interval\":\"2\"},"
            + "{\"name\":\"like\",\"on\":1,\"interval\":\"3\"}]";

    /**
     * Records each result in arrival order as text such as "true Rewarded6677Video". The custom
     * video dialog callback does nothing here.
     */
    static class Host implements Rewarded6677ServerInterface {
        final List<String> got = new ArrayList<>();

        public void receiveRewarded6677SuccessOrFailAndType(boolean ok, Rewarded6677Server.Rewarded6677Type t) {
            got.add(ok + " " + t);
        }

        public void showVideoCustomDialog() {
        }
    }

    /**
     * Nulls every static field whose type is its own class, so the next getInstance() builds a
     * fresh object with no offer state left over. This relies on each such field being static,
     * since set(null, …) has no instance to write to.
     */
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] { Rewarded6677Server.class, ShareAndLikeServer.class,
                VideoServer.class, AnalyticsServer.class }) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // delete() just returns false when the file is absent.
        new File(FOLLOW).delete();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * The server reads its offer list from this key in OnlineConfigAgent's preferences. commit()
     * writes synchronously, so the value is in place before the following init.
     */
    static void online(String json) {
        prefs(OnlineConfigAgent.PREFS_NAME).edit().putString("Rewardedconfig_android", json).commit();
    }

    // installs pkg with activity cls; a share target also answers ACTION_SEND text/plain
    static void install(String pkg, String cls, boolean share) throws Exception {
        ComponentName cn = new ComponentName(pkg, cls);
        // Makes the package resolvable, so the server can tell that the app is installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        if (share) {
            // Only packages given this filter answer ACTION_SEND text/plain queries, which is what
            // makes them share targets in ShareTest's grid.
            IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataType("text/plain");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, f);
        }
    }

    /**
     * Chains init and initAnalytics, then returns the singleton so tests can keep calling on it.
     */
    static Rewarded6677Server init(Context c, Host host) {
        Rewarded6677Server.getInstance().init(c, host, true).initAnalytics("UA-1");
        return Rewarded6677Server.getInstance();
    }

    Activity activity;
    Host host = new Host();

    @Before
    public void setUp() throws Exception {
        reset();
        // Built after reset so the activity is the context handed to a fresh server.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        new File(FOLLOW).delete();
    }

    // shows the next offer and answers it with ok: R/W/L dialog, S share started, V video, - none
    String offer(boolean ok) {
        // The dialog seen before show() and the result count let a new dialog or a new Host result
        // be told apart from older ones.
        Dialog before = ShadowDialog.getLatestDialog();
        int n = host.got.size();
        Rewarded6677Server s = Rewarded6677Server.getInstance();
        if (!s.show()) {
            return "-";
        }
        Dialog d = ShadowDialog.getLatestDialog();
        // A new dialog gives the first letter of its simple class name, for example RattingDialog
        // gives R. Otherwise a started activity means a share (S), a new Host result means a video
        // that reported itself (V), and anything else gives "?".
        String o = d != before ? d.getClass().getSimpleName().substring(0, 1)
                : shadowOf(activity).getNextStartedActivity() != null ? "S" : host.got.size() > n ? "V" : "?";
        // Dismissing keeps the dialog from staying on screen; it also becomes `before` for the
        // next call.
        if (d != before) {
            d.dismiss();
        }
        // Reports the outcome back as the dialog or share would. V and "?" get no report, since a
        // video has already reported itself.
        Rewarded6677Server.Rewarded6677Type t = o.equals("R") ? Rewarded6677Rate : o.equals("W")
                ? Rewarded6677Weixin : o.equals("L") ? Rewarded6677Like : o.equals("S") ? Rewarded6677Share : null;
        if (t != null) {
            s.receiveRewarded6677SuccessOrFailAndType(ok, t);
        }
        return o;
    }

    // job 6: MaternityDoctor's offers follow the bundled config: rate, then weixin, then video; results reach it
    @Test
    public void offersFollowConfigAndReachGame() throws Exception {
        // reqGlEsVersion holds major<<16 | minor, so 0x20000 is OpenGL ES 2.0, which
        // MaternityDoctor needs to keep running.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI", false);
        // No online config is set and reset cleared the singletons, so MaternityDoctor's own
        // set-up initialises the server from the bundled config.
        Robolectric.buildActivity(MaternityDoctor.class).setup();
        PubShareService pub = PubShareService.getInstance();
        // Baseline, because the count need not start at zero.
        int n = pub.getCompletedVideoCount();
        Rewarded6677Server s = Rewarded6677Server.getInstance();

        assertTrue(s.show());
        RattingDialog rate = (RattingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        // A five-star submit counts as a reward: the count goes from n to n + 1.
        rate.findViewById(R.id.submitBtn).performClick();
        assertEquals(n + 1, pub.getCompletedVideoCount());

        assertTrue(s.show());
        WeixinDialog wx = (WeixinDialog) ShadowDialog.getLatestDialog();
        assertTrue(wx.isShowing());
        // Closing the weixin dialog gives no reward, so the count stays at n + 1.
        wx.findViewById(R.id.weixin_close).performClick();
        assertEquals(n + 1, pub.getCompletedVideoCount());

        // The third show opens no new dialog (wx is still the latest), yet the count reaches n +
        // 2, so a video played and its success reached the game.
        assertTrue(s.show());
        assertSame(wx, ShadowDialog.getLatestDialog());
        assertEquals(n + 2, pub.getCompletedVideoCount());
    }

    // rule: a failed type waits its interval in show calls (rate 2, like 3), then stays due
    @Test
    public void failedOfferWaitsItsInterval() throws Exception {
        install("com.facebook.katana", "com.facebook.katana.A", false);
        online(RL);
        init(activity, host);
        StringBuilder seq = new StringBuilder();
        // All eleven offers fail. Rate is taken on calls 1, 4, 7 and 10, skipping 2 calls each
        // time. Like is taken on 2 and 6, skipping 3 calls each time. A "-" marks a call with
        // nothing due.
        for (int i = 0; i < 11; i++) {
            seq.append(offer(false));
        }
        // like's wait ends on call 10, which rate takes: like comes on call 11
        assertEquals("RL-R-LR--RL", seq.toString());
    }

    // rule: share waits its interval after success and failure; rated and liked stay done
    @Test
    public void shareWaitsAfterAnyResultRateAndLikeStayDone() throws Exception {
        install("com.facebook.katana", "com.facebook.katana.A", false);
        install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", true);
        online("[{\"name\":\"rate\",\"on\":1,\"interval\":\"1\"},{\"name\":\"share\",\"on\":1,"
                + "\"interval\":\"1\",\"qqid\":\"1\",\"weiboid\":\"\"},{\"name\":\"like\",\"on\":1,\"interval\":\"1\"}]");
        init(activity, host);
        // Rate and like succeed once on calls 1 and 3 and are never offered again. Share (interval
        // 1) succeeds on 2 and skips 3, which like takes. Share fails on 4, call 5 has nothing
        // due, and share returns on 6.
        String seq = offer(true) + offer(true) + offer(true) + offer(false) + offer(false) + offer(false);
        assertEquals("RSLS-S", seq);
    }

    // rule: a loaded video plays and reports success once, leaving the app from the ad adds none;
    // an unloaded one starts a load and the scan goes on
    @Test
    public void videoPlaysWhenLoadedElseLoadsAndSkips() throws Exception {
        install("com.facebook.katana", "com.facebook.katana.A", false);
        online("[{\"name\":\"video\",\"on\":1,\"interval\":\"2\",\"key\":\"k\"},"
                + "{\"name\":\"like\",\"on\":1,\"interval\":\"1\"}]");
        // Video comes first in the config and is expected to play at once and report success.
        Rewarded6677Server s = init(activity, host);
        assertEquals("V", offer(true));
        assertEquals("[true Rewarded6677Video]", host.got.toString());
        // Leaving the app from the ad must not add a second result.
        VideoServer.getInstance().onRewardedVideoAdLeftApplication();
        assertEquals("[true Rewarded6677Video]", host.got.toString());
        // onDestroy leaves no video loaded.
        s.onDestroy(activity);
        assertFalse(VideoServer.getInstance().isLoadVideo());
        // The unloaded video is skipped in favour of like, but the same show call starts a new
        // load.
        assertEquals("L", offer(false));
        assertTrue(VideoServer.getInstance().isLoadVideo());
    }

    // rule: online config is used and saved; a malformed one falls back to the saved copy; none at all to the asset
    @Test
    public void configFallsBackToSavedCopyThenAsset() throws Exception {
        install("com.facebook.katana", "com.facebook.katana.A", false);
        String like = "[{\"name\":\"like\",\"on\":1,\"interval\":\"1\"}]";
        online(like);
        // The first init reads the online value and saves a copy under "Rewarded6677".
        init(activity, host);
        assertEquals("L", offer(false));
        assertEquals(like, prefs("Rewarded6677").getString("Rewardedconfig_android", null));

        // Unparsable JSON: like is still offered, taken from the saved copy.
        online("{not json");
        init(activity, host);
        assertEquals("L", offer(false));

        // With neither an online value nor a saved copy, the bundled asset is used, and its first
        // offer is rate.
        online("");
        prefs("Rewarded6677").edit().remove("Rewardedconfig_android").commit();
        init(activity, host);
        assertEquals("R", offer(false));
    }

    // rule: a second init keeps reading the same "rated" flag
    @Test
    public void secondInitKeepsRated() throws Exception {
        install("com.facebook.katana", "com.facebook.katana.A", false);
        online(RL);
        init(activity, host);
        // Rating succeeds, marking rate done.
        assertEquals("R", offer(true));
        // Re-initialising the same singleton must not clear that flag, so the next offer is like.
        init(activity, host);
        assertEquals("L", offer(false));
    }
}
