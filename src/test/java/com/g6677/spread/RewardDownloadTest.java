/*
 * Robolectric tests of the reward-download flow through SpreadApi: fetching an offer, opening and
 * saving a pick, unlocking it at resume once it is installed, reporting it with saveUserAppIn, and
 * filtering later offers. Setup reuses SpreadApiTest's prepare and cleanUp, and requests are
 * checked through its recorder. settle follows each send so that the background reply has been
 * applied before any assert runs.
 */
package com.g6677.spread;

import static com.g6677.spread.SpreadApiTest.APPS;
import static com.g6677.spread.SpreadApiTest.install;
import static com.g6677.spread.SpreadApiTest.only;
import static com.g6677.spread.SpreadApiTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralerix.diguo.template.PubShareService;
import com.g6677.spread.SpreadApiTest.Host;
import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.util.SpreadUtil;
import com.renvirio.android.activity.MaternityDoctor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RewardDownloadTest {

    /**
     * Game activity whose unlock callback is recorded as key/type instead of running the game's
     * own handling.
     */
    public static class Doctor extends MaternityDoctor {
        final List<String> unlocked = new ArrayList<>();

        @Override
        public void rewardUnlockSuccess(String key, String type) {
            unlocked.add(key + "/" + type);
        }
    }

    @Before
    public void setUp() throws Exception {
        SpreadApiTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        SpreadApiTest.cleanUp();
    }

    // Job 13: a list request hands a picked app to the game, openRewardUrl keeps it and opens the
    // store, a later resume unlocks and reports it once installed, and the server then lists it.
    @Test
    public void rewardOfferPickedOpenedUnlockedAndReported() throws Exception {
        ActivityController<Doctor> c = Robolectric.buildActivity(Doctor.class).setup();
        // Lets the launch-time requests and their replies finish before the reward request is
        // sent.
        settle();
        Doctor game = c.get();
        SpreadApi.getInstance().sendRewardDownloadGetAppListRequest("2");
        settle();
        // Exactly one unlockDollar request was sent, and it carries the argument passed above as
        // dollar.
        assertEquals("2", only("unlockDollar").get("dollar"));
        // {smallIconUrl, appName, appAddress, appID, appLocalUrl}
        String[] offer = PubShareService.getInstance().getRewardResponse();
        String id = offer[3];
        assertTrue(APPS.contains(id));
        assertEquals("http://127.0.0.1:18677/spread/icon/" + id + ".png", offer[0]);
        assertEquals("market://details?id=" + id, offer[2]);

        // Saves the pick under key level5 with type coins, and opens the store page at once.
        SpreadApi.getInstance().openRewardUrl(offer[2], id, offer[4], "level5", "coins");
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(offer[2], store.getDataString());
        assertEquals(id, SpreadUtil.getSelectedRewardAppInfoDic(game).get("level5").getAppID());

        install(id);
        // The unlock check runs at resume: the id is now installed, so level5/coins is unlocked
        // before any reply arrives.
        c.pause().resume();
        assertEquals(Arrays.asList("level5/coins"), game.unlocked);
        settle();
        // installAppId is a single-quoted list of the reported ids; once its reply is handled, the
        // saved picks are cleared.
        assertEquals("['" + id + "']", only("saveUserAppIn").get("installAppId"));
        assertTrue(SpreadUtil.getSelectedRewardAppInfoDic(game).isEmpty());

        // Gone from the device but listed installed by the server, and the rest installed: no offer.
        shadowOf(game.getPackageManager()).removePackage(id);
        for (String other : APPS) {
            if (!other.equals(id)) {
                install(other);
            }
        }
        // The id is now off the device but was reported earlier, and every other id is installed,
        // so a null answer shows that both sources of installed ids are applied.
        SpreadApi.getInstance().sendRewardDownloadGetAppListRequest("2");
        settle();
        assertNull(PubShareService.getInstance().getRewardResponse());
    }

    // Rule: the saveUserAppIn reply drops only the reported picks, a pick not installed stays and
    // is left out of the next offer; entries without appID or appWeight are never offered; a
    // failed list request or an unreadable reply answers null.
    @Test
    public void uploadKeepsPicksNotInstalled() throws Exception {
        Host host = SpreadApiTest.host();
        // changeContext points SpreadApi at this Host, so its callbacks land in host.unlocked and
        // host.answers.
        SpreadApi.changeContext(host);
        SpreadApi api = SpreadApi.getInstance();
        api.saveRewardInfo(APPS.get(0), null, "k0", "t0");
        api.saveRewardInfo(APPS.get(1), null, "k1", "t1");
        install(APPS.get(0));
        // The unlock callback fires synchronously, and only for the installed pick; the k1 pick
        // gets none.
        api.sendRewardDownloadSuccessRequest();
        assertEquals(Arrays.asList("k0/t0"), host.unlocked);
        // Both picks stay saved until the saveUserAppIn reply arrives; after it, only k1, the pick
        // that is not installed, remains.
        assertEquals(2, SpreadUtil.getSelectedRewardAppInfoDic(host).size());
        settle();
        assertEquals("['" + APPS.get(0) + "']", only("saveUserAppIn").get("installAppId"));
        assertEquals(Set.of("k1"), SpreadUtil.getSelectedRewardAppInfoDic(host).keySet());

        // APPS 0 is installed and APPS 1 is still picked, so only APPS 2 is left, and as the sole
        // candidate its range starts at 0.
        api.sendRewardDownloadGetAppListRequest("1");
        settle();
        NormalAlertDO pick = host.answers.get(0).getNormalDO();
        assertEquals(APPS.get(2), pick.getAppID());
        assertEquals(0, pick.getMinNumber());
        assertEquals(2, pick.getMaxNumber());

        // The private rewardListService is fetched so that replies can be fed straight to
        // didReceiveResponse without any network.
        NetService list = ReflectionHelpers.getField(api, "rewardListService");
        // Lenient JSON with single quotes; only b.two has both appID and appWeight, so it becomes
        // the answer.
        api.didReceiveResponse("{status:'1',installAppList:[],appList:[{appName:'no id'},"
                + "{appID:'a.noweight'},{appID:'b.two',appWeight:'2'}]}", list);
        assertEquals("b.two", host.answers.get(1).getNormalDO().getAppID());
        // A reply with no appList gives a null answer, which becomes the third entry in
        // host.answers.
        api.didReceiveResponse("{status:'1'}", list);
        assertEquals(3, host.answers.size());
        assertNull(host.answers.get(2));

        // Routes /spread through the 502 proxy, so the list request fails and the answer is again
        // null.
        SpreadApiTest.failPaths("/spread");
        api.sendRewardDownloadGetAppListRequest("1");
        settle();
        assertEquals(4, host.answers.size());
        assertNull(host.answers.get(3));
        assertTrue(api.isPreparedForRewardDownload());
    }

    // Rule: a cancelled request reaches its delegate only as didCancelUrlConnection, so a
    // cancelled list request answers nobody.
    @Test
    public void cancelledRequestAnswersOnlyTheCancel() throws Exception {
        Host host = SpreadApiTest.host();
        SpreadApi.changeContext(host);
        SpreadApi.getInstance().sendRewardDownloadGetAppListRequest("1");
        // Cancelled right after sending, before settle lets any reply run.
        SpreadApi.getInstance().cancleRewardDownloadGetAppListRequest();

        List<String> heard = new ArrayList<>();
        // A standalone NetService with its own delegate shows which callbacks a cancel produces.
        NetService net = new NetService();
        net.setDelegate(new NetServiceDelegate() {
            @Override
            public void didReceiveResponse(String content, NetService s) {
                heard.add("response");
            }

            @Override
            public void didFailToReceiveResponse(String error, NetService s) {
                heard.add("failure");
            }

            @Override
            public void didCancelUrlConnection(NetService s) {
                heard.add("cancel");
            }
        });
        net.sendHttpRequest(Constance.SPREAD_SERVER_URL + "?action=isOpen", 5000);
        net.cancel();
        settle();
        assertEquals(Arrays.asList("cancel"), heard);
        assertTrue(host.answers.isEmpty());
        // No list reply was ever delivered, so isPreparedForRewardDownload stays false.
        assertFalse(SpreadApi.getInstance().isPreparedForRewardDownload());
    }
}
