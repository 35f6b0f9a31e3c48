/*
 * Tests for the invite list. One test makes an invitation code as one account, redeems it as a
 * second account, then opens InviteListActivity as the first account and expects the second
 * account's row with its rewards. The other test checks that a refused refresh stops the spinner.
 * The requests go through ask, which blocks on AppRunner.waitFor until the UserModel listener
 * answers.
 */
package com.cynorel.dianzan.activity;

import android.widget.ListView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.GetCodeBean;
import com.cynorel.dianzan.network.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    /** Asks the app's UserModel as the signed-in user and returns its reply. */
    private static Object ask(int what, Object... args) {
        // One-element arrays let the listener lambda hand back a value and a flag, since it can
        // only capture effectively final locals.
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        UserModel model = new UserModel(RuntimeEnvironment.getApplication());
        model.setListener((code, values) -> {
            reply[0] = values[0];
            done[0] = true;
        });
        model.sendAsyncMessage(what, args);
        // The test fails if no reply arrives within 5 s. Only values[0] of the reply is kept.
        assertTrue(AppRunner.waitFor(() -> done[0], 5000));
        return reply[0];
    }

    @Test
    public void listsTheFriendWhoUsedTheCode() {
        AppRunner.signIn("inv1");
        // Message 21 with argument 0 answers with a GetCodeBean holding the code; message 23
        // redeems it.
        String code = ((GetCodeBean) ask(21, 0)).getResult().getCode();
        AppRunner.signIn("inv2");
        assertEquals("使用成功，每日点赞上限提升10", ((CommonBean) ask(23, code)).msg);

        AppRunner.signIn("inv1");
        InviteListActivity activity = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.invite_list_lv);
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
        List<String> row = AppRunner.visibleTexts(list);
        // The visible texts serve as the failure message, so a mismatch shows what the row held.
        assertTrue(row.toString(), row.contains("userinv2"));
        assertTrue(row.contains("日获赞上限提升10"));
        assertTrue(row.contains("获得红包￥0.50"));
    }

    @Test
    public void refusedRefreshStopsTheSpinner() {
        AppRunner.signIn("inv3");
        assertFalse(AppRunner.refusedPullStillSpinning(Robolectric.buildActivity(InviteListActivity.class).setup().get()));
    }
}
