/*
 * Signs in, opens HeadImgActivity and follows one of its image sets both to a single image and to
 * a paged detail grid, checking what the server replacement returns at each step. The detail grid
 * is scrolled with WallpaperActivityTest's helper until its paging stops.
 */
package com.cynorel.dianzan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeadImgActivityTest {

    private static final String IMG = "http://app.example/img/head/";

    @Test
    public void setsOpenTheirImagesAndThePagedDetail() {
        // Signs in first so the app holds a server token before the screen loads.
        AppRunner.signIn("head1");
        HeadImgActivity activity = Robolectric.buildActivity(HeadImgActivity.class).setup().get();
        RecyclerView sets = activity.findViewById(R.id.headImg_rv);
        // Waits for a second child because the test reads the row at index 1; the adapter then
        // holds 8 sets.
        assertTrue(AppRunner.waitFor(() -> sets.getChildCount() > 1, 5000));
        assertEquals(8, sets.getAdapter().getItemCount());
        View row = sets.getChildAt(1);
        assertEquals("酷帅男生", ((TextView) row.findViewById(R.id.title)).getText().toString());
        int[] images = {R.id.headImg_0, R.id.headImg_1, R.id.headImg_2, R.id.headImg_3, R.id.headImg_4};
        // Each of the row's five images must have loaded before the row is tapped.
        for (int id : images) {
            ImageView image = row.findViewById(id);
            assertTrue(AppRunner.waitFor(() -> image.getDrawable() != null, 5000));
        }
        row.findViewById(R.id.headImg_3).performClick();
        // Tapping the fourth image starts a screen whose img extra is that image's URL.
        assertEquals(IMG + "2/4.png", AppRunner.next(activity).getIntent().getStringExtra("img"));

        row.findViewById(R.id.look_tv).performClick();
        HeadImgDetailActivity detail = AppRunner.next(activity);
        RecyclerView grid = detail.findViewById(R.id.detail_head_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // At least one page of 16 must be in before scrolling starts.
        assertTrue(AppRunner.waitFor(() -> adapter.getData().size() >= 16, 5000));
        assertEquals("酷帅男生", ((TextView) detail.findViewById(R.id.center_title)).getText().toString());
        // pages of 16, 16 and 8 are appended; the fourth has none and ends paging
        assertEquals(40, WallpaperActivityTest.scrollFor(grid, 40, 8000));
        // Asking for 41 items still gives 40, within a shorter wait, so no further page came; the
        // HashSet check shows that no URL was appended twice.
        assertEquals(40, WallpaperActivityTest.scrollFor(grid, 41, 2000));
        assertEquals(40, new HashSet<>(adapter.getData()).size());
        assertEquals(IMG + "2/40.png", adapter.getData().get(39));
        assertEquals("酷帅男生", ((TextView) detail.findViewById(R.id.center_title)).getText().toString());

        // After scrolling to the end, the last child shown is item 40, so tapping it opens image
        // 40.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.detail_img).performClick();
        assertEquals(IMG + "2/40.png", AppRunner.next(detail).getIntent().getStringExtra("img"));
    }
}
