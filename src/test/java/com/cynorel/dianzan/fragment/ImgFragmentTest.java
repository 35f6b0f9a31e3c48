/*
 * Tests the image tab of MainActivity: the image grid pages in from the server, a tap opens the
 * detail screen, and the "分类" button's popup opens the wallpaper or head-image screen. It reuses
 * MainActivityTest.open to sign in and WallpaperActivityTest.scrollFor to page. Unlike the
 * wallpaper grid, this one has no extra row, so the item count equals the image count.
 */
package com.cynorel.dianzan.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.HeadImgActivity;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.MainActivityTest;
import com.cynorel.dianzan.activity.SkinDetailActivity;
import com.cynorel.dianzan.activity.WallpaperActivity;
import com.cynorel.dianzan.activity.WallpaperActivityTest;
import com.cynorel.dianzan.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImgFragmentTest {

    @Test
    public void pagesOfImagesDetailAndChooser() {
        MainActivity main = MainActivityTest.open("good1");
        // Tab index 2 is the image tab, and the short wait lets its fragment attach.
        main.tabHost.setCurrentTab(2);
        AppRunner.waitFor(() -> false, 100);
        TextView choose = main.findViewById(R.id.action_right);
        assertEquals("分类", choose.getText().toString());
        RecyclerView grid = main.findViewById(R.id.good_img_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        assertTrue(AppRunner.waitFor(() -> grid.getChildCount() > 0, 5000));

        // pages 2 and 3 follow page 1 in order; page 4 has none and ends paging
        assertEquals(50, WallpaperActivityTest.scrollFor(grid, 50, 8000));
        // Asking for 51 rows shows that page 4, being empty, adds nothing and ends paging.
        assertEquals(50, WallpaperActivityTest.scrollFor(grid, 51, 2000));
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            expected.add("http://app.example/img/good/" + i + ".png");
        }
        assertEquals(expected, adapter.getData());

        grid.scrollToPosition(0);
        AppRunner.waitFor(() -> false, 200);
        // Position 0 is image 1 because no row sits ahead of the images.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_img).performClick();
        SkinDetailActivity detail = AppRunner.next(main);
        assertEquals(expected.get(0), detail.getIntent().getStringExtra("img"));

        choose.performClick();
        PopupWindow chooser = AppRunner.latestPopup();
        assertEquals(Arrays.asList("壁纸", "头像"), AppRunner.visibleTexts(chooser.getContentView()));
        chooser.getContentView().findViewById(R.id.good_left).performClick();
        // Picking an entry dismisses the popup before the next screen starts.
        assertFalse(chooser.isShowing());
        assertTrue(AppRunner.next(main) instanceof WallpaperActivity);

        AppRunner.waitFor(() -> false, 100);
        choose.performClick();
        // The second tap shows the same popup object again, so the chooser is kept and reused.
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.good_right).performClick();
        assertFalse(chooser.isShowing());
        assertTrue(AppRunner.next(main) instanceof HeadImgActivity);
        AppRunner.waitFor(() -> false, 100);
    }
}
