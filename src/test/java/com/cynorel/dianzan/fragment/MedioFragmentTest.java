/*
 * Tests the page tab of MainActivity. Its WebView loads the page the server names (reply 39), sets
 * the orientation from the page's query and sets the mixed-content mode. Its WebViewClient loads
 * http links in place and passes alipays links to another app only if the package manager can
 * resolve one. Leaving the tab before the reply arrives drops that reply, and coming back loads
 * the page. Each test resets any server page it changes in finally.
 */
package com.cynorel.dianzan.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.widght.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MedioFragmentTest {

    /** Opens the page tab for {@code openid} and waits until 39's page is loaded. */
    private static WebView openPage(MainActivity main) {
        // showTab switches to the page tab, whose fragment then asks the server which page to
        // load.
        MainActivityTest.showTab(main, "page");
        WebView web = ((ProgressWebView) main.findViewById(R.id.progressWebView)).getWebView();
        // Any loaded URL means the server's reply has arrived and been applied.
        assertTrue(AppRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        return web;
    }

    @Test
    public void pageTabLoadsItsServerPageAndFollowsLinks() {
        MainActivity main = MainActivityTest.open("page1");
        WebView web = openPage(main);
        assertEquals("http://site.example/zhibo/index.html?channel=biaozhun", shadowOf(web).getLastLoadedUrl());
        // Without a screenOrientation parameter the main activity asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        // a secure page may show plain-HTTP images, but not run plain-HTTP scripts
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // http links are consumed and loaded in the same WebView rather than in a new screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://site.example/zhibo/room.html"));
        assertEquals("http://site.example/zhibo/room.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void alipaysLinksOpenOnlyWhenAnAppHandlesThem() {
        MainActivity main = MainActivityTest.open("page2");
        WebView web = openPage(main);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String pay = "alipays://platformapi/startapp?appId=20000067";
        // With no app for the scheme, the link is still consumed but no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(web, pay));
        assertNull(shadowOf(main).getNextStartedActivity());

        ComponentName wallet = new ComponentName("com.example.wallet", "com.example.wallet.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(wallet);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(wallet, filter);
        assertTrue(client.shouldOverrideUrlLoading(web, pay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pay, intent.getDataString());
        // Passing the link to the app leaves the WebView on its original page.
        assertEquals("http://site.example/zhibo/index.html?channel=biaozhun", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void leavingThePageTabBeforeItsReplyDropsItAndComingBackLoadsThePage() {
        MainActivity main = MainActivityTest.open("page4");
        // executePendingTransactions carries out each tab switch at once, so the tab is left
        // before the server can answer.
        main.tabHost.setCurrentTabByTag("page");
        main.getSupportFragmentManager().executePendingTransactions();
        main.tabHost.setCurrentTabByTag("mine");
        main.getSupportFragmentManager().executePendingTransactions();
        // The second of waiting lets the dropped reply arrive while the mine tab is showing.
        AppRunner.waitFor(() -> false, 1000);

        WebView web = openPage(main);
        // Coming back asks again and loads the default page.
        assertEquals("http://site.example/zhibo/index.html?channel=biaozhun", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void landscapePageTurnsTheScreen() {
        // A tab page with screenOrientation=landscape turns the whole main activity to landscape.
        AppRunner.server().setTabPage("http://site.example/zhibo/index.html?screenOrientation=landscape");
        try {
            MainActivity main = MainActivityTest.open("page3");
            openPage(main);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        } finally {
            // null resets the tab page to the server's default.
            AppRunner.server().setTabPage(null);
        }
    }
}
