/*
 * Fills ZanListActivity's six view fields from a source view and routes clicks on the back arrow
 * to onViewClicked. unbind undoes each step. Every lookup goes through a required-view helper from
 * Utils, so a missing id or a view of the wrong type fails during construction and not later. The
 * clickable view is kept in its own field so its listener can be detached afterwards.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class ZanListActivity_ViewBinding<T extends ZanListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View actionLeftView;

  @UiThread
  public ZanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    actionLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mZanListLv = Utils.findRequiredViewAsType(source, R.id.zan_list_lv, "field 'mZanListLv'", ListView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    target.clickPointNum = Utils.findRequiredViewAsType(source, R.id.click_point_num, "field 'clickPointNum'", TextView.class);
    target.getPointNum = Utils.findRequiredViewAsType(source, R.id.get_point_num, "field 'getPointNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is cleared at the end, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mZanListLv = null;
    target.mSrfl = null;
    target.clickPointNum = null;
    target.getPointNum = null;

    actionLeftView.setOnClickListener(null);
    actionLeftView = null;

    this.target = null;
  }
}
