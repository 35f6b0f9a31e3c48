/*
 * Shows one image full size from the "img" extra, under a "n/total" title built from the
 * "position" and "size" extras. The save button copies the displayed bitmap to the gallery. When
 * the app-wide ad flag is set, the first save shows the InsertAdPopup instead of the success toast
 * and clears the flag, so later saves show the toast. The back icon finishes the activity.
 */
package com.cynorel.dianzan.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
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
import com.cynorel.dianzan.widght.InsertAdPopup;

public class IconDetailActivity extends BaseActivity {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.icon_detail_iv)
    ImageView mIconDetailIv;
    @BindView(R.id.set_icon)
    TextView mSetIcon;
    @BindView(R.id.save_icon)
    TextView mSaveIcon;

    private int position;
    private int size;
    private String imgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon_detail;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Missing extras default to 0.
        position = getIntent().getIntExtra("position", 0);
        size = getIntent().getIntExtra("size", 0);
        imgPath = getIntent().getStringExtra("img");
        // position is zero-based, and the int addition runs before the string join, so position 2
        // and size 10 give "3/10"; missing extras give "1/0".
        mCenterTitle.setText(position + 1 + "/" + size);
        ImageLoader.loadImg(mIconDetailIv, imgPath);
    }

    @OnClick({R.id.action_left_iv, R.id.action_right_iv, R.id.save_icon, R.id.set_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.save_icon:
                //拿到imageview中的bitmap文件
                Drawable drawable = mIconDetailIv.getDrawable();
                // Only a BitmapDrawable yields a bitmap; any other drawable, or none at all,
                // counts as a failed save.
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (bitmap != null) {
                    ImageSaver.saveImageToGallery(this,bitmap);
                    if (AppApplication.getInstance().isOpenAD()) {
                        // The popup is created the first time it is needed and reused for later
                        // saves.
                        if (adDialog == null)
                            adDialog = new InsertAdPopup(this);
                        adDialog.onShow(view);
                        AppApplication.getInstance().setOpenAD(false);
                    } else
                        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.set_icon:
                // Tapping set_icon does nothing.
                break;
        }
    }

    /**
     * Created lazily by the save branch and kept for the activity's lifetime.
     */
    InsertAdPopup adDialog;
}
