/*
 * Lays image URLs out as tiles a third of the screen wide with a random height, loads each with
 * Glide, and passes the tapped URL to a listener. The width comes from MainActivity.instance, so
 * that activity must exist whenever a tile is bound.
 */
package com.cynorel.dianzan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;

public class GoodImgAdapter extends BaseQuickAdapter {

    private GoodImgItemClickListener listener;
    public GoodImgAdapter() {
        super(R.layout.good_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadImage(helper,(String)item);
    }

    public void setMyItemOnClickListener(GoodImgItemClickListener listener) {
        this.listener = listener;
    }

    protected void loadImage(BaseViewHolder holder,final String url) {
        ImageView iv = (ImageView) holder.getView(R.id.good_img);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(url);
            }
        });
        // For example, a 1080 px wide screen gives tiles 1080 / 3 = 360 px wide.
        int screenWidth = MainActivity.instance.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = screenWidth / 3;
        // Math.random returns a value in [0, 1), so the height falls between 200 and 599 px. It is
        // drawn again on every bind, so a tile can change height when it scrolls back into view.
        layoutParams.height = (int) (200 + Math.random() * 400);
        iv.setLayoutParams(layoutParams);
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.good_img));
    }

    public interface GoodImgItemClickListener{
        void click(String url);
    }
}
