/*
 * Robolectric tests of the rate, weixin and like dialogs shown by Rewarded6677Server. Each test
 * writes an online config that switches on one dialog by name, initialises the server on a plain
 * activity, then checks the success flag and name that Host records for each result, along with
 * any activity started.
 */
package com.lanvavo.Rewarded6677SDK;

import static com.lanvavo.Rewarded6677SDK.RewardedServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

import com.lanvavo.Rewarded6677SDK.Ratting.RattingDialog;
import com.lanvavo.Rewarded6677SDK.Share.LikeDialog;
import com.lanvavo.Rewarded6677SDK.Weixin.WeixinDialog;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    Activity activity;
    /**
     * A new Host for each test, since JUnit builds a new test instance each time, so got starts
     * empty.
     */
    Host host = new Host();
    Rewarded6677Server server;

    @Before
    public void setUp() throws Exception {
        // Shared reset from RewardedServerTest runs before a plain activity is built to host the
        // dialogs.
        reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Deletes the FOLLOW file that a weixin success creates, so later tests start without it.
        new File(FOLLOW).delete();
    }

    void start(String name) {
        // A single online config entry switches on only this dialog, with on set to 1 and interval
        // set to "0".
        online("[{\"name\":\"" + name + "\",\"on\":1,\"interval\":\"0\"}]");
        server = init(activity, host);
    }

    /**
     * Shows the dialog and returns it. With stars above 0 it sets the rating and submits, which
     * must close the dialog; with 0 it leaves the dialog open for the caller.
     */
    RattingDialog rate(float stars) {
        assertTrue(server.show());
        RattingDialog d = (RattingDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        if (stars > 0) {
            ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(stars);
            d.findViewById(R.id.submitBtn).performClick();
            assertFalse(d.isShowing());
        }
        return d;
    }

    // job 7: cancel is a failure; 5 stars is a success that opens the store page
    @Test
    public void ratingDialog() {
        start("rate");
        RattingDialog d = rate(0);
        d.findViewById(R.id.cancelBtn).performClick();
        assertFalse(d.isShowing());
        // host.got lists each result as the success flag followed by the name.
        assertEquals("[false Rewarded6677Rate]", host.got.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        rate(5);
        assertEquals("[false Rewarded6677Rate, true Rewarded6677Rate]", host.got.toString());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Success opens the store page for this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    // rule: 3 stars fails without the store page, 4 stars succeeds
    @Test
    public void ratingThreshold() {
        start("rate");
        // 3 stars is a failure with no store page and 4 stars a success, so the threshold lies
        // between them.
        rate(3);
        assertEquals("[false Rewarded6677Rate]", host.got.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        rate(4);
        assertEquals("[false Rewarded6677Rate, true Rewarded6677Rate]", host.got.toString());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    // job 8: WeChat dialog opens WeChat; close fails; follow code on the clipboard at resume succeeds
    @Test
    public void weixinDialog() throws Exception {
        start("weixin");
        // Without com.tencent.mm installed, show returns false and no dialog appears.
        assertFalse(server.show());
        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI", false);
        assertTrue(server.show());
        WeixinDialog d = (WeixinDialog) ShadowDialog.getLatestDialog();
        // The weixin button starts the LauncherUI component registered above.
        d.findViewById(R.id.weixin).performClick();
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", wx.getComponent().getClassName());
        d.findViewById(R.id.weixin_close).performClick();
        assertFalse(d.isShowing());
        assertEquals("[false Rewarded6677Weixin]", host.got.toString());

        assertTrue(server.show());
        d = (WeixinDialog) ShadowDialog.getLatestDialog();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip without the follow code leaves the dialog open at resume.
        cm.setPrimaryClip(ClipData.newPlainText("", "hello"));
        server.onResume(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(d.isShowing());
        // A clip containing the code string closes the dialog at resume, reports success and
        // creates the FOLLOW file, after which the dialog is no longer shown.
        cm.setPrimaryClip(ClipData.newPlainText("", "code NjY3N2cyMDE2MDkyNw=="));
        server.onResume(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals("[false Rewarded6677Weixin, true Rewarded6677Weixin]", host.got.toString());
        assertTrue(new File(FOLLOW).exists());
        assertFalse(server.show());
    }

    // job 10: like dialog shown only with Facebook installed; cancel is a failure
    @Test
    public void likeDialog() throws Exception {
        start("like");
        // show stays false until com.facebook.katana is installed.
        assertFalse(server.show());
        install("com.facebook.katana", "com.facebook.katana.A", false);
        assertTrue(server.show());
        LikeDialog d = (LikeDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.likecancelBtn).performClick();
        assertFalse(d.isShowing());
        assertEquals("[false Rewarded6677Like]", host.got.toString());
    }
}
