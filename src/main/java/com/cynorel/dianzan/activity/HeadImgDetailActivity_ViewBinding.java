/*
 * Wires HeadImgDetailActivity's views by id. The back icon, title and grid fields are assigned
 * from the source view, and clicks on the back icon go through a debounced listener to
 * onViewClicked, which finishes the activity. unbind undoes this by nulling the fields and
 * removing the listener, and may be called only once.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class HeadImgDetailActivity_ViewBinding<T extends HeadImgDetailActivity> implements Unbinder {
  protected T target;

  private View actionLeftIvView;

  @UiThread
  public HeadImgDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    actionLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.detailHeadRv = Utils.findRequiredViewAsType(source, R.id.detail_head_rv, "field 'detailHeadRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionLeftIv = null;
    target.centerTitle = null;
    target.detailHeadRv = null;

    // The listener is removed so the icon no longer calls back into the finished activity.
    actionLeftIvView.setOnClickListener(null);
    actionLeftIvView = null;

    this.target = null;
  }
}
