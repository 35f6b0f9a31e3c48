/*
 * Tests for the wallpaper screens SkinActivity, SkinListActivity and SkinDetailActivity, plus
 * Gallery, a MediaStore provider that IconActivityTest also installs. The main test opens a group,
 * likes it twice (success, then already liked), opens its third image and saves it into Gallery.
 * The other tests cover an unknown group id, a detail screen without a position, and a refused
 * refresh.
 */
package com.cynorel.dianzan.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    /**
     * The gallery a device provides (MediaStore images): a row names its file from RELATIVE_PATH and
     * DISPLAY_NAME under the cache folder and hands the path back as DATA.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Paths in insertion order; a row's id is its 1-based index in this list.
         */
        final List<File> files = new ArrayList<>();

        /**
         * Registering under MediaStore.AUTHORITY routes resolver calls for that authority to this
         * instance, which is returned so the test can read files.
         */
        static Gallery install() {
            return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the path is recorded and no file is created here, so a non-empty file later
            // shows the app wrote the bytes itself.
            files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            // The id is the list size after the add: the first insert gets id 1, which query maps
            // back to index 0.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row has one value, so the projection must name exactly one column or
            // MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // An id that insert never returned falls outside the list and throws.
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void groupOpensItsImagesAndAnImageIsSavedToTheGallery() {
        AppRunner.signIn("skin1");
        Gallery gallery = Gallery.install();
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.skin_rv);
        assertTrue(AppRunner.waitFor(() -> groups.getChildCount() > 0, 5000));
        RadioGroup tabs = (RadioGroup) ((android.view.ViewGroup) activity.findViewById(R.id.skin_tabbar_content)).getChildAt(0);
        assertEquals("简约", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The first category holds seven groups.
        assertEquals(7, groups.getAdapter().getItemCount());
        String nickname = ((TextView) groups.getChildAt(0).findViewById(R.id.skin_name)).getText().toString();
        assertEquals("9", ((TextView) groups.getChildAt(0).findViewById(R.id.skin_num)).getText().toString());

        groups.getChildAt(0).performClick();
        SkinListActivity list = AppRunner.next(activity);
        RecyclerView images = list.findViewById(R.id.skin_list_rv);
        assertTrue(AppRunner.waitFor(() -> images.getChildCount() > 0, 5000));
        assertEquals(nickname, ((TextView) list.findViewById(R.id.skin_list_name)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.skin_list_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("简约", ((TextView) list.findViewById(R.id.skin_list_content)).getText().toString());
        // Ten items are nine images plus the footer row, which is why the empty grid below reports
        // zero items.
        assertEquals(10, images.getAdapter().getItemCount());

        list.findViewById(R.id.skin_list_like).performClick();
        assertTrue(AppRunner.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A second like on the same group is refused with the already-liked message.
        list.findViewById(R.id.skin_list_like).performClick();
        assertTrue(AppRunner.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()), 5000));

        images.getChildAt(2).performClick();
        SkinDetailActivity detail = AppRunner.next(list);
        // The third child was clicked, so the title reads 3/9.
        assertEquals("3/9", ((TextView) detail.findViewById(R.id.center_title)).getText().toString());
        ImageView image = detail.findViewById(R.id.skin_detail_iv);
        assertTrue(AppRunner.waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
        detail.findViewById(R.id.save_skin).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        File saved = gallery.files.get(0);
        // The folder comes from RELATIVE_PATH and the name from DISPLAY_NAME, as Gallery.insert
        // builds them.
        assertEquals("dianzan", saved.getParentFile().getName());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        AppRunner.waitFor(() -> false, 100);
    }

    @Test
    public void unknownGroupShowsTheReasonAndAnEmptyGrid() {
        AppRunner.signIn("skin2");
        // A group id the server does not know.
        Intent intent = new Intent().putExtra("group_id", "99999");
        SkinListActivity list = Robolectric.buildActivity(SkinListActivity.class, intent).setup().get();
        assertTrue(AppRunner.waitFor(() -> "分组不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // an empty list has no footer row either
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.skin_list_rv)).getAdapter().getItemCount());
    }

    @Test
    public void detailWithoutPositionHidesTheTitleAndCannotSaveBeforeTheImageLoads() {
        AppRunner.signIn("skin3");
        // Only an image URL is given, with no position extra, so the screen hides its title.
        Intent intent = new Intent().putExtra("img", "http://app.example/img/bizhi/1/1.png");
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.center_title).getVisibility());
        detail.findViewById(R.id.save_skin).performClick();
        // The image has not loaded yet, so the save fails.
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        // lets ButterKnife take clicks again (its debounce is re-enabled by a posted task)
        AppRunner.waitFor(() -> false, 100);
    }

    @Test
    public void refusedCategoryRefreshStopsTheSpinner() {
        AppRunner.signIn("skin4");
        assertFalse(AppRunner.refusedPullStillSpinning(Robolectric.buildActivity(SkinActivity.class).setup().get()));
    }
}
