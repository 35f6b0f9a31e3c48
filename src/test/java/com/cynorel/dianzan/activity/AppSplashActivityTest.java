/*
 * Checks that the splash screen hands over to the login screen and finishes itself in each tested
 * case: with or without the server's splash ad, and whether the user allows or denies the
 * permissions it asks for.
 */
package com.cynorel.dianzan.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.cynorel.dianzan.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    /** Runs the splash with the server's splash-ad setting as given, as a user who allows every permission or denies every one. */
    private static void splashEndsOnLogin(boolean ad, boolean allow) {
        // The server replacement is one static instance shared by the tests in this class loader,
        // so the ad setting made here lasts beyond this call until it is put back at the end.
        AppRunner.server().setSplashAd("biaozhun", ad);
        Activity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        if (allow) {
            AppRunner.allowPermissions(splash);
        } else {
            // AppRunner only offers the allowing answer, so a denial is given by hand, with
            // PERMISSION_DENIED for every requested permission.
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            int[] denied = new int[request.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        }
        Activity[] next = new Activity[1];
        // The hand-over may come later on the main looper, which waitFor keeps running for up to
        // five seconds while it polls for a started activity.
        assertTrue(AppRunner.waitFor(() -> (next[0] = AppRunner.next(splash)) != null, 5000));
        assertTrue(next[0] instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        // Turns the ad off again so a later test starts from the plain splash.
        AppRunner.server().setSplashAd("biaozhun", false);
    }

    @Test
    public void splashWithoutAdGoesToLogin() {
        splashEndsOnLogin(false, true);
        // With the ad off, nothing may be logged under the TMShActivity tag.
        assertTrue(ShadowLog.getLogsForTag("TMShActivity").isEmpty());
    }

    @Test
    public void splashGoesOnWhenEveryPermissionIsDenied() {
        splashEndsOnLogin(false, false);
    }

    @Test
    public void splashAdEndsOnLogin() {
        splashEndsOnLogin(true, true);
        // the login screen came through the splash ad view, which asked for its ad first
        assertEquals("onFailedToReceiveAd", ShadowLog.getLogsForTag("TMShActivity").get(0).msg);
    }
}
