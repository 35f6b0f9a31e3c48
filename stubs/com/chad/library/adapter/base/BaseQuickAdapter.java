// Stand-in for BaseRecyclerViewAdapterHelper 2.x's adapter (com.chad.library.adapter.base.
// BaseQuickAdapter), which is not served here. Only the members the adapters and screens call: one
// item layout, header rows before the data, item-child clicks and load-more paging.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T, each row inflated from one layout and filled by
 * {@link #convert}. Header views come first and take the first positions; positions given to
 * listeners are data positions (headers not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types from here on are header rows, one per header view. */
    private static final int HEADER_VIEW_TYPE = 0x10000000;
    private static final int DATA_VIEW_TYPE = 0;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> headerViews = new ArrayList<>();
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private int preLoadNumber = 1;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadAnimation;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Replaces the data; paging starts again (load-more is enabled again if a listener is set).
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loading = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current data.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position, or null outside the data.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Adds a header row after those already added; data positions shift by one.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyItemInserted(headerViews.size() - 1);
    }

    public int getHeaderLayoutCount() {
        return headerViews.size();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * How many rows before the end binding a row asks for the next page.
     */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber >= 0) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    /**
     * Turns on paging: when a row near the end of the data is bound (as the list is laid out or
     * scrolled), the listener is asked for the next page, once until loadMoreComplete.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreRecyclerView = recyclerView;
        this.loadMoreEnabled = true;
        this.loading = false;
    }

    /**
     * The requested page has arrived; the next one may be asked for.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * There are no more pages; no further requests until setNewData.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * As {@link #loadMoreEnd()}; gone would hide the "no more" footer, which this stand-in does not
     * draw.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnabled = false;
    }

    /**
     * Rows would animate in as they appear; the stand-in only records the wish.
     */
    public void openLoadAnimation() {
        loadAnimation = true;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW_TYPE + position;
        }
        return DATA_VIEW_TYPE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType >= HEADER_VIEW_TYPE) {
            view = headerViews.get(viewType - HEADER_VIEW_TYPE);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int headers = getHeaderLayoutCount();
        if (position >= headers) {
            convert(holder, mData.get(position - headers));
        }
        checkLoadMore(position);
    }

    /**
     * Header rows take the whole width of a grid.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < getHeaderLayoutCount() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * Asks for the next page when the bound row is within preLoadNumber rows of the end. The call
     * is posted so that it does not run during layout.
     */
    private void checkLoadMore(int position) {
        if (loadMoreListener == null || !loadMoreEnabled || loading || mData.isEmpty()) {
            return;
        }
        if (position < getItemCount() - preLoadNumber - 1) {
            return;
        }
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.post(request);
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
