/*
 * Tests the like screen. A QQ number typed into get_point_qq and started with start_one is stored
 * trimmed, and the screen shows a popup of like counts. Choosing an option sends that many likes
 * and updates the sent and received totals, a toast and the top news line. The second test shows
 * that blank input brings only a toast and neither sends nor stores anything.
 */
package com.cynorel.dianzan.activity;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZanActivityTest {

    @Test
    public void likeFromStartOneUpdatesTotals() {
        AppRunner.signIn("zan1");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        // Building the activity sets the static ZanActivity.instance to it.
        assertEquals(activity, ZanActivity.instance);
        ((EditText) activity.findViewById(R.id.get_point_qq)).setText(" 20001 ");
        activity.findViewById(R.id.start_one).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.latestPopup() != null, 5000));
        // The stored QQ is the trimmed input.
        assertEquals("20001", AppApplication.getInstance().getGetQQ());

        PopupWindow popup = AppRunner.latestPopup();
        TextView option = popup.getContentView().findViewById(R.id.point_num_two);
        // Deleting every non-digit leaves the option's count, e.g. a label with 10 in it gives
        // "10".
        String times = option.getText().toString().replaceAll("\\D", "");
        option.performClick();
        TextView sent = activity.findViewById(R.id.today_send_num);
        TextView received = activity.findViewById(R.id.all_point_num);
        // All three totals equal the chosen count, because this QQ gets likes only in this test
        // and the user sends only these.
        assertTrue(AppRunner.waitFor(() -> times.equals(sent.getText().toString()), 5000));
        assertEquals(times, received.getText().toString());
        assertEquals(times, ((TextView) activity.findViewById(R.id.today_get_num)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(times));
        // the top news lists the like that was just sent
        assertTrue(AppRunner.waitFor(() -> !((TextView) activity.findViewById(R.id.onlinNum_tv)).getText().toString().isEmpty(), 5000));
    }

    @Test
    public void emptyQqAsksNothing() {
        AppRunner.signIn("zan2");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.get_point_qq)).setText("  ");
        activity.findViewById(R.id.start_one).performClick();
        // The condition is never true; the half-second wait gives a popup time to appear if one
        // were shown.
        AppRunner.waitFor(() -> false, 500);
        assertEquals("请输入QQ号", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.latestPopup());
        // Blank input is not stored, so the stored QQ stays empty.
        assertEquals("", AppApplication.getInstance().getGetQQ());
    }
}
