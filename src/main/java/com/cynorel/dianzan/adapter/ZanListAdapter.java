/*
 * Shows each ZanHomeBean list entry as an item_zan row with its title and time, building rows in
 * getView on top of DataListAdapter, which supplies the context and datas read here.
 */
package com.cynorel.dianzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.DataListAdapter;
import com.cynorel.dianzan.bean.ZanHomeBean;

public class ZanListAdapter extends DataListAdapter<ZanHomeBean.ResultBean.ListBean> {

    public ZanListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A fresh row is inflated and its two TextViews found once, then stored as the view's tag
        // so a recycled convertView reuses them without another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zan, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.zan_content);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.zan_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, so a reused row never keeps the previous entry's title
        // or time.
        viewHolder.contentText.setText(datas.get(position).getTitle());
        viewHolder.timeText.setText(datas.get(position).getTime());
        return convertView;
    }

    private class ViewHolder {

        TextView contentText;
        TextView timeText;
    }
}
