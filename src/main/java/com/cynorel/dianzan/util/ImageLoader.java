package com.cynorel.dianzan.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into views with Glide.
 */
public class ImageLoader {

    /**
     * Loads url into imageView as a bitmap, so the view ends up holding a BitmapDrawable that the
     * detail screens can read back and save. Must be called on the main thread.
     */
    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .into(imageView);
    }
}
