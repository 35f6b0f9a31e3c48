/*
 * Robolectric tests of the mine tab in MainActivity, run against the test server that
 * AppRunner.server() controls. Each test signs in a fresh openid, switches to the "mine" tab and
 * waits until the user info reply has been drawn. Server values are changed either before opening
 * or just before a "setCode" broadcast, which makes the tab read the user info again.
 * MainFragmentTest.tap returns the Intent a tap starts, or null, and shares are read from
 * ShareAction's last recorded share.
 */
package com.cynorel.dianzan.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.InviteListActivity;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.VipActivity;
import com.cynorel.dianzan.activity.WebActivity;
import com.cynorel.dianzan.activity.ZanListActivity;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.widght.InviteOnePopupTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Opens the mine tab for {@code openid} and waits until 49 has filled the money ("￥0.0"). */
    private static MainActivity openMine(String openid) {
        MainActivity main = MainActivityTest.open(openid);
        MainActivityTest.showTab(main, "mine");
        // Until the reply is drawn, the money view has no "."; once it shows a value such as
        // "￥0.0", the other fields from the same reply can be asserted.
        assertTrue(AppRunner.waitFor(() -> text(main, R.id.red_bank).contains("."), 5000));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsVipLimitAndMoneyAndReadsThemAgainOnSetCode() {
        MainActivity main = openMine("mine1");
        // The server names a user "user" plus the openid, so mine1 shows usermine1; a fresh user
        // has a daily limit of 20 and no money.
        assertEquals("usermine1", text(main, R.id.user_name));
        assertEquals("20", text(main, R.id.zan_limit_day));
        assertEquals("￥0.0", text(main, R.id.red_bank));
        assertEquals(View.GONE, main.findViewById(R.id.vip_iv).getVisibility());
        ImageView openVip = main.findViewById(R.id.open_vip_iv);
        assertEquals(R.drawable.kaitong, shadowOf(openVip.getDrawable()).getCreatedFromResId());

        AppRunner.server().setLikeLimit("mine1", 30);
        // The new server limit stays hidden until setCode makes the tab read the user info again.
        main.sendBroadcast(new Intent("setCode"));
        assertTrue(AppRunner.waitFor(() -> "30".equals(text(main, R.id.zan_limit_day)), 5000));
    }

    @Test
    public void logoutClearsTheAccountAndFinishes() {
        MainActivity main = openMine("mine2");
        AppApplication app = AppApplication.getInstance();
        // A QQ number is set so that the last check proves logout clears it too.
        app.setGetQQ("12345");
        MainFragmentTest.tap(main, R.id.action_right);
        assertTrue(AppRunner.waitFor(main::isFinishing, 5000));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        // The four values join to "" only when each one is empty.
        assertEquals("", app.getUid() + app.getName() + app.getIconurl() + app.getGetQQ());
    }

    @Test
    public void invitePopupSharesTheInvitePage() {
        MainActivity main = openMine("mine3");
        MainFragmentTest.tap(main, R.id.up_zan_limit);
        UMWeb web = InviteOnePopupTest.shareFromLatestPopup();
        assertEquals("免费领取QQ名片赞", web.getTitle());
        // indexOf plus 5 skips the five characters of "code=", so a link ending "?code=DZ1" yields
        // "DZ1", and the description must contain that code.
        assertTrue(web.getDescription().contains(web.getUrl().substring(web.getUrl().indexOf("code=") + 5)));
        assertEquals("http://share-host.example/assets/img/share.png", web.getThumb().getUrl());
    }

    @Test
    public void cashOutNeedsTenYuanAndRowsOpenTheirScreens() {
        // The money is set before opening, so the first reading already shows 9.5, half a yuan
        // below the cash-out minimum.
        AppRunner.server().setMoney("mine4", 9.5);
        MainActivity main = openMine("mine4");
        assertEquals("￥9.5", text(main, R.id.red_bank));
        // Below 10, the tap starts nothing and only shows a toast.
        assertNull(MainFragmentTest.tap(main, R.id.red_bank_out));
        assertEquals("红包金额大于10元才能提现喔！", ShadowToast.getTextOfLatestToast());

        // Exactly 10 is enough, and the tab formats it as "￥10.0".
        AppRunner.server().setMoney("mine4", 10);
        main.sendBroadcast(new Intent("setCode"));
        assertTrue(AppRunner.waitFor(() -> "￥10.0".equals(text(main, R.id.red_bank)), 5000));
        Intent chat = MainFragmentTest.tap(main, R.id.red_bank_out);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());

        // Rows and expected screens pair by index; the money text and the friend row both open the
        // invite list.
        int[] rows = {R.id.zaned_rl, R.id.friend_rl, R.id.red_bank, R.id.open_vip_iv};
        Class<?>[] screens = {ZanListActivity.class, InviteListActivity.class, InviteListActivity.class,
                VipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), MainFragmentTest.tap(main, rows[i]).getComponent().getClassName());
        }
        int[] pages = {R.id.question_rl, R.id.red_bag_rl};
        String[] urls = {"http://site.example/zan/qa.html", "http://site.example/red/index.html"};
        for (int i = 0; i < pages.length; i++) {
            Intent web = MainFragmentTest.tap(main, pages[i]);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }

    @Test
    public void invitePageReadAfterTheUserLeftIsDropped() {
        // The controller lets the test take the activity through pause, stop and destroy later.
        ActivityController<MainActivity> controller = MainActivityTest.launch("mine6");
        MainActivity main = controller.get();
        // An empty token means sign-in has not finished yet.
        assertTrue(AppRunner.waitFor(() -> !AppApplication.getInstance().getToken().isEmpty(), 5000));
        MainActivityTest.showTab(main, "mine");
        assertTrue(AppRunner.waitFor(() -> text(main, R.id.red_bank).contains("."), 5000));
        MainFragmentTest.tap(main, R.id.up_zan_limit);
        View popup = AppRunner.latestPopup().getContentView();
        assertTrue(AppRunner.waitFor(() -> text(popup, R.id.invite_code).startsWith("DZ"), 5000));
        // Clearing the recorded share means only a share made after the tap would count.
        ShareAction.clearLast();
        popup.findViewById(R.id.invite_now_tv).performClick();
        // the invite reaches the mine tab, which starts reading its page; the user leaves meanwhile
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // The condition is always false, so this only lets a second of posted and background work
        // run.
        AppRunner.waitFor(() -> false, 1000);
        // The invite page read finishes after the activity is gone, and no share may start from
        // it.
        assertNull(ShareAction.getLast());
    }
}
