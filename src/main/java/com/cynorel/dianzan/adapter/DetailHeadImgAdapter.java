/*
 * Shows a list of image URLs through Glide. Taps are not handled here but sent to
 * BaseQuickAdapter's child-click callback for the image view.
 */
package com.cynorel.dianzan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.dianzan.R;

public class DetailHeadImgAdapter extends BaseQuickAdapter {

    public DetailHeadImgAdapter() {
        super(R.layout.detail_head_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadImage(helper,(String)item);
    }

    protected void loadImage(BaseViewHolder holder,String url) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.detail_img));
        // Registering the image id here lets the item-child-click listener that the caller sets on
        // this adapter receive taps on it.
        holder.addOnClickListener(R.id.detail_img);
    }


}
