package com.cynorel.dianzan.widght;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.ZanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteOnePopupTest {

    @Test
    public void showsRaiseAndCodeAndSharesTheLink() {
        AppRunner.signIn("io1");
        ZanActivity activity = Robolectric.buildActivity(ZanActivity.class).setup().get();
        activity.findViewById(R.id.yaoqing_tv).performClick();
        PopupWindow popup = AppRunner.latestPopup();
        assertTrue(popup.isShowing());
        TextView up = popup.getContentView().findViewById(R.id.invite_get);
        TextView code = popup.getContentView().findViewById(R.id.invite_code);
        assertTrue(AppRunner.waitFor(() -> code.getText().toString().startsWith("DZ"), 5000));
        assertEquals("10", up.getText().toString());

        popup.getContentView().findViewById(R.id.invite_now_tv).performClick();
        assertFalse(popup.isShowing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent share = sent.get(sent.size() - 1);
        assertEquals("invite_to_third", share.getAction());
        assertEquals("http://share-host.example/v2/shares/index.html?code=" + code.getText(), share.getStringExtra("shareUrl"));
    }
}
