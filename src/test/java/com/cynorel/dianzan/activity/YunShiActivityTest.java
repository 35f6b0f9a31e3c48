/*
 * Checks the YunShi screen: the test types a keyword into test_et, taps test_tv, and compares the
 * shown list with the service's own answer. expectedRows asks the same endpoint with the same key,
 * then pairs each title with the field at the same index, so a difference means the screen changed
 * the data. The second test checks that empty input, a rejected keyword and a failed connection
 * all leave the list as it was. The tall screen qualifier keeps all 18 rows laid out, and
 * visibleTexts reads only visible rows.
 */
package com.cynorel.dianzan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynorel.dianzan.ApiConfig;
import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so all nine rows are laid out and visible. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class YunShiActivityTest {

    /**
     * TITLES[i] labels the value read from FIELDS[i], so both lists must keep the same nine
     * entries in the same order.
     */
    private static final List<String> TITLES =
            Arrays.asList("分数", "数理", "含义", "建树", "运势", "基业", "家庭", "健康", "详解");
    private static final List<String> FIELDS =
            Arrays.asList("no", "shuli", "hanyi", "jianshu", "yunshi", "jiye", "jiating", "jiankang", "xiangjie");

    private static YunShiActivity open() {
        AppRunner.server();
        return Robolectric.buildActivity(YunShiActivity.class).setup().get();
    }

    private static void test(YunShiActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.test_et)).setText(text);
        activity.findViewById(R.id.test_tv).performClick();
    }

    private static List<String> rows(YunShiActivity activity) {
        return AppRunner.visibleTexts(activity.findViewById(R.id.yunshi_rv));
    }

    /** The service's own answer for keyword, asked directly, as title/content pairs in row order. */
    private static List<String> expectedRows(String keyword) throws Exception {
        // Same endpoint and key as the screen, so the expected text comes from a live reply for
        // the keyword.
        URL url = new URL(ApiConfig.JIXIONG_URL + "?key=" + ApiConfig.APP_KEY + "&keyword=" + keyword);
        String body;
        try (InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject result = JSON.parseObject(body).getJSONObject("result");
        // Titles and values alternate: index 2i holds a title and 2i+1 its value, e.g. i=0 gives
        // the first title at 0 and field "no" at 1; 9 pairs make 18 strings.
        String[] rows = new String[TITLES.size() * 2];
        for (int i = 0; i < TITLES.size(); i++) {
            rows[2 * i] = TITLES.get(i);
            rows[2 * i + 1] = result.getString(FIELDS.get(i));
        }
        return Arrays.asList(rows);
    }

    @Test
    public void numberFillsTheNineRows() throws Exception {
        YunShiActivity activity = open();
        // The padded input is compared with rows fetched for "10086", so the screen must trim the
        // spaces before it asks.
        test(activity, " 10086 ");
        // 18 is the nine titles plus their nine values.
        assertTrue(AppRunner.waitFor(() -> rows(activity).size() == 18, 5000));
        assertEquals(expectedRows("10086"), rows(activity));
    }

    @Test
    public void refusedOrEmptyReplyKeepsTheList() throws Exception {
        YunShiActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.yunshi_rv);
        test(activity, "");
        // Empty input leaves the list empty after a full second.
        AppRunner.waitFor(() -> false, 1000);
        assertEquals(0, list.getAdapter().getItemCount());

        test(activity, "12345");
        assertTrue(AppRunner.waitFor(() -> rows(activity).size() == 18, 5000));
        List<String> shown = rows(activity);

        // A non-numeric keyword leaves the earlier 18 rows unchanged.
        test(activity, "abc");
        AppRunner.waitFor(() -> false, 1000);
        assertEquals(shown, rows(activity));

        // The proxy is pointed at a port that nobody listens on, so the next request fails to
        // connect; finally puts the old value back for later tests.
        String port = System.getProperty("http.proxyPort");
        // Port 0 takes a free port, and the socket is closed when the try ends, so the port is
        // free but refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            test(activity, "54321");
            AppRunner.waitFor(() -> false, 1000);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(shown, rows(activity));
    }
}
