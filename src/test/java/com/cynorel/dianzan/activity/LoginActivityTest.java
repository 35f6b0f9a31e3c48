/*
 * Tests for LoginActivity's QQ button. Each test supplies the QQ account through umeng.qq.* system
 * properties, and forgetQqAccount clears them afterwards. The tests cover three paths: a fresh
 * sign-in that stores uid, name and icon in AppApplication and reaches MainActivity, which then
 * logs in and broadcasts login_ok; a stored token that skips the sign-in and passes uid and name
 * as extras; and failures that only toast.
 */
package com.cynorel.dianzan.activity;

import android.content.Intent;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void forgetQqAccount() {
        // System properties live for the whole JVM, so a leftover account would make a later
        // test's sign-in succeed.
        System.clearProperty("umeng.qq.uid");
        System.clearProperty("umeng.qq.name");
        System.clearProperty("umeng.qq.iconurl");
    }

    @Test
    public void qqSignInStoresTheAccountAndLogsIn() {
        AppRunner.server();
        System.setProperty("umeng.qq.uid", "login1");
        System.setProperty("umeng.qq.name", "小明");
        System.setProperty("umeng.qq.iconurl", "http://app.example/img/login1.png");
        AppApplication app = AppApplication.getInstance();
        // Precondition: nothing has logged in yet in this test.
        assertFalse(app.isLogin());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        MainActivity[] main = new MainActivity[1];
        // AppRunner.next gives null until an activity is started, so the result is stored in
        // main[0] from inside the wait condition.
        assertTrue(AppRunner.waitFor(() -> (main[0] = AppRunner.next(login)) != null, 5000));
        assertEquals("login1", app.getUid());
        assertEquals("小明", app.getName());
        assertEquals("http://app.example/img/login1.png", app.getIconurl());

        // isLogin turns true later than the stored account, only after MainActivity's login is
        // answered, so it needs its own wait.
        assertTrue(AppRunner.waitFor(app::isLogin, 5000));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "login_ok".equals(intent.getAction())));
        // lets the requests login_ok starts on the home tab come back within this test
        AppRunner.waitFor(() -> false, 1000);
    }

    @Test
    public void storedTokenGoesStraightToMain() {
        AppApplication app = AppApplication.getInstance();
        app.setToken("stored-token");
        app.setUid("login2");
        app.setName("老王");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        // Runs the loopers briefly so the activity start from the click is recorded.
        AppRunner.waitFor(() -> false, 100);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("login2", intent.getStringExtra("uid"));
        assertEquals("老王", intent.getStringExtra("name"));
    }

    @Test
    public void failedSignInsToastAndStoreNothing() {
        AppRunner.server();
        AppApplication app = AppApplication.getInstance();
        // no QQ account: the authorization fails on the login screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The uid stays the empty string, showing that nothing was stored.
        assertEquals("", app.getUid());

        // the server refuses a login without an account id
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRunner.waitFor(() -> "QQ登录失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused login leaves the app logged out.
        assertFalse(app.isLogin());
    }
}
