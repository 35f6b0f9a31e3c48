/*
 * Attaches SkinActivity's view fields to the views found by id under a source view, and sends taps
 * on the left and right action icons to the activity's onViewClicked. The constructor does every
 * lookup and listener wiring at once. unbind then reverses it and may run only once per binding.
 * Each lookup uses a ButterKnife required-view helper, so a layout without one of these ids fails
 * here and not later in the activity.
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

public class SkinActivity_ViewBinding<T extends SkinActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewActionLeftIv;

  /**
   * The right icon gets no field on the activity, so this is the only reference to it.
   */
  private View viewActionRightIv;

  @UiThread
  public SkinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    // The debouncing listener forwards one tap and drops repeat taps that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mSkinTabbarContent = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_content, "field 'mSkinTabbarContent'", LinearLayout.class);
    target.mSkinTabbarHsl = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_hsl, "field 'mSkinTabbarHsl'", HorizontalScrollView.class);
    target.mSkinTabbarLl = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_ll, "field 'mSkinTabbarLl'", LinearLayout.class);
    target.mSkinRv = Utils.findRequiredViewAsType(source, R.id.skin_rv, "field 'mSkinRv'", RecyclerView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    // Bound only for its click, with no activity field.
    view = Utils.findRequiredView(source, R.id.action_right_iv, "method 'onViewClicked'");
    viewActionRightIv = view;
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
    // Calling unbind twice fails here, not with a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mSkinTabbarContent = null;
    target.mSkinTabbarHsl = null;
    target.mSkinTabbarLl = null;
    target.mSkinRv = null;
    target.mSrfl = null;

    // The anonymous listeners capture target, so clearing them lets the views stop referencing the
    // activity.
    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;
    viewActionRightIv.setOnClickListener(null);
    viewActionRightIv = null;

    this.target = null;
  }
}
