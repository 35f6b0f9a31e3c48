/*
 * Renders TxImgGroupBean.ResultBean entries from DataListAdapter's datas list in a ListView. Each
 * row shows a title, an avatar loaded by ImageLoader, a nickname, a post time and a like count.
 * The copy button puts the title the row is showing on the system clipboard and shows a toast. Row
 * views are recycled through a holder kept in the view's tag.
 */
package com.cynorel.dianzan.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.TxImgGroupBean;
import com.cynorel.dianzan.base.DataListAdapter;
import com.cynorel.dianzan.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignAdapter extends DataListAdapter<TxImgGroupBean.ResultBean> {

    public SignAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SignViewHolder viewHolder;
        // A new row view is inflated and its six child views looked up once, and the holder is
        // kept in the tag; a recycled view reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_list, parent, false);
            viewHolder = new SignViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.sign_content);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.sign_civ);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.sign_name);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.sign_time);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.sign_num);
            viewHolder.copyText = (TextView) convertView.findViewById(R.id.copy);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SignViewHolder) convertView.getTag();
        }

        viewHolder.contentText.setText(datas.get(position).getTitle());
        ImageLoader.loadImg(viewHolder.avatarView, datas.get(position).getAvatar());
        viewHolder.nameText.setText(datas.get(position).getNickname());
        viewHolder.timeText.setText(datas.get(position).getPostime());
        viewHolder.numText.setText(datas.get(position).getZan());
        // The anonymous listener needs a final reference. It reads contentText when clicked, so it
        // copies the title the row shows at that moment, even after the view has been reused for
        // another position.
        final SignViewHolder holder = viewHolder;
        // Setting the listener on each bind replaces the previous one, so listeners never pile up
        // on a recycled view.
        viewHolder.copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // trim drops leading and trailing whitespace from the shown title before it goes
                // to the clipboard.
                cm.setText(holder.contentText.getText().toString().trim());
                Toast.makeText(context, "已复制到粘贴板，快去粘贴吧！", Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }

    private class SignViewHolder {
        TextView contentText;
        CircleImageView avatarView;
        TextView nameText;
        TextView timeText;
        TextView numText;
        TextView copyText;

        private SignViewHolder() {
        }
    }
}
