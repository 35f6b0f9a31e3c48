/*
 * Tests the like-limit popup that start_one shows on the like screen. Its visible options follow
 * how many likes the server still allows today, and a chosen option sends that many likes and
 * shows a toast. Entering an invite code through the popup raises the limit and makes the mine tab
 * refresh. The helpers fill in a QQ number and open the popup, tap an option and return the new
 * toast, and fetch the signed-in user's invite code through UserModel.
 */
package com.cynorel.dianzan.widght;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.bean.GetCodeBean;
import com.cynorel.dianzan.network.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZanLimitPopupTest {

    /** Taps start_one for qq and returns the like-limit popup's content once it shows. */
    static View options(ZanActivity activity, String qq) {
        ((EditText) activity.findViewById(R.id.get_point_qq)).setText(qq);
        activity.findViewById(R.id.start_one).performClick();
        // The popup is taken only once its content holds point_num_one, so another popup shown
        // last is not mistaken for it.
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestPopup() != null && AppRunner.latestPopup().isShowing()
                && AppRunner.latestPopup().getContentView().findViewById(R.id.point_num_one) != null, 5000));
        return AppRunner.latestPopup().getContentView();
    }

    /** Taps one of the popup's options and waits for the like screen's toast. */
    static String choose(View content, int id) {
        // With the count taken before the tap, the wait passes only on a new toast.
        int before = ShadowToast.shownToastCount();
        content.findViewById(id).performClick();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.shownToastCount() > before, 5000));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The invite code of the signed-in user (21). */
    static String code() {
        // A one-slot array lets the listener lambda hand back the reply.
        GetCodeBean[] reply = new GetCodeBean[1];
        UserModel model = new UserModel(RuntimeEnvironment.getApplication());
        model.setListener((what, args) -> reply[0] = (GetCodeBean) args[0]);
        model.sendAsyncMessage(21, 0);
        assertTrue(AppRunner.waitFor(() -> reply[0] != null, 5000));
        return reply[0].getResult().getCode();
    }

    @Test
    public void optionsFollowTheLimitAndSendTheChosenLikes() {
        AppRunner.signIn("lim1");
        AppRunner.server().setLikeLimit("lim1", 30);
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();

        // With a limit of 30 and nothing sent yet, the offers are 10 and the full 30, and
        // point_num_two sends 10.
        View content = options(activity, "30201");
        assertEquals(Arrays.asList("点10个赞", "点30个赞"), AppRunner.visibleTexts(content));
        assertEquals("成功点赞10个", choose(content, R.id.point_num_two));
        assertTrue(AppRunner.waitFor(() -> "10".equals(((TextView) activity.findViewById(R.id.today_send_num)).getText().toString()), 5000));

        // 30 minus 10 leaves 20, so the offers become 10 and 20 plus a note about tomorrow's
        // limit, and point_num_three sends the remaining 20.
        content = options(activity, "30201");
        assertEquals(Arrays.asList("点10个赞", "点20个赞", "明天再来，您当日获赞上限将提升到30"), AppRunner.visibleTexts(content));
        assertEquals("成功点赞20个", choose(content, R.id.point_num_three));

        // All 30 are used, so the popup offers an invite code that would raise the limit by 10, to
        // 40.
        content = options(activity, "30201");
        assertEquals(Arrays.asList("今日点赞次数已用完", "输入邀请码获赞，上\n限立马上升到40", "明天再来，您的获赞上\n限将提升到30"),
                AppRunner.visibleTexts(content));
        // a tap beside the options only closes the popup
        content.findViewById(R.id.top_view).performClick();
        assertTrue(!AppRunner.latestPopup().isShowing());
    }

    @Test
    public void inviteCodeFromThePopupRaisesTheLimitAndMineRefreshes() {
        AppRunner.signIn("lim2");
        // lim2's code is fetched while lim2 is signed in, before lim3 takes over, so lim3 can
        // enter a friend's code.
        String friendCode = code();
        AppRunner.server().setLikeLimit("lim3", 0);
        MainActivity main = MainActivityTest.open("lim3");
        // The tab is set directly through tabHost, and the fragment's view is awaited before it is
        // looked up.
        main.tabHost.setCurrentTabByTag("mine");
        AppRunner.waitFor(() -> main.findViewById(R.id.zan_limit_day) != null, 2000);
        TextView limitDay = main.findViewById(R.id.zan_limit_day);
        assertTrue(AppRunner.waitFor(() -> "0".equals(limitDay.getText().toString()), 5000));

        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        View content = options(activity, "30202");
        // With a limit of 0, the invite offer names 0 plus 10.
        assertEquals(Arrays.asList("今日点赞次数已用完", "输入邀请码获赞，上\n限立马上升到10"), AppRunner.visibleTexts(content));
        PopupWindow limitPopup = AppRunner.latestPopup();
        content.findViewById(R.id.go_to_invite_code).performClick();
        PopupWindow invitePopup = AppRunner.latestPopup();
        assertNotSame(limitPopup, invitePopup);
        assertTrue(invitePopup.isShowing());
        ((EditText) invitePopup.getContentView().findViewById(R.id.invite_code)).setText(" " + friendCode + " ");
        int before = ShadowToast.shownToastCount();
        invitePopup.getContentView().findViewById(R.id.confirm_now_tv).performClick();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.shownToastCount() > before, 5000));
        assertEquals("使用成功，每日点赞上限提升10", ShadowToast.getTextOfLatestToast());
        assertTrue(!invitePopup.isShowing());
        // setCode makes the mine tab ask the user info again
        assertTrue(AppRunner.waitFor(() -> "10".equals(limitDay.getText().toString()), 5000));

        // The limit is now 10 with none sent, so only the 10-like option shows.
        content = options(activity, "30202");
        assertEquals(Arrays.asList("点10个赞"), AppRunner.visibleTexts(content));
        assertEquals("成功点赞10个", choose(content, R.id.point_num_two));

        content = options(activity, "30202");
        // After the code was used, the invite offer is gone, and the note keeps the limit of 10.
        assertEquals(Arrays.asList("今日点赞次数已用完", "明天再来，您的获赞上\n限将提升到10"), AppRunner.visibleTexts(content));
        content.findViewById(R.id.top_view).performClick();

        // With the limit back at 0, neither the invite offer nor the tomorrow note shows.
        AppRunner.server().setLikeLimit("lim3", 0);
        content = options(activity, "30202");
        assertEquals(Arrays.asList("今日点赞次数已用完"), AppRunner.visibleTexts(content));
    }
}
