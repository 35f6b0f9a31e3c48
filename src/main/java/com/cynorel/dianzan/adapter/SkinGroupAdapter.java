/*
 * Feeds a RecyclerView with image groups, each row showing a cover image, image count, uploader
 * avatar, nickname and like count, with one footer row after the groups. getItemCount and
 * getItemViewType together make the last position the footer, onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills group rows from dataList and hides the footer's
 * progress bar and text. A click on a group row is passed to the registered OnGroupClickListener
 * with that row's group id, post time and label.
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

public class SkinGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked again in onCreateViewHolder; the two
     * values only need to differ.
     */
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 0;

    private OnGroupClickListener itemClickListener;

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<TxImgGroupBean.ResultBean> dataList = new ArrayList<>();

    private Context context;

    public SkinGroupAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnGroupClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not notify the RecyclerView, so
     * the caller has to request a refresh after setting or changing data.
     */
    public void setData(List<TxImgGroupBean.ResultBean> list) {
        this.dataList = list;
    }

    // one extra row for the footer when there is data
    @Override
    public int getItemCount() {
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 3 groups getItemCount is 4, and only
        // position 3 (3 + 1 == 4) gets VIEW_TYPE_FOOTER; an empty list gives a count of 0, so no
        // footer is asked for then.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two getItemViewType produces.
        RecyclerView.ViewHolder viewHolder = null;

        View view;

        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false);
            viewHolder = new GroupViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupViewHolder) {
            // Group rows index dataList with the adapter position directly; the footer never takes
            // this branch, so position stays below dataList.size().
            ImageLoader.loadImg(((GroupViewHolder) holder).image, dataList.get(position).getLogo());
            ((GroupViewHolder) holder).countText.setText(dataList.get(position).getImage_count());

            ImageLoader.loadImg(((GroupViewHolder) holder).avatar,dataList.get(position).getAvatar());

            ((GroupViewHolder) holder).nicknameText.setText(dataList.get(position).getNickname());

            ((GroupViewHolder) holder).likeText.setText(dataList.get(position).getZan());
            // The handler is attached only if a listener was registered before this row was bound;
            // rows bound earlier get none until they are bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time instead of the bound position, because
                        // the holder may have moved or been rebound to another row since
                        // onBindViewHolder ran.
                        int pos = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, dataList.get(pos).getGroup_id(), dataList.get(pos).getPostime(), dataList.get(pos).getLabel());
                    }
                });
            }
        }
        // The footer is bound with both its progress bar and loading text hidden, so neither shows
        // at the end of the list.
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FootViewHolder) holder).loadingText.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the views of one item_skin row, looked up once in the constructor so binding does not
     * search the layout again.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView countText;

        CircleImageView avatar;

        TextView nicknameText;

        TextView likeText;


        public GroupViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.skin_iv);
            countText = (TextView) itemView.findViewById(R.id.skin_num);
            avatar = (CircleImageView) itemView.findViewById(R.id.skin_civ);
            nicknameText = (TextView) itemView.findViewById(R.id.skin_name);
            likeText = (TextView) itemView.findViewById(R.id.skin_like);

        }
    }

    /**
     * Holds the footer's progress bar and loading text, looked up once when the footer is
     * inflated.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView loadingText;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            loadingText = (TextView) itemView.findViewById(R.id.loading_tv);
        }
    }

    /**
     * Receives the clicked row's view and the group id, post time and label of its ResultBean.
     */
    public interface OnGroupClickListener {
        public void onItemClick(View view, String groupId, String postime, String label);
    }
}
