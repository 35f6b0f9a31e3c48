/*
 * Binds IconActivity's views by id into its fields. Clicks on the left and right header icons go
 * through debounced listeners to onViewClicked(View), which switches on the id. unbind clears
 * every field and both listeners and can run only once.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class IconActivity_ViewBinding<T extends IconActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are held here so unbind can detach their listeners.
   */
  private View actionLeftIvView;

  private View actionRightIvView;

  @UiThread
  public IconActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    actionLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mIconTabbarContent = Utils.findRequiredViewAsType(source, R.id.icon_tabbar_content, "field 'mIconTabbarContent'", LinearLayout.class);
    target.mIconTabbarHsl = Utils.findRequiredViewAsType(source, R.id.icon_tabbar_hsl, "field 'mIconTabbarHsl'", HorizontalScrollView.class);
    target.mIconTabbarLl = Utils.findRequiredViewAsType(source, R.id.icon_tabbar_ll, "field 'mIconTabbarLl'", LinearLayout.class);
    target.mIconRv = Utils.findRequiredViewAsType(source, R.id.icon_rv, "field 'mIconRv'", RecyclerView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    // The right icon has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.action_right_iv, "method 'onViewClicked'");
    actionRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mIconTabbarContent = null;
    target.mIconTabbarHsl = null;
    target.mIconTabbarLl = null;
    target.mIconRv = null;
    target.mSrfl = null;

    // Listeners are removed so the views no longer call back into the finished activity.
    actionLeftIvView.setOnClickListener(null);
    actionLeftIvView = null;
    actionRightIvView.setOnClickListener(null);
    actionRightIvView = null;

    this.target = null;
  }
}
