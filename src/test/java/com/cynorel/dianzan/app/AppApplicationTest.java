/*
 * Checks that AppApplication's stored account fields read back as set, and that login state
 * follows the token: a non-empty token counts as logged in, an empty one as logged out.
 */
package com.cynorel.dianzan.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void storedAccountRoundTripsAndAnEmptyTokenIsLoggedOut() {
        AppApplication app = AppApplication.getInstance();
        // A fresh test application starts with no token, so it is logged out.
        assertFalse(app.isLogin());
        app.setToken("t1");
        app.setUid("uid1");
        app.setName("name1");
        app.setIconurl("http://app.example/img/uid1.png");
        app.setGetQQ("10001");
        assertTrue(app.isLogin());
        assertEquals("t1", app.getToken());
        assertEquals("uid1", app.getUid());
        assertEquals("name1", app.getName());
        assertEquals("http://app.example/img/uid1.png", app.getIconurl());
        assertEquals("10001", app.getGetQQ());
        // Setting an empty token logs out even though the other fields stay set.
        app.setToken("");
        assertFalse(app.isLogin());
    }
}
