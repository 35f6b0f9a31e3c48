/*
 * Shows each item as an image URL in a pager-style cell, loaded by Glide with every cached version
 * kept on disk. A tap on the image passes that URL to the listener set through setMyClickListener.
 */
package com.cynorel.dianzan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.dianzan.R;

public class BiZhiAdapter extends BaseQuickAdapter {

    private BiZhiItemClickListener listener;

    public BiZhiAdapter() {
        super(R.layout.good_pager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; any other type throws ClassCastException here.
        loadImage(helper,(String)item);
    }

    public void setMyClickListener(BiZhiItemClickListener listener) {
        this.listener = listener;
    }

    protected void loadImage(BaseViewHolder holder,final String url) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.pager_img_iv));
        ((ImageView) holder.getView(R.id.pager_img_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(url);
            }
        });
    }

    public interface BiZhiItemClickListener{
        void click(String url);
    }

}
