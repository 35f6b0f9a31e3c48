/*
 * Renders each HeadImgBean.ResultBean as a title and a row of five images loaded by Glide. It
 * registers the look button and all five images as child-click targets, so the caller's
 * BaseQuickAdapter listener handles taps on them.
 */
package com.cynorel.dianzan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.HeadImgBean;

public class HeadImgAdapter extends BaseQuickAdapter {

    public HeadImgAdapter() {
        super(R.layout.head_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(HeadImgBean.ResultBean)item);
    }

    protected void bindItem(BaseViewHolder holder,HeadImgBean.ResultBean item) {
        holder.setText(R.id.title,item.getName());
        holder.addOnClickListener(R.id.look_tv);
        // Indexes 0 to 4 are read without a check. Each item's image list needs at least five
        // entries or a shorter list throws IndexOutOfBoundsException, and entries after the fifth
        // are not shown.
        Glide.with(mContext)
                .load(item.getImgs().get(0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.headImg_0));
        Glide.with(mContext)
                .load(item.getImgs().get(1))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.headImg_1));
        Glide.with(mContext)
                .load(item.getImgs().get(2))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.headImg_2));
        Glide.with(mContext)
                .load(item.getImgs().get(3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.headImg_3));
        Glide.with(mContext)
                .load(item.getImgs().get(4))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.headImg_4));
        // In its child-click callback the caller tells the five images and the look button apart
        // by view id.
        holder.addOnClickListener(R.id.headImg_0);
        holder.addOnClickListener(R.id.headImg_1);
        holder.addOnClickListener(R.id.headImg_2);
        holder.addOnClickListener(R.id.headImg_3);
        holder.addOnClickListener(R.id.headImg_4);
    }

}
