/*
 * Feeds a RecyclerView with image groups, one row each, followed by a single footer row. Each row
 * shows the group's logo, image count, owner avatar, nickname and like count. Rows are counted the
 * same way as in IconListAdapter: no rows for an empty list, otherwise the group count plus one,
 * with the footer last. A tap passes the row view and the group's id, post time and label to an
 * optional listener. On every bind the footer hides its progress bar and loading text.
 */
package com.cynorel.dianzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.TxImgGroupBean;
import com.cynorel.dianzan.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImgGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_ICON = 0;
    private static final int ITEM_TYPE_FOOT = 1;
    /**
     * Starts as an empty list so getItemCount works before setData is called; setData keeps the
     * caller's list by reference.
     */
    private List<TxImgGroupBean.ResultBean> data = new ArrayList<>();
    private Context context;
    private ImgGroupItemClickListener listener;

    public ImgGroupAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ImgGroupItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TxImgGroupBean.ResultBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // For example, 10 groups give 11 rows, and row 10 is the footer.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 equals the count only at the last row, which is the one left for the
        // footer.
        return ((position + 1) == getItemCount()) ? ITEM_TYPE_FOOT : ITEM_TYPE_ICON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TYPE_ICON) {
            // Group rows use item_icon; the footer uses the item_foot layout that IconListAdapter
            // also uses.
            View v = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);
            holder = new ImgGroupViewHolder(v);
        } else if (viewType == ITEM_TYPE_FOOT) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new ImgGroupFootViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImgGroupViewHolder) {
            // Only group rows reach this branch, so position is always below data.size() and
            // get(position) is in range.
            ImageLoader.loadImg(((ImgGroupViewHolder) holder).iconView, data.get(position).getLogo());
            ((ImgGroupViewHolder) holder).numText.setText(data.get(position).getImage_count());
            ImageLoader.loadImg(((ImgGroupViewHolder) holder).avatarView, data.get(position).getAvatar());
            ((ImgGroupViewHolder) holder).nameText.setText(data.get(position).getNickname());
            ((ImgGroupViewHolder) holder).likeText.setText(data.get(position).getZan());
            // A listener set after a row was bound reaches that row only when it is bound again.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        // The position is read at click time. Only the id, post time and label go
                        // to the listener; the group bean itself stays in the adapter.
                        listener.onItemClick(holder.itemView, data.get(layoutPosition).getGroup_id(), data.get(layoutPosition).getPostime(), data.get(layoutPosition).getLabel());
                    }
                });
            }
        }

        // Both footer indicators are hidden on every bind, so the footer row never shows the
        // progress bar or the loading text.
        if (holder instanceof ImgGroupFootViewHolder) {
            ((ImgGroupFootViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((ImgGroupFootViewHolder) holder).loadingText.setVisibility(View.GONE);
        }
    }

    public interface ImgGroupItemClickListener {
        void onItemClick(View clickView, String groupId, String time, String label);
    }

    /**
     * Looks up each child view once per holder, so a bind only sets contents.
     */
    static class ImgGroupViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        CircleImageView avatarView;
        TextView numText;
        TextView nameText;
        TextView likeText;

        public ImgGroupViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.icon_iv);
            numText = (TextView) itemView.findViewById(R.id.icon_num);
            avatarView = (CircleImageView) itemView.findViewById(R.id.icon_civ);
            nameText = (TextView) itemView.findViewById(R.id.icon_name);
            likeText = (TextView) itemView.findViewById(R.id.icon_like);
        }
    }

    static class ImgGroupFootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;

        public ImgGroupFootViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            loadingText = (TextView) itemView.findViewById(R.id.loading_tv);
        }
    }
}
