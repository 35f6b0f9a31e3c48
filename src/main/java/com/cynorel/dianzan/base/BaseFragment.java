/*
 * Gives fragments a fixed setup: onAttach keeps the context, onCreateView inflates getLayoutId(),
 * binds the views with ButterKnife and calls initView(), and onDestroyView unbinds them.
 * afterInit() does nothing here, and this class never calls it.
 */
package com.cynorel.dianzan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the views and runs initView(). Subclasses call afterInit()
 * themselves where they need their models.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs.
     */
    protected Context context;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so that onDestroyView can release the bindings when the view goes away while the
        // fragment lives on.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void afterInit() {
    }
}
