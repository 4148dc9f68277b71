/*
 * Runs app start-up end to end under Robolectric. It starts SpreadStandInServer, sets GLES 2.0,
 * and copies each -Donline.<key> system property into Umeng's online preferences as <key>. It then
 * launches SplashActivity, waits for the activity it starts, and builds MaternityDoctor from that
 * intent. Finally it waits for a dialog and prints the visible view trees of both activities and
 * of each showing dialog.
 */
package com.tp.android.nurselovestory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralerix.diguo.template.SplashActivity;
import com.renvirio.android.activity.MaternityDoctor;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.SpreadStandInServer;

/**
 * Starts the program as Android would, under Robolectric, and prints what is on screen. Not a
 * test: run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SpreadStandInServer server = SpreadStandInServer.start();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        // For example, -Donline.show_banner=0 becomes key "show_banner"; substring(7) drops
        // "online.".
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("online.")) {
                app.getSharedPreferences(OnlineConfigAgent.PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putString(key.substring(7), System.getProperty(key)).commit();
            }
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Launched", splash);
        Intent next = null;
        // Advances simulated time by 500 ms up to 20 times (10 s) until the splash has started
        // another activity.
        for (int i = 0; next == null && i < 20; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity game = Robolectric.buildActivity(MaternityDoctor.class, next).setup().get();
        // Real sleeps give other threads time to run, and each idle then runs what they posted.
        // This gives up after 50 rounds of 100 ms, about 5 s, even if no dialog appears.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        print("Then", game);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog " + dialog.getClass().getName() + ":");
                printViews(dialog.getWindow().getDecorView(), "  ");
            }
        }
        // Stopped only after printing, so the server answers for the whole run.
        server.stop();
    }

    private static void print(String when, Activity activity) {
        System.out.println(when + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printViews(activity.getWindow().getDecorView(), "  ");
    }

    private static void printViews(View view, String indent) {
        // Skips views that are invisible or gone, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids of 0 or below are left out. getResourceEntryName throws Resources.NotFoundException
        // for an id with no resource entry, and the number is printed instead.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" ").append(view.getWidth()).append("x").append(view.getHeight());
        // Text is printed only when non-empty, in quotes after the size.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
