/*
 * Drives the wallpaper screen against the test server: a signed-in user waits for the first page,
 * checks the category tabs and header image, then scrolls to load later pages and switches
 * categories. The header takes each category's first five images and the grid pages through the
 * rest. The adapter keeps one extra row ahead of the images, so its item count is always one more
 * than its data. scrollFor is public so other tests can use it to trigger paging. urls builds the
 * expected image names for one category's range.
 */
package com.cynorel.dianzan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /**
     * Category n's images sit under this base followed by n and a slash.
     */
    private static final String IMG = "http://app.example/img/bizhi/";

    /** Scrolls to the end of the list, as a user does, until it holds count rows or ms pass; the rows. */
    public static int scrollFor(RecyclerView rv, int count, long ms) {
        // Each check scrolls to the last row, which is what makes the grid ask for its next page;
        // the caller compares the returned count rather than waitFor's result.
        AppRunner.waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() == count;
        }, ms);
        return rv.getAdapter().getItemCount();
    }

    private static List<String> urls(String prefix, int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(prefix + i + ".png");
        }
        return list;
    }

    @Test
    public void headerGridPagingAndDetail() {
        AppRunner.signIn("wall1");
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.wallpaper_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Page 1 brings 15 grid images, images 6 to 20 of category 1.
        assertTrue(AppRunner.waitFor(() -> adapter.getData().size() == 15, 5000));
        // The RadioGroup is the first child of the tab bar container, so the cast depends on that
        // layout.
        RadioGroup tabs = (RadioGroup) ((android.view.ViewGroup) activity.findViewById(R.id.skin_tabbar_content)).getChildAt(0);
        assertEquals(Arrays.asList("风景", "动漫", "美女", "萌宠", "城市", "简约"), AppRunner.visibleTexts(tabs));
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        ImageView header = activity.findViewById(R.id.img_4);
        assertTrue(AppRunner.waitFor(() -> header.getDrawable() != null, 5000));
        header.performClick();
        // The header image that is clicked is image 5, the last of the five that the header takes.
        assertEquals(IMG + "1/5.png", AppRunner.next(activity).getIntent().getStringExtra("img"));

        // pages 2 (20) and 3 (5, fewer than 20: the last) follow as the grid is scrolled
        assertEquals(1 + 40, scrollFor(grid, 1 + 40, 8000));
        // Asking for 42 rows, one more than exists, for 2 s shows that no fourth page arrives
        // after the short page 3.
        assertEquals(1 + 40, scrollFor(grid, 1 + 41, 2000));
        // 15 + 20 + 5 = 40 images, numbered 6 to 45 because images 1 to 5 fill the header.
        assertEquals(urls(IMG + "1/", 6, 45), adapter.getData());

        grid.scrollToPosition(3);
        // The condition is never true, so this only lets 200 ms pass for the scroll to lay out
        // before the holder is looked up.
        AppRunner.waitFor(() -> false, 200);
        // Adapter position 3 is data index 2 (image 8), because the extra row sits at position 0.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.pager_img_iv).performClick();
        assertEquals(IMG + "1/8.png", AppRunner.next(activity).getIntent().getStringExtra("img"));

        // another category starts again from its page 1, and pages again
        tabs.getChildAt(1).performClick();
        // A new category resets paging, so its grid starts again at its own image 6.
        assertTrue(AppRunner.waitFor(() -> adapter.getData().get(0).equals(IMG + "2/6.png"), 5000));
        assertEquals(1 + 40, scrollFor(grid, 1 + 40, 8000));
        assertEquals(urls(IMG + "2/", 6, 45), adapter.getData());

        // a category of five images fills the header alone, and the grid is emptied
        tabs.getChildAt(5).performClick();
        // With only five images, the header takes them all and the first page leaves the grid's
        // data empty.
        assertTrue(AppRunner.waitFor(() -> adapter.getData().isEmpty(), 5000));
        header.performClick();
        assertEquals(IMG + "6/5.png", AppRunner.next(activity).getIntent().getStringExtra("img"));
    }
}
