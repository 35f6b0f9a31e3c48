/*
 * Tests for TextChangeActivity's three conversion buttons. open starts AppRunner.server and builds
 * the screen. convert clears the result, types the text, clicks a button and waits for a non-empty
 * result. The tests check each button's label and output and that the ps_tv hint appears after a
 * conversion, then that blank input, non-Chinese text and a request with no reply each toast and
 * leave the result empty.
 */
package com.cynorel.dianzan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextChangeActivityTest {

    private static TextChangeActivity open() {
        AppRunner.server();
        return Robolectric.buildActivity(TextChangeActivity.class).setup().get();
    }

    /** Types text, taps the button and waits for the result the screen shows. */
    private static String convert(TextChangeActivity activity, int button, String text) {
        TextView result = activity.findViewById(R.id.create_tv);
        // Clearing first lets the wait tell a new result from the previous one.
        result.setText("");
        ((EditText) activity.findViewById(R.id.test_et)).setText(text);
        activity.findViewById(button).performClick();
        assertTrue(AppRunner.waitFor(() -> result.getText().length() > 0, 5000));
        return result.getText().toString();
    }

    private static String label(TextChangeActivity activity, int button) {
        return ((TextView) activity.findViewById(button)).getText().toString();
    }

    @Test
    public void eachButtonConvertsAsItsWordSays() {
        TextChangeActivity activity = open();
        View hint = activity.findViewById(R.id.ps_tv);
        assertEquals(View.GONE, hint.getVisibility());

        assertEquals("转繁体", label(activity, R.id.change_2));
        // The surrounding spaces of the input do not appear in the result.
        assertEquals("我們一起說頭髮", convert(activity, R.id.change_2, "  我们一起说头发 "));
        // The hint is hidden until a conversion succeeds.
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.create_tv)).isTextSelectable());

        assertEquals("转简体", label(activity, R.id.change_3));
        assertEquals("我们一起说头发", convert(activity, R.id.change_3, "我們一起說頭髮"));

        // 火星文: the characters it has a sign for, the rest in traditional
        assertEquals("转火星文", label(activity, R.id.change_1));
        assertEquals("莪嬡伱們", convert(activity, R.id.change_1, "我爱你们"));
    }

    @Test
    public void emptyRefusedAndUnansweredText() throws Exception {
        TextChangeActivity activity = open();
        TextView result = activity.findViewById(R.id.create_tv);
        EditText input = activity.findViewById(R.id.test_et);

        input.setText("   ");
        activity.findViewById(R.id.change_1).performClick();
        assertEquals("请输入要转换的文字", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input counts as empty. After 1 s the toast count is still 1, so no
        // request reply added a toast.
        AppRunner.waitFor(() -> false, 1000);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", result.getText().toString());

        input.setText("abc 123");
        activity.findViewById(R.id.change_2).performClick();
        assertTrue(AppRunner.waitFor(() -> "只支持中文转换".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // no reply: the proxy points at a port where nothing listens
        String port = System.getProperty("http.proxyPort");
        // Port 0 binds a free port; the socket closes at the end of the block, so nothing listens
        // there and the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            input.setText("我们");
            activity.findViewById(R.id.change_3).performClick();
            assertTrue(AppRunner.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // Restored in finally so the port comes back even when the wait fails.
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("", result.getText().toString());
        // The failed request leaves the hint hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ps_tv).getVisibility());
    }
}
