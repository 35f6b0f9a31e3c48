/*
 * Binds ImgFragment's three view fields from an inflated layout and sends clicks on action_right
 * to onViewClicked. unbind undoes both, and it works only once per binding.
 */
package com.cynorel.dianzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class ImgFragment_ViewBinding<T extends ImgFragment> implements Unbinder {
  protected T target;

  private View actionRightView;

  @UiThread
  public ImgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.action_right, "field 'actionRight' and method 'onViewClicked'");
    target.actionRight = Utils.castView(view, R.id.action_right, "field 'actionRight'", TextView.class);
    // Kept so unbind can remove the click listener.
    actionRightView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.goodImgRv = Utils.findRequiredViewAsType(source, R.id.good_img_rv, "field 'goodImgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionRight = null;
    target.centerTitle = null;
    target.goodImgRv = null;

    actionRightView.setOnClickListener(null);
    actionRightView = null;

    this.target = null;
  }
}
