/*
 * Connects BackGroundActivity's view fields to views found by id in a given root, and sends clicks
 * on five of them to onViewClicked. The constructor looks up each required view and casts it to
 * the field's type. For clickable views it also keeps the view in a field, so that unbind can
 * later remove the listener. unbind clears the activity's view fields, detaches the listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BackGroundActivity_ViewBinding<T extends BackGroundActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept in these fields only so that unbind can remove those
   * listeners.
   */
  private View actionLeftView;

  private View changeBgView;

  private View changeTvView;

  private View saveBgView;

  private View changeStyleView;

  @UiThread
  public BackGroundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    actionLeftView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mBackgroudIv = Utils.findRequiredViewAsType(source, R.id.backgroud_iv, "field 'mBackgroudIv'", ImageView.class);
    target.mBackgroudCiv = Utils.findRequiredViewAsType(source, R.id.backgroud_civ, "field 'mBackgroudCiv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.change_bg, "field 'mChangeBg' and method 'onViewClicked'");
    target.mChangeBg = Utils.castView(view, R.id.change_bg, "field 'mChangeBg'", TextView.class);
    changeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tv, "field 'mChangeTv' and method 'onViewClicked'");
    target.mChangeTv = Utils.castView(view, R.id.change_tv, "field 'mChangeTv'", TextView.class);
    changeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_bg, "field 'mSaveBg' and method 'onViewClicked'");
    target.mSaveBg = Utils.castView(view, R.id.save_bg, "field 'mSaveBg'", TextView.class);
    saveBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBackgroudEditTv = Utils.findRequiredViewAsType(source, R.id.backgroud_edit_tv, "field 'mBackgroudEditTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_style, "field 'changeStyle' and method 'onViewClicked'");
    target.changeStyle = Utils.castView(view, R.id.change_style, "field 'changeStyle'", TextView.class);
    changeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null once the bindings have been cleared, which makes a second unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mBackgroudIv = null;
    target.mBackgroudCiv = null;
    target.mChangeBg = null;
    target.mChangeTv = null;
    target.mSaveBg = null;
    target.mBackgroudEditTv = null;
    target.changeStyle = null;

    // The listeners are removed so that these views no longer call into the activity.
    actionLeftView.setOnClickListener(null);
    actionLeftView = null;
    changeBgView.setOnClickListener(null);
    changeBgView = null;
    changeTvView.setOnClickListener(null);
    changeTvView = null;
    saveBgView.setOnClickListener(null);
    saveBgView = null;
    changeStyleView.setOnClickListener(null);
    changeStyleView = null;

    this.target = null;
  }
}
