package com.cynorel.dianzan.widght;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.fragment.MainFragmentTest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteOnePopupTest {

    /**
     * Waits for the raise and code in the invite popup shown last, taps 立即邀请 and returns the share,
     * whose link carries that code.
     */
    public static UMWeb shareFromLatestPopup() {
        PopupWindow popup = AppRunner.latestPopup();
        assertTrue(popup.isShowing());
        TextView code = popup.getContentView().findViewById(R.id.invite_code);
        assertTrue(AppRunner.waitFor(() -> code.getText().toString().startsWith("DZ"), 5000));
        assertEquals("10", ((TextView) popup.getContentView().findViewById(R.id.invite_get)).getText().toString());

        UMWeb web = MainFragmentTest.share(popup.getContentView().findViewById(R.id.invite_now_tv));
        assertFalse(popup.isShowing());
        // the link is the one the invite page names
        assertEquals("http://share-host.example/v2/shares/join.html?code=" + code.getText(), web.getUrl());
        return web;
    }

    @Test
    public void likeScreenInviteSharesTheLinkOncePerTap() {
        MainActivity main = MainActivityTest.open("io1");
        main.findViewById(R.id.zan_ll).performClick();
        AppRunner.waitFor(() -> false, 100);
        ZanActivity activity = AppRunner.next(main);
        // first with the mine tab never shown, then once it has been
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.yaoqing_tv).performClick();
            shareFromLatestPopup();
            ShareAction.clearLast();
            AppRunner.waitFor(() -> false, 1000);
            assertNull(ShareAction.getLast());
            MainActivityTest.showTab(main, "mine");
        }
    }
}
