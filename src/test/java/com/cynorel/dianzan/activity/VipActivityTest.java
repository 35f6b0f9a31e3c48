/*
 * Tests for VipActivity's payment. Each of the three plans orders through the server and gets the
 * payment SDK's unpaid answer as a failure toast. A result message 100 with status 9000 injected
 * into the private handler shows a loading dialog, then a success toast about two seconds later,
 * then the user refresh (request 13) with no further toast; with an expired token, request 13's
 * refusal is toasted. Pointing the proxy at port 1 makes the order fail with a network error
 * toast.
 */
package com.cynorel.dianzan.activity;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /** Waits until the count of toasts shown has grown past {@code before}; the latest toast's text. */
    private static String nextToast(int before, long ms) {
        // Comparing against the count from before the action keeps an older toast with the same
        // text from satisfying the wait.
        assertTrue(AppRunner.waitFor(() -> ShadowToast.shownToastCount() > before, ms));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachPlanOrdersAndAlipayAnswersUnpaid() {
        AppRunner.signIn("vip1");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals("开通会员", ((TextView) activity.findViewById(R.id.center_title)).getText().toString());
        assertEquals("uservip1", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        for (int id : new int[]{R.id.open_vip_1, R.id.open_vip_2, R.id.open_vip_3}) {
            // the SDK turns away a call within 3 s of its last one by the device's uptime clock
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            int before = ShadowToast.shownToastCount();
            activity.findViewById(id).performClick();
            assertEquals("支付失败", nextToast(before, 15000));
        }
    }

    @Test
    public void paidResultRefreshesTheUserAfterTwoSeconds() throws Exception {
        AppRunner.signIn("vip2");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Reflection reaches the private handler so the test can deliver a payment result as the
        // SDK would, without paying.
        Field field = VipActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(activity);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        int before = ShadowToast.shownToastCount();
        handler.obtainMessage(100, result).sendToTarget();
        // Runs the message now, which puts up the loading dialog.
        ShadowLooper.idleMainLooper();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(AppRunner.visibleTexts(loading.getWindow().getDecorView()).contains("支付中..."));
        // One second in, the dialog is still showing, because the refresh waits two seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(loading.isShowing());
        assertEquals("支付成功", nextToast(before, 5000));
        assertFalse(loading.isShowing());
        // 13 answers with the account's VIP flag and shows nothing more
        AppRunner.waitFor(() -> false, 500);
        // Exactly one new toast, the success one.
        assertEquals(before + 1, ShadowToast.shownToastCount());

        // a refused 13 shows the server's reason
        AppApplication.getInstance().setToken("expired");
        handler.obtainMessage(100, result).sendToTarget();
        assertTrue(AppRunner.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void orderThatCannotBeHadToastsNetworkError() {
        AppRunner.signIn("vip3");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        String port = System.getProperty("http.proxyPort");
        // the network is down: nothing listens on the proxy port
        System.setProperty("http.proxyPort", "1");
        try {
            int before = ShadowToast.shownToastCount();
            activity.findViewById(R.id.open_vip_2).performClick();
            assertEquals("网络异常,请稍后再试!", nextToast(before, 10000));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
