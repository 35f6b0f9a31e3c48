/*
 * Base ListView adapter whose count, items and ids all come from datas; subclasses supply getView.
 */
package com.cynorel.dianzan.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items; subclasses write getView from datas and context.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> datas = new ArrayList<>();

    public DataListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<T> datas) {
        // The given list itself is kept, not copied, and the list view redraws; a null list would
        // make getCount throw.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
