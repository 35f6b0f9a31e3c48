/*
 * Drives the background screen through its pick, crop and save flow under Robolectric. A tap on
 * change_bg may ask for storage access and then starts a gallery pick; a picked photo turned
 * upright goes to a crop screen, and the preview shows what comes back. Helpers put a fake camera
 * photo in the MediaStore, drain the intents started for a result by action, and read back the
 * newest image saved under Pictures/dianzan, while assertNear allows for JPEG loss. Further tests
 * cover the style button's cycle, a cancelled pick, a permanent storage denial, and a device with
 * no crop app.
 */
package com.cynorel.dianzan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynorel.dianzan.AppRunner;
import com.cynorel.dianzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackGroundActivityTest {

    /**
     * Every test opens the screen here so that the server replacement is running and the proxy
     * setting points at it before the activity is built.
     */
    private static BackGroundActivity open() throws Exception {
        AppRunner.server();
        // FileProvider keeps its roots in a static cache; each test here has new folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is read through reflection with null as the
        // instance; once it is cleared, the provider reads its roots again for this test's
        // folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return Robolectric.buildActivity(BackGroundActivity.class).setup().get();
    }

    /** Taps a view; the main loop runs on, as between a user's taps (the click debouncer needs it). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent the screen started for a result with this action, skipping others (the system's
     * permission request is one); null when it started none.
     */
    private static Intent started(ShadowActivity screen, String action) {
        ShadowActivity.IntentForResult next;
        // Each call takes that intent off the shadow's queue, so intents skipped here are gone for
        // later calls, and a second call for the same action only finds a newer start.
        while ((next = screen.getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** The file the gallery keeps for the image at uri. */
    private static String fileOf(Uri uri) {
        // Reads the DATA column, the file path the provider gave the row; the assertion fails the
        // test when the Uri has no row, and try-with-resources closes the cursor.
        try (Cursor cursor = resolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /**
     * Puts a photo in the gallery as a camera does: a width x height JPEG of one colour whose EXIF
     * says to turn it 90°. Returns its gallery Uri.
     */
    private static Uri cameraPhoto(int width, int height, int rgb) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        // The row is inserted first so the provider chooses the file path, which fileOf then reads
        // back.
        Uri uri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(fileOf(uri));
        // The Camera folder may not exist yet, and ImageIO could not create the file without it.
        file.getParentFile().mkdirs();
        // Every pixel gets the same colour, so any turn or crop keeps it and a saved image can be
        // checked at a single pixel.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        assertTrue(ImageIO.write(image, "jpg", file));
        // The orientation tag is written after the JPEG because ImageIO.write replaces the whole
        // file; ROTATE_90 turns a 40 x 20 picture into 20 x 40 when it is shown upright.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return uri;
    }

    /** The image the app saved to the gallery's Pictures/dianzan last, read back from its file. */
    private static BufferedImage lastSaved() throws Exception {
        // Filters on the path with LIKE and sorts by _ID descending, so the first row is the one
        // with the highest id under Pictures/dianzan and earlier saves in the same test are passed
        // over.
        try (Cursor cursor = resolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DATA + " LIKE ?",
                new String[]{"%/Pictures/dianzan/%"}, MediaStore.Images.Media._ID + " DESC")) {
            assertTrue(cursor.moveToFirst());
            return ImageIO.read(new File(cursor.getString(0)));
        }
    }

    /**
     * Compares blue, green and red one byte at a time (shifts 0, 8 and 16) and lets each differ by
     * less than 16, since JPEG shifts colours slightly; e.g. 0x3366CC against 0x3568C8 differs by
     * 2, 2 and 4 and passes. The alpha byte is not compared.
     */
    private static void assertNear(int rgb, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(actual),
                    Math.abs((rgb >> shift & 0xff) - (actual >> shift & 0xff)) < 16);
        }
    }

    @Test
    public void pickedPhotoIsTurnedCroppedAndSaved() throws Exception {
        BackGroundActivity activity = open();
        ShadowActivity screen = shadowOf(activity);
        // A 40 x 20 photo whose EXIF asks for a 90° turn, so it is 20 x 40 when upright.
        Uri photo = cameraPhoto(40, 20, 0x3366CC);

        tap(activity, R.id.change_bg);
        // The tap started a permission request; allowing it leads the screen on to the gallery
        // pick, which started() then finds.
        AppRunner.allowPermissions(activity);
        assertEquals("权限获取成功", ShadowToast.getTextOfLatestToast());
        Intent pick = started(screen, Intent.ACTION_PICK);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // the photo's own file stays as it was; an upright copy goes to the crop, at 2.4 : 1
        BufferedImage original = ImageIO.read(new File(fileOf(photo)));
        assertEquals(40, original.getWidth());
        assertEquals(20, original.getHeight());
        // The crop gets a content Uri from the app's FileProvider, and its last segment names the
        // upright copy in the external cache folder.
        Intent crop = started(screen, "com.android.camera.action.CROP");
        assertEquals("com.cynorel.dianzan.fileProvider", crop.getData().getAuthority());
        BufferedImage upright = ImageIO.read(new File(activity.getExternalCacheDir(), crop.getData().getLastPathSegment()));
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        // 12 : 5 is the 2.4 : 1 ratio; return-data asks the crop screen to send the bitmap back in
        // the result's data extra, which is how the test answers below.
        assertEquals(12, crop.getIntExtra("aspectX", 0));
        assertEquals(5, crop.getIntExtra("aspectY", 0));
        assertTrue(crop.getBooleanExtra("return-data", false));
        // The crop screen's answer is faked with a bitmap of the requested output size, filled
        // with the photo's colour at full alpha.
        Bitmap cropped = Bitmap.createBitmap(crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0),
                Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView preview = activity.findViewById(R.id.backgroud_iv);
        assertEquals(cropped, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        ((EditText) activity.findViewById(R.id.backgroud_edit_tv)).setText("名片");
        // Saving text over the cropped background gives a 480 x 200 image, again 2.4 : 1, whose
        // corner pixel keeps the photo's colour within JPEG loss.
        tap(activity, R.id.save_bg);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        BufferedImage saved = lastSaved();
        assertEquals(480, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertNear(0x3366CC, saved.getRGB(0, 0));
    }

    @Test
    public void pickWithoutAFileAndADeviceWithoutACropScreen() throws Exception {
        BackGroundActivity activity = open();
        ShadowActivity screen = shadowOf(activity);
        // Storage is granted beforehand, so the tap goes straight to the gallery pick with no
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the picked image's provider has no row for it: its Uri goes to the crop as it is
        Uri cloud = Uri.parse("content://cloud.example/photos/7");
        tap(activity, R.id.change_bg);
        screen.receiveResult(started(screen, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(cloud));
        assertEquals(cloud, started(screen, "com.android.camera.action.CROP").getData());

        // no app crops: the whole upright photo is the background
        Uri photo = cameraPhoto(40, 20, 0x3366CC);
        tap(activity, R.id.change_bg);
        Intent pick = started(screen, Intent.ACTION_PICK);
        // From here on Robolectric checks each started intent against the known activities and
        // throws ActivityNotFoundException when none matches, so the crop cannot start; it is
        // switched on only after the pick has started, since the pick would otherwise fail too.
        shadowOf(activity.getApplication()).checkActivities(true);
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.backgroud_iv)).getDrawable()).getBitmap();
        // The preview then holds the whole photo turned upright: 20 x 40 from the 40 x 20 file.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void styleCyclesAndSavesOnItsPlainBackground() throws Exception {
        BackGroundActivity activity = open();
        EditText text = activity.findViewById(R.id.backgroud_edit_tv);
        ImageView preview = activity.findViewById(R.id.backgroud_iv);
        int pink = ContextCompat.getColor(activity, R.color.pink_text);
        Typeface font = text.getTypeface();
        // The text field starts out with the font loaded from this asset path.
        assertEquals("fonts/方正黄草_GBK.ttf", shadowOf(font).getFontDescription().getFamilyName());

        text.setText("你好");
        tap(activity, R.id.save_bg);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Before any style change the saved image has a white background, checked at its corner
        // pixel.
        assertNear(0xFFFFFF, lastSaved().getRGB(0, 0));

        // Each tap on change_style moves to the next style: white background with black text and a
        // pink shadow of radius 15, then black with white text and the same shadow, then white and
        // black with no shadow.
        tap(activity, R.id.change_style);
        assertEquals(Color.WHITE, ((ColorDrawable) preview.getDrawable()).getColor());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(15f, text.getShadowRadius(), 0f);
        assertEquals(pink, text.getShadowColor());

        tap(activity, R.id.change_style);
        assertEquals(Color.BLACK, ((ColorDrawable) preview.getDrawable()).getColor());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(15f, text.getShadowRadius(), 0f);
        assertEquals(pink, text.getShadowColor());
        // The text field still uses the asset font after the second style change.
        assertEquals("fonts/方正黄草_GBK.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        tap(activity, R.id.save_bg);
        BufferedImage black = lastSaved();
        assertEquals(64, black.getWidth());
        // The image saved in the black style is read back the same way, and its corner pixel is
        // near black.
        assertNear(0x000000, black.getRGB(0, 0));

        tap(activity, R.id.change_style);
        assertEquals(Color.WHITE, ((ColorDrawable) preview.getDrawable()).getColor());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(0f, text.getShadowRadius(), 0f);
    }

    @Test
    public void cancelledPickAndStorageDeniedForGood() throws Exception {
        BackGroundActivity activity = open();
        ShadowActivity screen = shadowOf(activity);
        // Storage is granted so that the first tap starts the pick directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.change_bg);
        // A cancelled pick carries no data; the screen shows a toast and starts no crop.
        screen.receiveResult(started(screen, Intent.ACTION_PICK), Activity.RESULT_CANCELED, null);
        assertEquals("点击取消从相册选择", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen, "com.android.camera.action.CROP"));

        // With storage now denied, the next tap asks again, and answering with a denial leaves a
        // dialog on screen instead of a gallery pick.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.change_bg);
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = AppRunner.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("读写SD卡权限不可用"));
        assertTrue(texts.toString(), texts.contains("立即开启"));
        assertNull(started(screen, Intent.ACTION_PICK));

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so anything the click posted has run before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button opens the system's app details settings, addressed by a
        // package: Uri with this app's package name.
        Intent settings = started(screen, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }
}
