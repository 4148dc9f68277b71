/*
 * Robolectric tests of the splash screen's timing. With no ad ids it hands off to MaternityDoctor
 * at one second; with cached ids it shows an ad in splash_container and hands off on dismissal;
 * pausing delays a dismissal handoff but not an onNoAD one. Each test starts from a cleared
 * DGSplashAd singleton and moves time on through the main looper clock.
 */
package com.dralerix.diguo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.renvirio.android.activity.MaternityDoctor;
import com.tp.android.nurselovestory.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Clears the static DGSplashAd singleton by reflection so that ids cached in one run cannot
     * leak into the next; canJumpGateAndNoAd also calls it mid-test for the same reason.
     */
    @Before
    public void resetSplashAd() throws Exception {
        Field f = DGSplashAd.class.getDeclaredField("dgSplashAd");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Writes both ids into the OnlineConfigAgent preferences file with a synchronous commit.
     */
    private void onlineIds(String appId, String placeId) {
        app.getSharedPreferences(OnlineConfigAgent.PREFS_NAME, 0).edit()
                .putString("gdt_appid", appId).putString("gdt_splash_ad", placeId).commit();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * A handoff means the next started activity is MaternityDoctor and the splash is finishing.
     */
    private static void assertStartedGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MaternityDoctor.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Job 1: no splash ids, MaternityDoctor starts after one second, on a relaunch too.
    @Test
    public void withoutIdsHandsOverAfterOneSecond() {
        for (int launch = 0; launch < 2; launch++) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At 900 ms nothing has started yet; the next 100 ms reaches the one-second mark.
            idle(900);
            assertNull(shadowOf(splash).getNextStartedActivity());
            idle(100);
            assertStartedGame(splash);
        }
    }

    // Job 1: ids cached by getID show the splash ad; back/home do nothing; dismissal moves on.
    @Test
    public void cachedIdsShowSplashAdUntilDismissed() {
        onlineIds("gdt-app", "gdt-place");
        DGSplashAd.getInstance().getID(app);
        // Blanking the prefs after getID means the ad below can only come from ids held in the
        // singleton.
        onlineIds("", "");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // At 1000 + 2900 = 3900 ms after launch the splash still waits; the next 100 ms, reaching
        // 4000, brings the handoff.
        idle(2900);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertStartedGame(splash);
    }

    // Rule: a dismiss while paused waits for onResume; onNoAD leaves at once, even paused.
    @Test
    public void canJumpGateAndNoAd() throws Exception {
        onlineIds("gdt-app", "gdt-place");
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        c.pause();
        // Another 3100 ms passes the 4000 ms mark while the splash is paused, yet nothing starts
        // until the resume.
        idle(3100);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.resume();
        assertStartedGame(c.get());

        resetSplashAd();
        ActivityController<SplashActivity> c2 = Robolectric.buildActivity(SplashActivity.class).setup();
        c2.pause();
        // Called directly with an error code while paused; the handoff happens without any looper
        // idling.
        DGSplashAd.getInstance().onNoAD(4001);
        assertStartedGame(c2.get());
    }
}
