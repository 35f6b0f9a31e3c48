/*
 * Shows one skin image loaded from the "img" intent extra, titled with its place in the list. The
 * "position" and "size" extras come from the list screen's item click. The user can go back or
 * save the bitmap now on screen to the gallery. Clicks arrive through onViewClicked from the
 * generated binding.
 */
package com.cynorel.dianzan.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.util.ImageLoader;
import com.cynorel.dianzan.util.ImageSaver;
import com.cynorel.dianzan.widght.InsertAdPopup;

public class SkinDetailActivity extends BaseActivity {
    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.skin_detail_iv)
    ImageView mSkinDetailIv;
    @BindView(R.id.set_skin)
    TextView mSetSkin;
    @BindView(R.id.save_skin)
    TextView mSaveSkin;
    /**
     * Null when the extra is absent; it is still handed to ImageLoader.
     */
    private String imgUrl;
    private int position, size;
    InsertAdPopup loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_detail;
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
        // Binding must come before the title and image views are touched below.
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        size = getIntent().getIntExtra("size", 0);
        imgUrl = getIntent().getStringExtra("img");
        // The title shows only for a non-null URL and a size above 0. A missing extra defaults
        // to 0, which hides it. Position 0 with size 9 reads "1/9", position 2 "3/9".
        if (imgUrl != null && size > 0) {
            mCenterTitle.setText((position + 1) + "/" + size);
        } else {
            mCenterTitle.setVisibility(View.GONE);
        }
        ImageLoader.loadImg(mSkinDetailIv, imgUrl);

    }

    /**
     * set_skin and action_right_iv are wired but reach the default branch, so tapping them does
     * nothing.
     */
    @OnClick({R.id.action_left_iv, R.id.set_skin, R.id.save_skin, R.id.action_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.save_skin:
                // The cast expects the loader to have set a BitmapDrawable. Before the load
                // finishes the drawable is null, which leads to the failure toast.
                BitmapDrawable drawable = (BitmapDrawable) mSkinDetailIv.getDrawable();
                Bitmap bitmap = drawable != null ? drawable.getBitmap() : null;
                if (bitmap != null) {
                    ImageSaver.saveImageToGallery(this, bitmap);
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


}
