/*
 * Checks that the change-QQ choice in the used-up like-limit popup signs the user out. The stored
 * session fields are emptied, the logged-out toast shows, and both the like screen and the main
 * screen finish.
 */
package com.cynorel.dianzan.widght;

import android.view.View;
import android.widget.PopupWindow;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeQqPopupTest {

    @Test
    public void changeQqSignsOutAndClosesTheScreens() {
        // A limit of 0 makes the server refuse any like, which brings up the popup offering
        // another QQ.
        AppRunner.server().setLikeLimit("cq1", 0);
        MainActivity main = MainActivityTest.open("cq1");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();

        // the user's likes are used up: the like request is refused and the popup offers another QQ
        View options = ZanLimitPopupTest.options(activity, "30301");
        assertEquals("今日点赞次数已用完", ZanLimitPopupTest.choose(options, R.id.point_num_one));
        PopupWindow popup = AppRunner.latestPopup();
        assertTrue(popup.isShowing());
        View changeQq = popup.getContentView().findViewById(R.id.change_qq_tv);
        assertTrue(AppRunner.visibleTexts(popup.getContentView()).contains("切换QQ"));

        // Taking the toast count before the click keeps an earlier toast from satisfying the wait.
        int before = ShadowToast.shownToastCount();
        changeQq.performClick();
        // The popup closes at once, while the sign-out and its toast arrive later.
        assertFalse(popup.isShowing());
        assertTrue(AppRunner.waitFor(() -> ShadowToast.shownToastCount() > before, 5000));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        AppApplication app = AppApplication.getInstance();
        assertEquals("", app.getToken());
        assertEquals("", app.getUid());
        assertEquals("", app.getName());
        assertEquals("", app.getIconurl());
        assertEquals("", app.getGetQQ());
        // Both activities finish, not only the one that showed the popup.
        assertTrue(activity.isFinishing());
        assertTrue(main.isFinishing());
    }
}
