/*
 * Helpers that other tests use to open MainActivity, plus tests of its tabs, its back key and its
 * receivers. launch stores the QQ account (uid, name "user"+openid, icon URL) with an empty token
 * and builds MainActivity. start returns that activity, and open also waits until the login has
 * stored a token. The tests check that the four tabs attach their fragments in the container, that
 * two back presses within two seconds close the app along with other activities, and that
 * recreating MainActivity leaves one invite receiver.
 */
package com.cynorel.dianzan.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.fragment.ImgFragment;
import com.cynorel.dianzan.fragment.MainFragment;
import com.cynorel.dianzan.fragment.MedioFragment;
import com.cynorel.dianzan.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens MainActivity for the QQ account {@code openid} as LoginActivity leaves it (uid, name and
     * icon stored, no token yet); its login is sent, not yet answered.
     */
    public static MainActivity start(String openid) {
        return launch(openid).get();
    }

    /** As {@link #start}, giving the controller that takes MainActivity through its lifecycle. */
    public static ActivityController<MainActivity> launch(String openid) {
        AppRunner.server();
        AppApplication app = AppApplication.getInstance();
        app.setUid(openid);
        app.setName("user" + openid);
        app.setIconurl("http://app.example/img/" + openid + ".png");
        // The empty token marks the login as unanswered; open waits for it to become non-empty.
        app.setToken("");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens MainActivity as {@link #start} does and waits until its login stored the token. */
    public static MainActivity open(String openid) {
        MainActivity main = start(openid);
        assertTrue(AppRunner.waitFor(() -> !AppApplication.getInstance().getToken().isEmpty(), 5000));
        return main;
    }

    /** Shows the tab {@code tag} and returns the fragment attached under it. */
    public static Fragment showTab(MainActivity main, String tag) {
        main.tabHost.setCurrentTabByTag(tag);
        // 300 ms of looper time lets the tab's fragment transaction commit before the lookup by
        // tag.
        AppRunner.waitFor(() -> false, 300);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void fourTabsAttachTheirFragments() {
        MainActivity main = open("tabs1");
        String[] tags = {"main", "page", "medio", "mine"};
        // Types pair with tags by index: "page" expects MedioFragment and "medio" expects
        // ImgFragment.
        Class<?>[] types = {MainFragment.class, MedioFragment.class, ImgFragment.class, MineFragment.class};
        assertEquals("main", main.tabHost.getCurrentTabTag());
        Fragment previous = null;
        for (int i = 0; i < tags.length; i++) {
            assertNotNull(shadowOf(main.tabHost).getSpecByTag(tags[i]));
            Fragment fragment = showTab(main, tags[i]);
            assertTrue(types[i].isInstance(fragment));
            assertTrue(fragment.isAdded() && !fragment.isDetached());
            assertEquals(R.id.container, ((View) fragment.getView().getParent()).getId());
            if (previous != null) {
                // Switching tabs detaches the previous fragment rather than removing it.
                assertTrue(previous.isDetached());
            }
            previous = fragment;
        }
        // lets the mine tab's requests come back within this test
        AppRunner.waitFor(() -> ((TextView) main.findViewById(R.id.red_bank)).getText().toString().contains("."), 5000);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Another activity is opened first so the test can check that exiting finishes it too.
        Activity other = Robolectric.buildActivity(GoodMsgActivity.class).setup().get();
        MainActivity main = open("tabs2");
        pressBack(main);
        assertEquals("再按一次退出QQ名片赞", ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next press counts as a first press again: a
        // second toast, and no exit.
        AppRunner.waitFor(() -> false, 2100);
        pressBack(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1.5 s is inside the window, so the third press finishes MainActivity and shows no new
        // toast.
        AppRunner.waitFor(() -> false, 1500);
        pressBack(main);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void recreatedMainKeepsOneInviteReceiver() {
        AppRunner.signIn("tabs3");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating runs a full destroy and create; a receiver left registered from the first
        // instance would make the count 2.
        controller.recreate();
        showTab(controller.get(), "mine");
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction("invite_to_third")).count();
        assertEquals(1, receivers);
        // lets the mine tab's requests come back within this test
        AppRunner.waitFor(() -> ((TextView) controller.get().findViewById(R.id.red_bank)).getText().toString().contains("."), 5000);
    }

    private static void pressBack(Activity activity) {
        // Sends a full key press, down then up, as a device key would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
