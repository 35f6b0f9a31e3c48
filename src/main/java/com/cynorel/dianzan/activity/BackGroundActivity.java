/*
 * Lets the user build a card background: pick a gallery photo (asking for storage permission first
 * on newer Android), turn and crop it to a wide strip, style the caption text, and save that text
 * drawn over the picture to the gallery. Clicks enter through onViewClicked. Picking and cropping
 * come back through onActivityResult, which passes the chosen image to cropPhoto and stores the
 * result in backgroundBitmap. A denied permission goes through onRequestPermissionsResult, a
 * settings dialog and the settings screen, and the return from settings checks the permission
 * again. styleIndex and backgroundBitmap are shared by the style button, the crop result and the
 * save step.
 */
package com.cynorel.dianzan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.util.ImageLoader;
import com.cynorel.dianzan.util.ImageSaver;
import com.cynorel.dianzan.util.TextBitmapDrawer;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, and the request-code fields below
 * keep the permission, pick, crop and settings results apart.
 */
public class BackGroundActivity extends BaseActivity {
    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.backgroud_iv)
    ImageView mBackgroudIv;
    @BindView(R.id.backgroud_civ)
    CircleImageView mBackgroudCiv;
    @BindView(R.id.backgroud_edit_tv)
    EditText mBackgroudEditTv;
    @BindView(R.id.change_bg)
    TextView mChangeBg;
    @BindView(R.id.change_tv)
    TextView mChangeTv;
    @BindView(R.id.save_bg)
    TextView mSaveBg;
    @BindView(R.id.change_style)
    TextView changeStyle;

    /**
     * Only the write-storage permission is requested, so every check reads entry 0.
     */
    private String[] storagePermissions = {Manifest
            .permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Tells the picker's result apart from the crop (3) and settings (123) results in
     * onActivityResult; 321 tags the run-time permission request.
     */
    private final int pickImageRequestCode = 1;
    private final int cropRequestCode = 3;
    private final int settingsRequestCode = 123;
    private final int permissionRequestCode = 321;

    /**
     * Kept so that the return from settings can dismiss this dialog if it is still showing.
     */
    private AlertDialog permissionDialog;
    private Uri selectedImageUri = null;
    /**
     * Null until a photo is picked; while it is null, the save step draws on a built-in plain
     * image instead.
     */
    private Bitmap backgroundBitmap = null;
    /**
     * Current text style, 1 to 3. It starts at 1 (black text, no shadow) and is passed to
     * TextBitmapDrawer when saving.
     */
    private int styleIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backgroud;
    }

    @Override
    protected void initView() {

        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("扣扣名片背景");

        // Shows the user's avatar, from the icon URL held by AppApplication, in the round image
        // view.
        ImageLoader.loadImg(mBackgroudCiv, AppApplication.getInstance()
                .getIconurl());

        // The caption uses a font loaded from the app's assets; style 3 loads the same font again.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/方正黄草_GBK.ttf");
        mBackgroudEditTv.setTypeface(typeface);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; it fills the annotated view fields and wires
        // the listed clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.action_left_iv, R.id.change_bg, R.id.change_tv, R.id.save_bg, R
            .id.change_style})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.change_bg:
                // From API 23 storage access is granted at run time, so it is checked first. If it
                // is missing, the answer arrives in onRequestPermissionsResult, which opens the
                // picker once the permission is granted. Older versions grant it at install and go
                // straight to the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, storagePermissions[0]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, storagePermissions,
                                permissionRequestCode);
                    } else {
                        Intent intent = new Intent();
                        /* 开启Pictures画面Type设定为image */
                        intent.setAction(Intent.ACTION_PICK);
                        /* 取得相片后返回本画面 */
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The chosen image comes back in onActivityResult under
                        // pickImageRequestCode.
                        startActivityForResult(intent, pickImageRequestCode);
                    }
                } else {
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setAction(Intent.ACTION_PICK);
                    /* 取得相片后返回本画面 */
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, pickImageRequestCode);
                }


                break;
            case R.id.change_style:
                // Cycles 1 to 2 to 3 and back to 1. At 3 it resets to 0 before the increment, so
                // the next value is 1; from 1 it becomes 2, and from 2 it becomes 3.
                if (styleIndex == 3) {
                    styleIndex = 0;
                }
                // Only the view changes here and backgroundBitmap is left alone, so once a photo
                // has been picked, saving still draws on that photo, only in the new text style.
                styleIndex++;
                // Style 2: white background, black text with a pink glow of radius 15.
                if (styleIndex == 2) {
                    //白色背景
                    mBackgroudIv.setImageResource(R.color.white);
                    mBackgroudEditTv.setTextColor(getResources().getColor(R.color.black));
                    mBackgroudEditTv.setShadowLayer(15, 0, 0, getResources().getColor(R.color
                            .pink_text));
                } else if (styleIndex == 1) {
                    //白色背景
                    mBackgroudIv.setImageResource(R.color.white);
                    mBackgroudEditTv.setTextColor(getResources().getColor(R.color.black));
                    // A radius of 0 turns the shadow off, giving plain black text for style 1.
                    mBackgroudEditTv.setShadowLayer(0, 0, 0, 0);
                } else if (styleIndex == 3) {
                    //黑色背景
                    mBackgroudIv.setImageResource(R.color.black);
                    // Style 3: black background and white text with the pink glow, with the asset
                    // font set again.
                    mBackgroudEditTv.setTextColor(getResources().getColor(R.color.white));
                    mBackgroudEditTv.setShadowLayer(15, 0, 0, getResources().getColor(R.color
                            .pink_text));
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/方正黄草_GBK.ttf");
                    mBackgroudEditTv.setTypeface(typeface);
                }

                break;
            case R.id.change_tv:
                // Puts the cursor after the last character so that typing appends to the caption.
                mBackgroudEditTv.setSelection(mBackgroudEditTv.getText().toString().length());

                // The field is made focusable and focused first, so that the keyboard shown below
                // attaches to it.
                mBackgroudEditTv.setFocusable(true);
                mBackgroudEditTv.setFocusableInTouchMode(true);
                mBackgroudEditTv.requestFocus();

                mBackgroudEditTv.findFocus();


                ((InputMethodManager) mBackgroudEditTv.getContext().getSystemService(Activity
                        .INPUT_METHOD_SERVICE)).
                        showSoftInput(mBackgroudEditTv, 0);

                // Each click replaces the previous focus listener. While the field has focus,
                // pressing Done on the keyboard clears the focus and hides the keyboard.
                mBackgroudEditTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mBackgroudEditTv.requestFocus();

                            mBackgroudEditTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent
                                        event) {
                                    if (actionId == EditorInfo.IME_ACTION_DONE) {//点击回车也会软键盘消失
                                        mBackgroudEditTv.clearFocus(); //取消editText的焦点
                                        InputMethodManager imm = (InputMethodManager)
                                                getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    // Returning false leaves the action unconsumed, so the
                                    // editor's default handling still runs.
                                    return false;
                                }
                            });

                        } else {
                            mBackgroudEditTv.clearFocus(); //取消editText的焦点
                        }
                    }
                });

                break;
            case R.id.save_bg:
                // The text is drawn onto the picked or cropped photo when there is one. Otherwise
                // it goes onto the built-in black image for style 3 and the white image for styles
                // 1 and 2; for example, with no photo and styleIndex 2, the text is drawn on the
                // white image.
                Bitmap tempBitmap = null;
                if (backgroundBitmap != null) {
                    tempBitmap = TextBitmapDrawer.drawTextAtBitmap(backgroundBitmap,
                            mBackgroudEditTv.getText().toString(), styleIndex);
                } else {
                    if (styleIndex == 3)
                        tempBitmap = TextBitmapDrawer.drawTextAtBitmap(((BitmapDrawable)
                                        getResources().getDrawable(R.drawable.black)).getBitmap(),
                                mBackgroudEditTv.getText().toString(), styleIndex);
                    else
                        tempBitmap = TextBitmapDrawer.drawTextAtBitmap(((BitmapDrawable)
                                        getResources().getDrawable(R.drawable.white)).getBitmap(),
                                mBackgroudEditTv.getText().toString(), styleIndex);
                }

                // Success is judged only by getting a non-null bitmap from the drawer; the result
                // of saveImageToGallery does not affect which message is shown.
                if (tempBitmap != null) {
                    ImageSaver.saveImageToGallery(this, tempBitmap);
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's storage request is handled, and only on API 23 and later, where
        // run-time requests exist.
        if (requestCode == permissionRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, false here means the system will not show the request again (for
                // example, when "don't ask again" was chosen), so the user is pointed to settings.
                // True means a plain refusal, and the screen closes.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDeniedDialog();
                } else {
                    finish();
                }
            } else {
                // When the permission is granted, the picker opens at once, so the user need not
                // tap again.
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setAction(Intent.ACTION_PICK);
                /* 取得相片后返回本画面 */
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickImageRequestCode);
            }
        }

    }

    /**
     * The dialog cannot be cancelled, so it ends only by opening settings or closing the screen.
     * It is kept in permissionDialog so the settings return can dismiss it.
     */
    private void showPermissionDeniedDialog() {
        permissionDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("读写SD卡权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来修改用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }


    private void openAppSettings() {
        Intent intent = new Intent();
        // Opens this app's details page in system settings; the return arrives in onActivityResult
        // under settingsRequestCode.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, settingsRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case pickImageRequestCode:
                // A cancelled pick only shows a toast; backgroundBitmap and the view keep their
                // earlier values.
                if (resultCode == RESULT_CANCELED) {
                    // 返回码为0说明用户取消了从相册选择
                    Toast.makeText(this, "点击取消从相册选择", Toast.LENGTH_SHORT).show();
                } else {
                    // The file path is read from the DATA column, and the file is decoded and
                    // rotated by the degree ImageSaver reports. If that copy can be written to this
                    // app's cache, the copy is cropped; otherwise, or with no file path, the
                    // original Uri is. The user's own photo file is left as it is.
                    selectedImageUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(selectedImageUri, proj, null, null, null);
                    // With no cursor or no row, the path is null and the picked Uri is cropped as
                    // it is.
                    String imgPath = actualimagecursor != null && actualimagecursor.moveToFirst()
                            ? actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0])) : null;
                    // The cursor is closed before either branch, so both the early crop and the
                    // decode path leave it released.
                    if (actualimagecursor != null) {
                        actualimagecursor.close();
                    }
                    if (imgPath == null) {
                        cropPhoto(selectedImageUri);
                        break;
                    }
                    backgroundBitmap = BitmapFactory.decodeFile(imgPath);
                    int degree = ImageSaver.getBitmapDegree(imgPath);
                    backgroundBitmap = ImageSaver.rotateBitmapByDegree(backgroundBitmap, degree);
                    // The turned copy is written to this app's external cache as crop.jpg and
                    // overwritten on each pick. getUriForFile needs a FileProvider declared with
                    // the authority package name + ".fileProvider" whose paths cover that
                    // directory.
                    File copy = new File(getExternalCacheDir(), "crop.jpg");
                    if (ImageSaver.saveBitmap2file(backgroundBitmap, copy.getPath())) {
                        cropPhoto(FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", copy));
                    } else {
                        cropPhoto(selectedImageUri);
                    }

                }
                break;
            case cropRequestCode:
                if (data != null) {
                    // Because return-data is set, the crop screen hands back the 480 x 200 bitmap
                    // in the "data" extra, which replaces the uncropped photo and is shown. With
                    // no data, backgroundBitmap keeps what the pick step stored.
                    backgroundBitmap = data.getParcelableExtra("data");

                    mBackgroudIv.setImageBitmap(backgroundBitmap);
                }
                break;
            case settingsRequestCode:
                // The settings screen reports nothing about permissions, so the grant is checked
                // again. If it is still missing, the dialog is shown again; if it is granted, any
                // showing dialog is dismissed. This path does not open the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, storagePermissions[0]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog();
                    } else {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * Receives either the app's turned copy or the picked Uri, and asks the system crop screen for
     * a 12:5 strip.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop screen may read this app's copy only by this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        //width/height = 120/50 = 2.4, given as whole numbers, the only form crop screens read
        intent.putExtra("aspectX", 12);
        intent.putExtra("aspectY", 5);
        // The 480 x 200 output keeps the same ratio (480 / 200 = 2.4) and still fits in the
        // returned "data" extra.
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 200);
        // The cropped bitmap comes back inside the result Intent rather than as a file, and is
        // read in onActivityResult under cropRequestCode.
        intent.putExtra("return-data", true);
        try {
            startActivityForResult(intent, cropRequestCode);
        } catch (ActivityNotFoundException e) {
            // With no crop screen on the device, the whole turned photo is the background.
            mBackgroudIv.setImageBitmap(backgroundBitmap);
        }
    }

}
