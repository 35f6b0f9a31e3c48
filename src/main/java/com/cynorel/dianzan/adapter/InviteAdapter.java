/*
 * Renders invite records from DataListAdapter's datas list in a ListView, one row each with a
 * name, a post time and two captions. The captions are fixed text followed by the record's
 * integral and money values. Rows are recycled through a holder kept in each view's tag.
 */
package com.cynorel.dianzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.MyInviteBean;
import com.cynorel.dianzan.base.DataListAdapter;

public class InviteAdapter extends DataListAdapter<MyInviteBean.ResultBean> {

    public InviteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteViewHolder viewHolder;
        // A new row view is inflated and its four text views looked up once, and the holder is
        // stored as the tag; a recycled view gets its holder back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_list, parent, false);
            viewHolder = new InviteViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.invite_name);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.invite_time);
            viewHolder.upText = (TextView) convertView.findViewById(R.id.invite_up);
            viewHolder.getText = (TextView) convertView.findViewById(R.id.invite_get);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InviteViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(datas.get(position).getName());
        viewHolder.timeText.setText(datas.get(position).getPostime());
        // Concatenation turns the integral and money values into text after the fixed caption, so
        // setText always receives a String.
        viewHolder.upText.setText("日获赞上限提升" + datas.get(position).getIntegral());
        viewHolder.getText.setText("获得红包￥" + datas.get(position).getMoney());

        return convertView;
    }

    private class InviteViewHolder {
        TextView nameText;
        TextView timeText;
        TextView upText;
        TextView getText;

        private InviteViewHolder() {
        }
    }
}
