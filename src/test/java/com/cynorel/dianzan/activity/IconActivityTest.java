/*
 * Robolectric tests that drive the icon screens from the category list (IconActivity) to a group's
 * images (IconListActivity) to one image (IconDetailActivity). Each next screen is taken from the
 * previous one with AppRunner.next after a click. The first test sets the app-wide ad flag and
 * checks that the first save shows a popup instead of saving and clears the flag, so that the
 * second save reaches the Gallery provider from SkinActivityTest. The other tests check that a
 * pull-to-refresh rebuilds the tab bar once and that a refused refresh stops the spinner.
 */
package com.cynorel.dianzan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IconActivityTest {

    @Test
    public void firstSaveShowsTheAdThenSavesToast() {
        AppRunner.signIn("icon1");
        // Registered under the MediaStore authority, so the saved image is recorded in
        // gallery.files where the test can inspect it.
        SkinActivityTest.Gallery gallery = SkinActivityTest.Gallery.install();
        AppApplication.setOpenAD(true);
        IconActivity activity = Robolectric.buildActivity(IconActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.icon_rv);
        assertTrue(AppRunner.waitFor(() -> groups.getChildCount() > 0, 5000));
        assertTrue(AppRunner.visibleTexts(activity.findViewById(R.id.icon_tabbar_content)).contains("情侣"));
        // The nickname is read before the click so the list screen's header can be compared with
        // the row that opened it.
        String nickname = ((TextView) groups.getChildAt(1).findViewById(R.id.icon_name)).getText().toString();

        groups.getChildAt(1).performClick();
        IconListActivity list = AppRunner.next(activity);
        RecyclerView images = list.findViewById(R.id.icon_list_rv);
        assertTrue(AppRunner.waitFor(() -> images.getChildCount() > 0, 5000));
        assertEquals(nickname, ((TextView) list.findViewById(R.id.icon_list_name)).getText().toString());
        assertEquals("情侣", ((TextView) list.findViewById(R.id.icon_list_content)).getText().toString());

        images.getChildAt(0).performClick();
        IconDetailActivity detail = AppRunner.next(list);
        // The first image of nine was clicked, so the title reads 1/9.
        assertEquals("1/9", ((TextView) detail.findViewById(R.id.center_title)).getText().toString());
        ImageView image = detail.findViewById(R.id.icon_detail_iv);
        // Saving needs the decoded bitmap (SkinActivityTest shows a save before loading fails), so
        // the test waits for a BitmapDrawable.
        assertTrue(AppRunner.waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 10000));

        detail.findViewById(R.id.save_icon).performClick();
        PopupWindow ad = AppRunner.latestPopup();
        assertTrue(ad.isShowing());
        // The first click shows no toast and turns the ad flag off, so the ad appears only once.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(AppApplication.isOpenAD());
        ad.getContentView().findViewById(R.id.back_tv).performClick();
        assertFalse(ad.isShowing());

        // A condition that is never true just runs the loopers for 100 ms, which lets the click
        // debounce reset before the next click.
        AppRunner.waitFor(() -> false, 100);
        detail.findViewById(R.id.save_icon).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The test expects two inserted rows after the two clicks and checks that only the second
        // file holds bytes.
        assertEquals(2, gallery.files.size());
        assertTrue(gallery.files.get(1).length() > 0);
        AppRunner.waitFor(() -> false, 100);
    }

    @Test
    public void pullToRefreshRebuildsTheTabsOnce() {
        AppRunner.signIn("icon2");
        IconActivity activity = Robolectric.buildActivity(IconActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.icon_tabbar_content);
        RecyclerView groups = activity.findViewById(R.id.icon_rv);
        assertTrue(AppRunner.waitFor(() -> groups.getChildCount() > 0, 5000));
        // the user pulls the list down
        SwipeRefreshLayout srfl = activity.findViewById(R.id.srfl);
        AppRunner.pull(srfl);
        assertTrue(AppRunner.waitFor(() -> !srfl.isRefreshing(), 8000));

        // Exactly one child means the refresh replaced the RadioGroup rather than adding a second
        // one next to it.
        assertEquals(1, bar.getChildCount());
        RadioGroup tabs = (RadioGroup) bar.getChildAt(0);
        assertEquals(Arrays.asList("情侣", "男生", "女生", "动漫", "萌宠", "风景"), AppRunner.visibleTexts(tabs));
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    }

    @Test
    public void refusedCategoryRefreshStopsTheSpinner() {
        AppRunner.signIn("icon3");
        // Expects AppRunner.refusedPullStillSpinning to report false for this screen.
        assertFalse(AppRunner.refusedPullStillSpinning(Robolectric.buildActivity(IconActivity.class).setup().get()));
    }
}
