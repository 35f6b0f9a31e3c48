/*
 * Tests the like history screen. It first sends likes through UserModel, under two signed-in
 * users, to the QQ stored in AppApplication. It then checks the screen's totals, its log rows
 * (newest first) and a reload when the list is pulled down. The second test opens the screen with
 * no stored QQ and expects the server's message, zero totals and an empty list.
 */
package com.cynorel.dianzan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.bean.ZanBean;
import com.cynorel.dianzan.network.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZanListActivityTest {

    /** Sends likes the way the like screen does (5), as the signed-in user. */
    private static void like(String qq, String times) {
        // A one-element array lets the listener lambda hand the reply back to this method.
        ZanBean[] reply = new ZanBean[1];
        UserModel model = new UserModel(RuntimeEnvironment.getApplication());
        model.setListener((what, args) -> reply[0] = (ZanBean) args[0]);
        // Message 5 with QQ and times text is the same request the like screen sends.
        model.sendAsyncMessage(5, qq, times);
        assertTrue(AppRunner.waitFor(() -> reply[0] != null, 5000));
        // A reply whose result is null would mean the server rejected the like.
        assertNotNull(reply[0].getResult());
    }

    private static String text(ZanListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalsAndLogAndRefreshesOnPull() {
        AppRunner.signIn("zl1");
        // The history screen reads this stored QQ, so it has to be set before it opens.
        AppApplication.getInstance().setGetQQ("30101");
        like("30101", "点10个赞");
        AppRunner.signIn("zl2");
        like("30101", "点5个赞");

        ZanListActivity activity = Robolectric.buildActivity(ZanListActivity.class).setup().get();
        assertEquals("获赞记录", text(activity, R.id.center_title));
        ListView list = activity.findViewById(R.id.zan_list_lv);
        SwipeRefreshLayout srfl = activity.findViewById(R.id.srfl);
        // 10 from zl1 plus 5 from zl2 gives 15 received, in two log rows.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 2 && "15".equals(text(activity, R.id.get_point_num)), 5000));
        // sent today by this user, received in all by the stored QQ
        assertEquals("5", text(activity, R.id.click_point_num));
        List<String> rows = AppRunner.visibleTexts(list);
        // zl2's like was sent last and heads the list, so rows run newest first.
        assertEquals("userzl2给你点了5个赞", rows.get(0));
        assertTrue(rows.contains("userzl1给你点了10个赞"));

        // The third like is sent after the list has loaded, so only a pull can show it.
        like("30101", "点3个赞");
        // the user pulls the list down
        AppRunner.pull(srfl);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 3, 8000));
        // The spinner is stopped once the new list arrives.
        assertFalse(srfl.isRefreshing());
        assertEquals("userzl2给你点了3个赞", AppRunner.visibleTexts(list).get(0));
    }

    @Test
    public void withoutStoredQqShowsZerosAndTheServerMessage() {
        AppRunner.signIn("zl3");
        ZanListActivity activity = Robolectric.buildActivity(ZanListActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> "请输入正确的QQ号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppRunner.waitFor(() -> "0".equals(text(activity, R.id.get_point_num)), 5000));
        assertEquals("0", text(activity, R.id.click_point_num));
        assertEquals(0, ((ListView) activity.findViewById(R.id.zan_list_lv)).getAdapter().getCount());
        // the spinner keeps turning: only a list stops it
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.srfl)).isRefreshing());
    }
}
