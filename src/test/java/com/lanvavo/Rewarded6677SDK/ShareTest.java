/*
 * Robolectric tests of the share offer. Three packages are registered as text share targets, and a
 * share-only config with interval 0 makes every show() start ShareAssistActivity, whose
 * ShareDialog grid is then read and clicked. openShare must run before pos, ring and click, since
 * it sets assist, dialog and grid. These helpers address grid items by launch class name. Outcomes
 * are read from Host and from the server's saved share times.
 */
package com.lanvavo.Rewarded6677SDK;

import static com.lanvavo.Rewarded6677SDK.RewardedServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.lanvavo.Rewarded6677SDK.Share.AppInfo;
import com.lanvavo.Rewarded6677SDK.Share.ShareAssistActivity;
import com.lanvavo.Rewarded6677SDK.Share.ShareDialog;
import com.lanvavo.Rewarded6677SDK.Share.ShareRoundProgressBar;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String QQ = "com.tencent.mobileqq.activity.JumpActivity";
    static final String QZONE = "com.qzonex.module.operation.ui.QZonePublishMoodActivity";
    static final String WEIBO = "com.sina.weibo.composerinde.ComposerDispatchActivity";
    /**
     * One minute in milliseconds.
     */
    static final long MIN = 60000L;

    Activity activity;
    Host host = new Host();
    Rewarded6677Server server;
    ActivityController<ShareAssistActivity> assist;
    ShareDialog dialog;
    GridView grid;

    @Before
    public void setUp() throws Exception {
        reset();
        install("com.tencent.mobileqq", QQ, true);
        install("com.qzone", QZONE, true);
        install("com.sina.weibo", WEIBO, true);
        // Interval 0 lets share be offered again on each show() call.
        online("[{\"name\":\"share\",\"on\":1,\"interval\":\"0\",\"qqid\":\"1105\",\"weiboid\":\"2045\"}]");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = init(activity, host);
    }

    // show() starts ShareAssistActivity, which shows the share dialog
    void openShare() {
        assertTrue(server.show());
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareAssistActivity.class.getName(), i.getComponent().getClassName());
        // The started intent is only recorded by Robolectric, so the activity is built here with
        // that intent to show the dialog.
        assist = Robolectric.buildActivity(ShareAssistActivity.class, i).setup();
        dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        grid = (GridView) dialog.findViewById(R.id.ShareGraid);
    }

    int pos(String cls) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((AppInfo) grid.getAdapter().getItem(i)).getLaunchClassName().equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    // ring progress over the target's icon, or -1 when no ring is shown
    int ring(String cls) {
        // Builds a fresh item view from the adapter instead of reading a laid-out child of the
        // grid.
        View item = grid.getAdapter().getView(pos(cls), null, grid);
        ShareRoundProgressBar bar = (ShareRoundProgressBar) item.findViewById(R.id.shre_pro_item);
        // Progress is the elapsed part of the hour as a percentage: 30 of 60 minutes gives 50.
        return bar.getVisibility() == View.VISIBLE ? bar.getProgress() : -1;
    }

    void click(String cls) {
        // Passes a null view with position and id both set to the item index. Idling then runs any
        // work the click posted to the main thread.
        grid.performItemClick(null, pos(cls), pos(cls));
        ShadowLooper.idleMainLooper();
    }

    // job 9: dialog lists QQ, Qzone and Weibo; Qzone shares through Tencent, Weibo's cancel fails; Qzone then shows a ring
    @Test
    public void shareThroughTargets() {
        openShare();
        ListAdapter a = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            names.add(((AppInfo) a.getItem(i)).getLaunchClassName());
        }
        assertTrue(names.toString(), names.size() == 3 && names.contains(QQ) && names.contains(QZONE)
                && names.contains(WEIBO));
        // No ring before any share has been made.
        assertEquals(-1, ring(QZONE));
        // A QZONE click reports success at once, closes the dialog and finishes the assist
        // activity.
        click(QZONE);
        assertFalse(dialog.isShowing());
        assertTrue(assist.get().isFinishing());
        assertEquals("[true Rewarded6677Share]", host.got.toString());

        openShare();
        // Just shared, so the QZONE ring starts at 0. WEIBO has no saved time yet, so it shows no
        // ring.
        assertEquals(0, ring(QZONE));
        assertEquals(-1, ring(WEIBO));
        int sent = WeiboShareSDK.getSentRequests().size();
        click(WEIBO);
        assertEquals(sent + 1, WeiboShareSDK.getSentRequests().size());
        // The Weibo reply arrives as a new intent. ERR_CANCEL is reported as a failure, and the
        // weiboshare time stays 0, so no wait starts.
        assist.newIntent(new Intent().putExtra(WBConstants.EXTRA_ERR_CODE, WBConstants.ERR_CANCEL));
        assertTrue(assist.get().isFinishing());
        assertEquals("[true Rewarded6677Share, false Rewarded6677Share]", host.got.toString());
        assertEquals(0L, (long) server.getTimeSave("weiboshare"));
    }

    // rule: within an hour of a Qzone/Weibo share a click does nothing and a ring shows the elapsed part
    @Test
    public void oneHourWait() {
        // Backdates the saved QZONE share time ("qqQshare") by 30 minutes.
        server.setTimeSave("qqQshare", System.currentTimeMillis() - 30 * MIN);
        openShare();
        assertEquals(50, ring(QZONE));
        click(QZONE);
        // Within the hour the click is ignored: the dialog stays open and nothing is reported.
        assertTrue(dialog.isShowing());
        assertEquals("[]", host.got.toString());

        int sent = WeiboShareSDK.getSentRequests().size();
        click(WEIBO);
        // A reply without an error code counts as success and stores the current time.
        assist.newIntent(new Intent());
        assertEquals("[true Rewarded6677Share]", host.got.toString());
        assertTrue(server.getTimeSave("weiboshare") > System.currentTimeMillis() - MIN);

        openShare();
        assertEquals(0, ring(WEIBO));
        click(WEIBO);
        assertTrue(dialog.isShowing());
        assertFalse(assist.get().isFinishing());
        // A WEIBO click inside the hour sends no second request, leaves the activity running and
        // reports nothing.
        assertEquals(sent + 1, WeiboShareSDK.getSentRequests().size());
        assertEquals(1, host.got.size());
    }
}
