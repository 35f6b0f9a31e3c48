/*
 * Tests for SignActivity. After signing in, the screen loads its categories into a RadioGroup
 * inside sign_tabbar_content, checks the first tab and fills the list with that tab's groups. A
 * row's copy button puts the row text on the clipboard and shows a toast. Clicking another tab
 * reloads the list. With a stale token the refusal is toasted and neither tabs nor rows appear.
 */
package com.cynorel.dianzan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.bean.TxImgGroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void tabsFillTheListAndCopyPutsTheRowOnTheClipboard() {
        AppRunner.signIn("sign1");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        LinearLayout content = activity.findViewById(R.id.sign_tabbar_content);
        ListView list = activity.findViewById(R.id.sign_lv);
        assertTrue(AppRunner.waitFor(() -> list.getChildCount() > 0, 5000));
        RadioGroup tabs = (RadioGroup) content.getChildAt(0);
        assertEquals(Arrays.asList("伤感", "励志", "搞笑", "爱情", "个性"), AppRunner.visibleTexts(tabs));
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        // The first category holds six rows.
        assertEquals(6, list.getAdapter().getCount());
        // The first tab's group ids start with "301"; the later check expects "303" after the
        // third tab, which tells the two loads apart.
        assertTrue(((TxImgGroupBean.ResultBean) list.getAdapter().getItem(0)).getGroup_id().startsWith("301"));

        // Row 1's text and its own copy button are taken from the same child view.
        TextView text = list.getChildAt(1).findViewById(R.id.sign_content);
        list.getChildAt(1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText().toString(), clipboard.getText().toString());
        assertEquals("已复制到粘贴板，快去粘贴吧！", ShadowToast.getTextOfLatestToast());

        // another tab loads its own groups
        tabs.getChildAt(2).performClick();
        // The tab load is asynchronous, so the test waits until the adapter's first item comes
        // from the third tab.
        assertTrue(AppRunner.waitFor(() -> ((TxImgGroupBean.ResultBean) list.getAdapter().getItem(0))
                .getGroup_id().startsWith("303"), 5000));
        assertEquals(tabs.getChildAt(2).getId(), tabs.getCheckedRadioButtonId());
    }

    @Test
    public void refusedCategoriesShowTheReasonAndNoTabs() {
        AppRunner.signIn("sign2");
        // Replaces the token that signIn stored, so the category request is refused.
        AppApplication.getInstance().setToken("stale");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.sign_tabbar_content)).getChildCount());
        assertEquals(0, ((ListView) activity.findViewById(R.id.sign_lv)).getAdapter().getCount());
    }
}
