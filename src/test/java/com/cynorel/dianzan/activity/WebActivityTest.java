/*
 * Opens the web screen with a "url" extra and checks what it does with it: it loads the URL, takes
 * its orientation from the query, sets the mixed-content mode, finishes on the back icon, and
 * routes links through its WebViewClient. open runs the full activity lifecycle with the extra.
 * webView reaches the WebView inside the ProgressWebView, whose shadow records the last loaded
 * URL.
 */
package com.cynorel.dianzan.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.widght.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(WebActivity activity) {
        return ((ProgressWebView) activity.findViewById(R.id.progressWebView)).getWebView();
    }

    @Test
    public void loadsTheUrlExtraInItsOrientation() {
        String url = "http://site.example/zhibo/index.html?screenOrientation=landscape";
        WebActivity activity = open(url);
        assertEquals(url, shadowOf(webView(activity)).getLastLoadedUrl());
        // screenOrientation=landscape in the query string gives a landscape request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // a secure page may show plain-HTTP images, but not run plain-HTTP scripts
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView(activity).getSettings().getMixedContentMode());
        activity.findViewById(R.id.action_left_iv).performClick();
        // The short wait lets the click's finish take effect before isFinishing is read.
        AppRunner.waitFor(() -> false, 100);
        assertTrue(activity.isFinishing());

        // The value is matched by exact case, so "Landscape" leaves the screen in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                open("http://site.example/x.html?screenOrientation=Landscape").getRequestedOrientation());
    }

    @Test
    public void fileLinksOpenOnlyFromFilePages() {
        WebActivity activity = open("http://site.example/zan/qa.html");
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // From an http page a file link is consumed (true) but not loaded, so the last loaded URL
        // stays the opening page.
        assertTrue(client.shouldOverrideUrlLoading(web, "file:///sdcard/secret.html"));
        assertEquals("http://site.example/zan/qa.html", shadowOf(web).getLastLoadedUrl());
        // An http link is consumed and loaded in the same WebView, so the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://site.example/red/index.html"));
        assertEquals("http://site.example/red/index.html", shadowOf(web).getLastLoadedUrl());

        WebActivity filePage = open("file:///android_asset/help.html");
        web = webView(filePage);
        // From a page that was itself opened by file URL, a file link does load.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/more.html"));
        assertEquals("file:///android_asset/more.html", shadowOf(web).getLastLoadedUrl());
    }
}
