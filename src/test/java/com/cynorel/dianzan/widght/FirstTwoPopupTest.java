/*
 * Tests the two guide popups of the like screen. Tapping problem_tv opens the first popup; its
 * confirm closes it and opens a second popup, which loads a title and an image from the server.
 * One test checks the loaded content, and the other checks that a refused request shows a toast
 * and closes the second popup.
 */
package com.cynorel.dianzan.widght;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstTwoPopupTest {

    /** Taps problem_tv, then the first popup's confirm; returns the second popup. */
    private static PopupWindow openSecond(ZanActivity activity) {
        // Each popup is checked as showing and then as closed, and assertNotSame proves that
        // confirm opened a new popup rather than leaving the latest one unchanged.
        activity.findViewById(R.id.problem_tv).performClick();
        PopupWindow first = AppRunner.latestPopup();
        assertTrue(first.isShowing());
        first.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertFalse(first.isShowing());
        PopupWindow second = AppRunner.latestPopup();
        assertNotSame(first, second);
        return second;
    }

    @Test
    public void secondPopupShowsTheGuideTitleAndImage() {
        AppRunner.signIn("ft1");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        PopupWindow second = openSecond(activity);
        assertTrue(second.isShowing());
        TextView title = second.getContentView().findViewById(R.id.first_content);
        ImageView image = second.getContentView().findViewById(R.id.first_content_iv);
        // The title and image load asynchronously, so both are awaited together for up to 8000 ms.
        assertTrue(AppRunner.waitFor(() -> title.getText().toString().startsWith("输入好友的QQ号")
                && image.getDrawable() instanceof BitmapDrawable, 8000));
        second.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void refusedRequestToastsAndCloses() {
        AppRunner.signIn("ft2");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        // the session has run out on the server
        AppApplication.getInstance().setToken("expired");
        PopupWindow second = openSecond(activity);
        assertTrue(AppRunner.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refusal closes the popup as well as showing the toast.
        assertFalse(second.isShowing());
    }
}
