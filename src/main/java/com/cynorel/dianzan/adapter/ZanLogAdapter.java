/*
 * Fills item_zan_list rows with the title and time of each ZanLogBean result, taking the context
 * and datas list from DataListAdapter.
 */
package com.cynorel.dianzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.DataListAdapter;
import com.cynorel.dianzan.bean.ZanLogBean;

public class ZanLogAdapter extends DataListAdapter<ZanLogBean.ResultBean> {

    public ZanLogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its two TextViews; the holder kept in the
        // tag lets a recycled row skip both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zan_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.zaned_content);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.zaned_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position indexes datas directly, so it must be within the size the base adapter reports.
        viewHolder.contentText.setText(datas.get(position).getTitle());
        viewHolder.timeText.setText(datas.get(position).getTime());
        return convertView;
    }

    private class ViewHolder {

        TextView contentText;
        TextView timeText;

    }
}
