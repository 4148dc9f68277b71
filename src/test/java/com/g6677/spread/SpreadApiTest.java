/*
 * Robolectric tests of SpreadApi's launch reporting, alerts, weighted picks, desktop shortcut and
 * backup-address retry, plus the helpers that RewardDownloadTest reuses. A default ProxySelector
 * logs the path and decoded query of every outgoing request into sent, and can route chosen paths
 * through a local server that answers 502. prepare resets the singletons, starts the local test
 * server if its port is free and installs the recorder. settle runs replies until no NetService
 * thread is left, and cleanUp restores the default selector and stops the proxy.
 */
package com.g6677.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.SpreadUtil;
import com.renvirio.android.activity.MaternityDoctor;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.SpreadStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpreadApiTest {
    /**
     * Package ids the tests expect in the server's app lists; installing them changes which app
     * can be picked.
     */
    static final List<String> APPS = Arrays.asList("com.tp.android.babycarecenter",
            "com.tp.android.dentistclinic", "com.tp.android.petvethospital");
    /**
     * Captured at class load so that cleanUp can put the JVM default back.
     */
    static final ProxySelector DEFAULT_PROXY = ProxySelector.getDefault();
    // Every spread request this JVM sends, as its query params plus "path" (other JVMs running the
    // same app may reach the shared stand-in server too, so its own record is not used).
    static final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Paths sent through the 502 proxy; volatile because select reads it on request threads while
     * tests replace it.
     */
    static volatile List<String> failing = List.of();
    /**
     * Local 502 server created by failPaths, null while no path fails.
     */
    static HttpServer proxy;
    /**
     * HttpURLConnection asks the default ProxySelector for each connection, so select sees every
     * request URI. It splits the raw query on & and on the first =, URL-decodes each value, logs
     * the map, and returns either the 502 proxy or a direct connection. It expects every URI to
     * have a query and every pair to contain an =.
     */
    static final ProxySelector RECORDER = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            Map<String, String> params = new HashMap<>();
            params.put("path", uri.getPath());
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            sent.add(params);
            return List.of(failing.contains(uri.getPath()) ? new Proxy(Proxy.Type.HTTP, proxy.getAddress()) : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        }
    };

    /**
     * Bare activity implementing the unlock interface; it logs each unlock as key/type and keeps
     * every reward answer, null answers included.
     */
    public static class Host extends Activity implements SpreadRewardUnlockInterface {
        final List<String> unlocked = new ArrayList<>();
        final List<GSpreadRewardDownloadDO> answers = new ArrayList<>();

        @Override
        public void rewardUnlockSuccess(String key, String type) {
            unlocked.add(key + "/" + type);
        }

        @Override
        public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO) {
            answers.add(rewardDO);
        }
    }

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    @After
    public void tearDown() throws Exception {
        cleanUp();
    }

    static void cleanUp() throws Exception {
        // Settling first lets requests in flight finish before the selector and proxy they use are
        // torn down.
        settle();
        ProxySelector.setDefault(DEFAULT_PROXY);
        failing = List.of();
        if (proxy != null) {
            proxy.stop(0);
            proxy = null;
        }
    }

    static void prepare() throws Exception {
        // Settling before newProcess makes an earlier test's replies land in the old singletons,
        // not in the fresh ones.
        settle();
        newProcess();
        try {
            SpreadStandInServer.start();
        } catch (UncheckedIOException e) {
            // Another JVM's stand-in holds the port and answers alike.
        }
        sent.clear();
        ProxySelector.setDefault(RECORDER);
        Application app = RuntimeEnvironment.getApplication();
        // A unique ANDROID_ID on each call, so the shared server sees a different device in each
        // test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + System.nanoTime());
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits, so this reports GLES 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    // A new process: the singletons (and with them the observers) start afresh; prefs stay.
    static void newProcess() {
        // Clears the SpreadApi singleton and both PubShareService singletons; shared preferences
        // and installed packages are left as they are.
        ReflectionHelpers.setStaticField(SpreadApi.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(PubShareService.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(com.dralerix.diguo.template.PubShareService.class, "pubShareService", null);
    }

    // Waits for every spread request in flight and runs its reply, until no more are sent.
    static void settle() throws InterruptedException {
        // Runs at most 50 rounds: each runs queued main-looper work, joins every thread named
        // NetService for up to 5 s, and stops once none was found and the looper is idle. Replies
        // posted during a join run in the next round, and after 50 rounds it returns without
        // failing.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean live = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("NetService".equals(t.getName())) {
                    t.join(5000);
                    live = true;
                }
            }
            if (!live && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    static List<Map<String, String>> requests(String action) {
        // Streaming a synchronized list needs its lock held by hand, because RECORDER may add
        // entries meanwhile.
        synchronized (sent) {
            return sent.stream().filter(r -> action.equals(r.get("action"))).collect(Collectors.toList());
        }
    }

    static Map<String, String> only(String action) {
        List<Map<String, String>> list = requests(action);
        // Fails unless exactly one request has this action, printing all the matches.
        assertEquals(list.toString(), 1, list.size());
        return list.get(0);
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager so that installed-app checks
     * find the id.
     */
    static void install(String... ids) {
        for (String id : ids) {
            PackageInfo info = new PackageInfo();
            info.packageName = id;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = id;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    static ActivityController<MaternityDoctor> launch() throws Exception {
        ActivityController<MaternityDoctor> c = Robolectric.buildActivity(MaternityDoctor.class).setup();
        settle();
        return c;
    }

    static Host host() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Gives the title and message of each AlertDialog shown so far in the test, in show order.
     * Dismissal does not shrink this list, so tests compare its size.
     */
    static List<String> dialogs() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            texts.add(shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage());
        }
        return texts;
    }

    /**
     * Checks that the current normal alert is for appID and returns its name and description in
     * the form dialogs() uses.
     */
    static String alertText(String appID) {
        NormalAlertDO a = SpreadApi.getInstance().getNormalAlertDO();
        assertEquals(appID, a.getAppID());
        return a.getAppName() + ": " + a.getAppDesc();
    }

    // Pauses the game and puts its pause time 30 s back, as after half a minute in the background.
    static void away(ActivityController<MaternityDoctor> c) {
        c.pause();
        // Written between pause and resume so that the resume sees a 30 000 ms gap.
        ReflectionHelpers.setField(c.get(), "prevTime", System.currentTimeMillis() - 30000);
        c.resume();
    }

    // Requests to these paths go through a proxy that answers 502.
    static void failPaths(String... paths) throws IOException {
        // Restarts the proxy on a free port on each call; it closes every connection with a 502
        // and no body, since -1 tells HttpServer there is none.
        if (proxy != null) {
            proxy.stop(0);
        }
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        proxy.start();
        failing = Arrays.asList(paths);
    }

    // Job 11: each launch is counted and sent with start; the first start is reported once, the
    // alerts shown before are reported on the next launch, and isOpen turns reward offers on.
    @Test
    public void startReportsLaunchFirstStartAndShownAlerts() throws Exception {
        MaternityDoctor game = launch().get();
        // On a fresh install this launch counts as 1 and startApp is sent once, after which the
        // first-start flag is cleared.
        assertEquals("1", only("start").get("startTimes"));
        only("startApp");
        only("isOpen");
        assertFalse(SpreadUtil.isAppFirstStarted(game));
        assertTrue(SpreadApi.getInstance().isShouldShowRewardInfo());
        assertEquals(0, requests("adsView").size());
        // Remembered so that the next launch's adsView report can be matched against it.
        String shown = SpreadApi.getInstance().getNormalAlertDO().getAppID();

        // newProcess plus a cleared log simulate a relaunch on the same device with its prefs
        // kept.
        newProcess();
        sent.clear();
        launch();
        assertEquals("2", only("start").get("startTimes"));
        assertEquals(0, requests("startApp").size());
        Map<String, String> ads = only("adsView");
        assertEquals(shown, ads.get("viewAppId"));
        // The one alert shown on the first launch is reported with viewShowTypes 1.
        assertEquals("1", ads.get("viewShowTypes"));
        // Only the record of this launch's own alert is left.
        assertEquals("2", SpreadUtil.getLocalAppInfoList(game).get(0).getAppStartTimes());
        assertEquals(1, SpreadUtil.getLocalAppInfoList(game).size());
    }

    // Job 12: update and normal alert at the first resume, the normal alert again only after
    // 30 s away, and the backfill alert once every normal app is installed.
    @Test
    public void alertsShowUpdateNormalAgainAndBackfill() throws Exception {
        ActivityController<MaternityDoctor> c = launch();
        List<String> shown = dialogs();
        // The first resume shows two dialogs: the update notice and the picked app's alert.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("1.1: Two new patients, a faster nursery and smaller fixes."));
        String pick = SpreadApi.getInstance().getNormalAlertDO().getAppID();
        assertTrue(APPS.contains(pick));
        assertTrue(shown.contains(alertText(pick)));

        // A quick pause and resume adds no dialog; only the 30 s gap made by away shows the normal
        // alert again.
        c.pause().resume();
        assertEquals(2, dialogs().size());
        away(c);
        assertEquals(3, dialogs().size());
        assertEquals(alertText(SpreadApi.getInstance().getNormalAlertDO().getAppID()), dialogs().get(2));

        // With every listed app installed, no normal candidate is left, so the next return sends
        // moreApp and shows the backfill app instead.
        install(APPS.toArray(new String[0]));
        away(c);
        settle();
        only("moreApp");
        assertEquals(4, dialogs().size());
        assertEquals("Cooking Academy: Learn twenty recipes and open your own restaurant.", dialogs().get(3));
    }

    // Job 14: the first start puts one desktop shortcut to this app; the next start adds none.
    @Test
    public void desktopShortcutAddedOncePerInstall() throws Exception {
        MaternityDoctor game = launch().get();
        newProcess();
        // A second launch after newProcess must not broadcast another shortcut, so there is one
        // shortcut intent in total.
        launch();
        List<Intent> shortcuts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Html5Spread.ACTION_INSTALL_SHORTCUT.equals(i.getAction())).collect(Collectors.toList());
        assertEquals(1, shortcuts.size());
        // The shortcut is named with the app's label and launches a component in this package.
        assertEquals(game.getApplicationInfo().loadLabel(game.getPackageManager()).toString(),
                shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(game.getPackageName(), target.getComponent().getPackageName());
    }

    // Rule: the weighted pick skips installed apps (this one too) and zero weights; the ranges
    // tile from 0 and every draw lands in one.
    @Test
    public void normalPickSkipsInstalledAndStaysInRange() throws Exception {
        Host host = host();
        install(APPS.get(0), APPS.get(1));
        SpreadApi.startSpread(host);
        // APPS 0 and 1 are installed, so showNormalAlert with null arguments can only pick APPS 2,
        // whose range 0..2 starts at 0.
        SpreadApi.showNormalAlert(null, null);
        settle();
        assertEquals(Arrays.asList(alertText(APPS.get(2))), dialogs());
        NormalAlertDO pick = SpreadApi.getInstance().getNormalAlertDO();
        assertEquals(0, pick.getMinNumber());
        assertEquals(2, pick.getMaxNumber());

        // This app is installed too, so the installed check skips it as well.
        ReflectionHelpers.setField(SpreadApi.getInstance(), "normalDicList", new JSONArray("[{appID:'"
                + host.getPackageName() + "',appWeight:'5'},{appID:'z.zero',appWeight:'0'},"
                + "{appID:'d.one',appWeight:'1'},{appID:'e.two',appWeight:'2'}]"));
        // In the replaced list, the host entry is skipped as installed and z.zero for its zero
        // weight, which leaves d.one at 0..1 and e.two at 1..3, each range starting where the one
        // before ended. Each of the 20 draws must be one of these two apps and carry that app's
        // range.
        for (int i = 0; i < 20; i++) {
            SpreadApi.showNormalAlertAgain(host);
            pick = SpreadApi.getInstance().getNormalAlertDO();
            boolean one = "d.one".equals(pick.getAppID());
            assertTrue(pick.getAppID(), one || "e.two".equals(pick.getAppID()));
            assertEquals(one ? 0 : 1, pick.getMinNumber());
            assertEquals(one ? 1 : 3, pick.getMaxNumber());
        }
    }

    // Rule: a failed start is retried once on the backup address, counting the launch once; when
    // the backup fails too, nothing more is tried.
    @Test
    public void failedStartRetriesOnceOnBackup() throws Exception {
        Host host = host();
        failPaths("/spread");
        SpreadApi.startSpread(host);
        settle();
        // The start on /spread fails through the proxy and is retried once on /spread-backup,
        // which succeeds.
        assertEquals(Arrays.asList("/spread", "/spread-backup"), startPaths());
        // Two start requests still count as a single launch.
        assertEquals("1", SpreadUtil.getStartTimes(host));
        assertFalse(SpreadUtil.isAppFirstStarted(host));

        newProcess();
        sent.clear();
        // Now both addresses fail: the start is sent twice with no third attempt, while the launch
        // count still rises to 2.
        failPaths("/spread", "/spread-backup");
        SpreadApi.startSpread(host);
        settle();
        assertEquals(Arrays.asList("/spread", "/spread-backup"), startPaths());
        assertEquals("2", SpreadUtil.getStartTimes(host));
    }

    /**
     * Path of each start request in send order, e.g. /spread then /spread-backup for one retry.
     */
    static List<String> startPaths() {
        return requests("start").stream().map(r -> r.get("path")).collect(Collectors.toList());
    }
}
