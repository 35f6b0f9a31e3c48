/*
 * Fills HeadImgActivity's three view fields from the given root and makes clicks on the back
 * button call onViewClicked. unbind clears those fields, removes that one listener and drops the
 * target, and a second call throws IllegalStateException.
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

public class HeadImgActivity_ViewBinding<T extends HeadImgActivity> implements Unbinder {
  protected T target;

  private View actionLeftView;

  @UiThread
  public HeadImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    // Kept only so that unbind can remove this view's click listener.
    actionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The bound method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.headImgRv = Utils.findRequiredViewAsType(source, R.id.headImg_rv, "field 'headImgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionLeftIv = null;
    target.centerTitle = null;
    target.headImgRv = null;

    actionLeftView.setOnClickListener(null);
    actionLeftView = null;

    this.target = null;
  }
}
