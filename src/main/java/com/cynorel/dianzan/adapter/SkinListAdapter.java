/*
 * Shows each URL in dataList as an image row, followed by one footer row when the list is not
 * empty. Counts and view types follow the same rule as in SkinGroupAdapter: the last position is
 * the footer. onBindViewHolder loads each URL through ImageLoader and hides the footer's progress
 * bar and text. A click on an image row reports its position, the number of URLs and the clicked
 * URL to the OnItemClickListener.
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
import com.cynorel.dianzan.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SkinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 0;

    private OnItemClickListener itemClickListener;

    private List<String> dataList = new ArrayList<>();

    private Context context;

    public SkinListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the caller's list without copying it or notifying the RecyclerView; a refresh must be
     * requested afterwards.
     */
    public void setData(List<String> list) {
        this.dataList = list;
    }

    // one extra row for the footer when there is data
    @Override
    public int getItemCount() {
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 URLs getItemCount is 6, so position 5 is the footer and positions 0 to 4 are
        // images.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        View view;

        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_skin_list, parent, false);
            viewHolder = new SkinViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SkinViewHolder) {
            // Image rows never include the footer position, so dataList.get(position) stays in
            // range.
            ImageLoader.loadImg(((SkinViewHolder) holder).image, dataList.get(position));
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taken at click time because the holder may have been rebound to a
                        // different row since it was bound here.
                        int pos = holder.getLayoutPosition();

                        // sum is dataList.size(), not getItemCount, so the footer is not counted:
                        // with 5 URLs it reports 5.
                        itemClickListener.onItemClick(holder.itemView, pos, dataList.size(), dataList.get(pos));
                    }
                });
            }
        }
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FootViewHolder) holder).loadingText.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the single ImageView of an item_skin_list row, found once when the row is inflated.
     */
    static class SkinViewHolder extends RecyclerView.ViewHolder {

        ImageView image;


        public SkinViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.skin_list_item_iv);

        }
    }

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
     * Receives the clicked view, its position, the total URL count and the URL at that position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int sum, String url);
    }
}
