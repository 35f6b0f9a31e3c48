/*
 * Feeds a RecyclerView with icon URLs followed by a single footer row. An empty list gives no rows
 * at all, footer included. Otherwise the count is the list size plus one, and the last position
 * gets the footer type. Icons are loaded through ImageLoader, and clicks go to an optional
 * listener with the position, the list size and the URL. The footer's progress bar and loading
 * text are hidden on every bind.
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

public class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_ICON = 0;
    private static final int ITEM_TYPE_FOOT = 1;
    private List<String> data = new ArrayList<>();
    private Context context;
    private IconItemClickListener listener;

    public IconListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(IconItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it. The
     * caller has to notify the adapter itself after replacing it.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // For example, 3 URLs give 4 rows: positions 0 to 2 are icons and position 3 is the
        // footer.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, where position + 1 equals the count, gets the footer type.
        return ((position + 1) == getItemCount()) ? ITEM_TYPE_FOOT : ITEM_TYPE_ICON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TYPE_ICON) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_icon_list, parent, false);
            holder = new IconViewHolder(v);
        } else if (viewType == ITEM_TYPE_FOOT) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_foot, parent, false);
            holder = new IconFootViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconViewHolder) {
            ImageLoader.loadImg(((IconViewHolder) holder).iconView, data.get(position));
            // A listener set after a row was bound reaches that row only when it is bound again.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so the URL matches the
                        // row's place at the latest layout and not the place it had when it was
                        // bound.
                        int layoutPosition = holder.getLayoutPosition();
                        listener.onItemClick(holder.itemView, layoutPosition, data.size(), data.get(layoutPosition));
                    }
                });
            }
        }

        if (holder instanceof IconFootViewHolder) {
            ((IconFootViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((IconFootViewHolder) holder).loadingText.setVisibility(View.GONE);
        }
    }

    public interface IconItemClickListener{
        void onItemClick(View clickView, int clickPosition, int dataListSize, String item);
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;


        public IconViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.icon_list_item_iv);
        }
    }

    static class IconFootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;

        public IconFootViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            loadingText = (TextView) itemView.findViewById(R.id.loading_tv);
        }
    }
}
