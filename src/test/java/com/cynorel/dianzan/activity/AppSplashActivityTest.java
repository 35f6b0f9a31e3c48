package com.cynorel.dianzan.activity;

import android.app.Activity;

import com.cynorel.dianzan.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    /** Runs the splash with the server's splash-ad setting as given, as a user who allows the permissions. */
    private static void splashEndsOnLogin(boolean ad) {
        AppRunner.server().setSplashAd("biaozhun", ad);
        Activity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        AppRunner.allowPermissions(splash);
        Activity[] next = new Activity[1];
        assertTrue(AppRunner.waitFor(() -> (next[0] = AppRunner.next(splash)) != null, 5000));
        assertTrue(next[0] instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        AppRunner.server().setSplashAd("biaozhun", false);
    }

    @Test
    public void splashWithoutAdGoesToLogin() {
        splashEndsOnLogin(false);
        assertTrue(ShadowLog.getLogsForTag("TMShActivity").isEmpty());
    }

    @Test
    public void splashAdEndsOnLogin() {
        splashEndsOnLogin(true);
        // the login screen came through the splash ad view, which asked for its ad first
        assertEquals("onFailedToReceiveAd", ShadowLog.getLogsForTag("TMShActivity").get(0).msg);
    }
}
