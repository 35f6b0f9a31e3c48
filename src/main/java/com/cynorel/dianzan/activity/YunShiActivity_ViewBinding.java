/*
 * Connects YunShiActivity's five view fields to views found in source. Clicks on both the back
 * icon and test_tv go to onViewClicked, which tells them apart by view id. The fields are usable
 * only after the constructor runs; unbind clears them, detaches both listeners, and throws if
 * called again.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class YunShiActivity_ViewBinding<T extends YunShiActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the target
   * fields are nulled.
   */
  private View viewActionLeftIv;

  private View viewTestTv;

  @UiThread
  public YunShiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if this view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.testEt = Utils.findRequiredViewAsType(source, R.id.test_et, "field 'testEt'", EditText.class);
    // The view variable is reused for the second clickable view; its earlier value is already
    // saved in viewActionLeftIv.
    view = Utils.findRequiredView(source, R.id.test_tv, "field 'testTv' and method 'onViewClicked'");
    target.testTv = Utils.castView(view, R.id.test_tv, "field 'testTv'", TextView.class);
    viewTestTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yunshiRv = Utils.findRequiredViewAsType(source, R.id.yunshi_rv, "field 'yunshiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionLeftIv = null;
    target.centerTitle = null;
    target.testEt = null;
    target.testTv = null;
    target.yunshiRv = null;

    // Removing the listeners drops the views' reference to the activity, which each anonymous
    // listener captured through target.
    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;
    viewTestTv.setOnClickListener(null);
    viewTestTv = null;

    this.target = null;
  }
}
