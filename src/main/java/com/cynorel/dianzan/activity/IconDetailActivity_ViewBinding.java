/*
 * Binds IconDetailActivity's views by id. Clicks on the back, right, save and set views go through
 * debounced listeners to the single onViewClicked(View), which tells them apart by id. Each
 * clickable view is also kept in its own field so unbind can remove its listener. unbind then
 * nulls the activity's fields and may run only once.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class IconDetailActivity_ViewBinding<T extends IconDetailActivity> implements Unbinder {
  protected T target;

  private View actionLeftIvView;

  /**
   * Held only for unbinding, since the right icon has no field in the activity.
   */
  private View actionRightIvView;

  private View setIconView;

  private View saveIconView;

  @UiThread
  public IconDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id, so a missing view fails early rather than
    // at first use.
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
    target.mIconDetailIv = Utils.findRequiredViewAsType(source, R.id.icon_detail_iv, "field 'mIconDetailIv'", ImageView.class);
    // The click is wired even though the activity does nothing for set_icon.
    view = Utils.findRequiredView(source, R.id.set_icon, "field 'mSetIcon' and method 'onViewClicked'");
    target.mSetIcon = Utils.castView(view, R.id.set_icon, "field 'mSetIcon'", TextView.class);
    setIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_icon, "field 'mSaveIcon' and method 'onViewClicked'");
    target.mSaveIcon = Utils.castView(view, R.id.save_icon, "field 'mSaveIcon'", TextView.class);
    saveIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right icon is looked up only for its click listener; the activity has no case for its
    // id, so its taps fall through the switch.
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mIconDetailIv = null;
    target.mSetIcon = null;
    target.mSaveIcon = null;

    // Each stored click view loses its listener before its reference is dropped.
    actionLeftIvView.setOnClickListener(null);
    actionLeftIvView = null;
    setIconView.setOnClickListener(null);
    setIconView = null;
    saveIconView.setOnClickListener(null);
    saveIconView = null;
    actionRightIvView.setOnClickListener(null);
    actionRightIvView = null;

    this.target = null;
  }
}
