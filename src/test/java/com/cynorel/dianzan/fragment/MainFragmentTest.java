/*
 * Tests the home tab of MainActivity. The server's open flag decides whether the like entry or a
 * replacement web entry is shown. The share button sends the share page's link, title, description
 * and thumbnail to the share board. Each entry starts its screen, and replies that arrive after
 * the user has left are applied later or dropped. Tests that change server state through
 * AppRunner.server() reset it in finally so later tests see the defaults. share and tap are
 * helpers for tapping a view and reading what it started.
 */
package com.cynorel.dianzan.fragment;

import android.content.Intent;
import android.view.View;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.BackGroundActivity;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.SignActivity;
import com.cynorel.dianzan.activity.TextChangeActivity;
import com.cynorel.dianzan.activity.WebActivity;
import com.cynorel.dianzan.activity.YunShiActivity;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.app.AppApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** Taps the share entry and returns what went to the share board. */
    public static UMWeb share(View entry) {
        // The last recorded share is cleared first, so one from an earlier test cannot satisfy the
        // wait.
        ShareAction.clearLast();
        entry.performClick();
        assertTrue(AppRunner.waitFor(() -> ShareAction.getLast() != null, 5000));
        return ShareAction.getLast().getMedia();
    }

    /** Taps view {@code id}, lets the tap end, and returns the activity it started. */
    static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // The condition is never true, so the tap gets 100 ms to start its activity before the
        // next started intent is read.
        AppRunner.waitFor(() -> false, 100);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeSharesTheSharePageItsServerNamed() {
        MainActivity main = MainActivityTest.open("home1");
        // the home tab's replies to login_ok (45's share page among them) come in
        AppRunner.waitFor(() -> false, 1000);
        // With the default open flag the like entry shows and the replacement stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.zan_ll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.replace_zan_ll).getVisibility());
        assertEquals(ZanActivity.class.getName(), tap(main, R.id.zan_ll).getComponent().getClassName());

        UMWeb web = share(main.findViewById(R.id.action_left_flash_tv));
        // the link is the one the share page names
        assertTrue(web.getUrl().startsWith("http://share-host.example/v2/shares/join.html?channel=biaozhun&code=DZ"));
        // The code is everything after "code=", and the description must repeat it.
        String code = web.getUrl().substring(web.getUrl().indexOf("code=") + 5);
        assertEquals("免费领取QQ名片赞", web.getTitle());
        assertTrue(web.getDescription().contains(code));
        assertEquals("http://share-host.example/assets/img/share.png", web.getThumb().getUrl());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLast().getPlatform());
        // The share board reports success, and the screen answers with this toast.
        assertTrue(AppRunner.waitFor(() -> "微信分享成功啦".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    @Test
    public void openFlagUrlShowsTheReplacementAndEntriesOpenTheirScreens() {
        String replacement = "http://site.example/zan/index.html";
        // An open flag holding a URL makes the home tab show the replacement entry, which opens
        // that URL.
        AppRunner.server().setOpenFlag(replacement);
        try {
            MainActivity main = MainActivityTest.open("home2");
            View zan = main.findViewById(R.id.zan_ll);
            View replace = main.findViewById(R.id.replace_zan_ll);
            assertTrue(AppRunner.waitFor(() -> replace.getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.GONE, zan.getVisibility());

            Intent web = tap(main, R.id.replace_zan_ll);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(replacement, web.getStringExtra("url"));
            web = tap(main, R.id.other_ll);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // other_ll always opens the fixed draw page with the channel parameter, whatever the
            // open flag.
            assertEquals("http://site.example/choujiang/index.html?channel=biaozhun", web.getStringExtra("url"));

            // Entries and their target screens are paired by index, so both arrays must stay the
            // same length and order.
            int[] entries = {R.id.qianming_ll, R.id.pifu_ll, R.id.beijing_ll, R.id.touxiang_ll};
            Class<?>[] screens = {SignActivity.class, TextChangeActivity.class, BackGroundActivity.class,
                    YunShiActivity.class};
            for (int i = 0; i < entries.length; i++) {
                assertEquals(screens[i].getName(), tap(main, entries[i]).getComponent().getClassName());
            }
            Intent chat = tap(main, R.id.action_right_iv);
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
        } finally {
            // "1" is the default flag that the other tests expect.
            AppRunner.server().setOpenFlag("1");
        }
    }

    @Test
    public void openFlagThatArrivesOffTheHomeTabShowsOnReturn() {
        String replacement = "http://site.example/zan/index.html";
        AppRunner.server().setOpenFlag(replacement);
        try {
            MainActivity main = MainActivityTest.start("home4");
            // the user leaves the home tab before the login and the open flag (43 -> 44) are answered;
            // 44 then arrives while the home view is gone
            MainActivityTest.showTab(main, "mine");
            // The token becomes non-empty once login has been answered, while the mine tab is
            // showing.
            assertTrue(AppRunner.waitFor(() -> !AppApplication.getInstance().getToken().isEmpty(), 5000));
            AppRunner.waitFor(() -> false, 1000);

            MainActivityTest.showTab(main, "main");
            // A flag received while the home view was gone is still applied when the user returns
            // to it.
            assertEquals(View.VISIBLE, main.findViewById(R.id.replace_zan_ll).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.zan_ll).getVisibility());
            Intent web = tap(main, R.id.replace_zan_ll);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(replacement, web.getStringExtra("url"));
        } finally {
            AppRunner.server().setOpenFlag("1");
        }
    }

    @Test
    public void pageWithoutShareTagsSharesItsTitleAndTheDefaultLogo() {
        // This page has no share tags, so its title serves as both share title and description,
        // and the logo is the default thumbnail.
        AppRunner.server().setSharePage("http://site.example/qa/index.html");
        try {
            MainActivity main = MainActivityTest.open("home3");
            // the home tab's replies to login_ok (45's share page among them) come in
            AppRunner.waitFor(() -> false, 1000);
            UMWeb web = share(main.findViewById(R.id.action_left_flash_tv));
            assertTrue(web.getUrl().startsWith("http://site.example/qa/index.html?channel=biaozhun&code=DZ"));
            assertEquals("常见问题", web.getTitle());
            assertEquals("常见问题", web.getDescription());
            assertEquals("http://share-host.example/assets/img/logo.png", web.getThumb().getUrl());
        } finally {
            // null resets the share page to the server's default.
            AppRunner.server().setSharePage(null);
        }
    }

    @Test
    public void sharePageReadAfterTheUserLeftIsDropped() {
        // launch hands back the controller, so the test can drive the lifecycle itself.
        ActivityController<MainActivity> controller = MainActivityTest.launch("home5");
        assertTrue(AppRunner.waitFor(() -> !AppApplication.getInstance().getToken().isEmpty(), 5000));
        // the home tab's replies to login_ok (45's share page among them) come in
        AppRunner.waitFor(() -> false, 1000);
        ShareAction.clearLast();
        controller.get().findViewById(R.id.action_left_flash_tv).performClick();
        // The activity is destroyed right after the tap, before the share page has been read back.
        controller.pause().stop().destroy();
        AppRunner.waitFor(() -> false, 1000);
        // The late share page is dropped, so nothing reaches the share board.
        assertNull(ShareAction.getLast());
    }
}
