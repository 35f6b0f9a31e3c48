package com.cynorel.dianzan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.MyYunShiBean;

/**
 * Shows the fortune answer as rows of a title and its text. Starts empty; YunShiActivity fills it
 * with setNewData.
 */
public class YunShiAdapter extends BaseQuickAdapter<MyYunShiBean, BaseViewHolder> {

    public YunShiAdapter() {
        super(R.layout.item_yun_shi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyYunShiBean item) {
        helper.setText(R.id.yunshi_title, item.getTitle());
        helper.setText(R.id.yunshi_content, item.getContent());
    }
}
