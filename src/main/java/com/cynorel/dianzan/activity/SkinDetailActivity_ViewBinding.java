/*
 * Attaches SkinDetailActivity's fields by id, then routes taps on four views to onViewClicked: the
 * left icon, set_skin, save_skin and the right icon. The constructor wires everything in one pass,
 * and unbind, allowed once, nulls the fields and detaches every listener. A missing id in the
 * layout fails inside the constructor.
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

public class SkinDetailActivity_ViewBinding<T extends SkinDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null blocks a repeated unbind.
   */
  protected T target;

  private View viewActionLeftIv;

  private View viewSetSkin;

  private View viewSaveSkin;

  /**
   * The right icon has no activity field, so only this reference lets unbind detach its listener.
   */
  private View viewActionRightIv;

  @UiThread
  public SkinDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    // The image view is bound without a listener, so it is not among the views kept for unbinding.
    target.mSkinDetailIv = Utils.findRequiredViewAsType(source, R.id.skin_detail_iv, "field 'mSkinDetailIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_skin, "field 'mSetSkin' and method 'onViewClicked'");
    target.mSetSkin = Utils.castView(view, R.id.set_skin, "field 'mSetSkin'", TextView.class);
    viewSetSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_skin, "field 'mSaveSkin' and method 'onViewClicked'");
    target.mSaveSkin = Utils.castView(view, R.id.save_skin, "field 'mSaveSkin'", TextView.class);
    viewSaveSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout must contain action_right_iv even though the activity's click switch ignores it;
    // if it is absent, binding fails.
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
    // A second unbind throws instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mSkinDetailIv = null;
    target.mSetSkin = null;
    target.mSaveSkin = null;

    // Removing the listeners drops their captured reference to the activity.
    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;
    viewSetSkin.setOnClickListener(null);
    viewSetSkin = null;
    viewSaveSkin.setOnClickListener(null);
    viewSaveSkin = null;
    viewActionRightIv.setOnClickListener(null);
    viewActionRightIv = null;

    // Cleared last, once all other references have been released.
    this.target = null;
  }
}
