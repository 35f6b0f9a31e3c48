/*
 * Generated view binding for MainFragment: the constructor looks up each view in the source
 * layout, stores it in the fragment's fields and routes clicks from nine of them to the fragment's
 * single onViewClicked handler. The binder keeps its own references to every clickable view so
 * unbind can detach their listeners even after the fragment's fields are cleared. The constructor
 * must run after the fragment's layout is inflated, and unbind may be called only once per
 * binding.
 */
package com.cynorel.dianzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.widght.FlashTextView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove the listener set on it.
   */
  private View viewActionRightIv;

  private View viewActionLeftFlashTv;

  private View viewZanLl;

  private View viewOtherLl;

  private View viewQianmingLl;

  private View viewReplaceZanLl;

  private View viewBeijingLl;

  private View viewPifuLl;

  private View viewTouxiangLl;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, using the quoted description, if the layout has no view with
    // this id.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    // Lookup and cast are split here because the same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.zan_ll, "field 'mZanLl' and method 'onViewClicked'");
    // castView fails if the view found under zan_ll is not a LinearLayout.
    target.mZanLl = Utils.castView(view, R.id.zan_ll, "field 'mZanLl'", LinearLayout.class);
    viewZanLl = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so double taps do not reach
    // onViewClicked twice; every listener here calls the same method, which must tell the views
    // apart by the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beijing_ll, "field 'mBeijingLl' and method 'onViewClicked'");
    target.mBeijingLl = Utils.castView(view, R.id.beijing_ll, "field 'mBeijingLl'", LinearLayout.class);
    viewBeijingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang_ll, "field 'mTouxiangLl' and method 'onViewClicked'");
    target.mTouxiangLl = Utils.castView(view, R.id.touxiang_ll, "field 'mTouxiangLl'", LinearLayout.class);
    viewTouxiangLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pifu_ll, "field 'mPifuLl' and method 'onViewClicked'");
    target.mPifuLl = Utils.castView(view, R.id.pifu_ll, "field 'mPifuLl'", LinearLayout.class);
    viewPifuLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianming_ll, "field 'mQianmingLl' and method 'onViewClicked'");
    target.mQianmingLl = Utils.castView(view, R.id.qianming_ll, "field 'mQianmingLl'", LinearLayout.class);
    viewQianmingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'mOtherLl' and method 'onViewClicked'");
    target.mOtherLl = Utils.castView(view, R.id.other_ll, "field 'mOtherLl'", LinearLayout.class);
    viewOtherLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_zan_ll, "field 'mReplaceZanLl' and method 'onViewClicked'");
    target.mReplaceZanLl = Utils.castView(view, R.id.replace_zan_ll, "field 'mReplaceZanLl'", LinearLayout.class);
    viewReplaceZanLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mActionLeftTv is bound with no click listener, so it has no view* field to clean up.
    target.mActionLeftTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'mActionLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_right_iv, "field 'mActionRightIv' and method 'onViewClicked'");
    target.mActionRightIv = Utils.castView(view, R.id.action_right_iv, "field 'mActionRightIv'", ImageView.class);
    viewActionRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view must be a FlashTextView, the app's own widget, and is the only field bound without
    // the m prefix.
    view = Utils.findRequiredView(source, R.id.action_left_flash_tv, "field 'actionLeftFlashTv' and method 'onViewClicked'");
    target.actionLeftFlashTv = Utils.castView(view, R.id.action_left_flash_tv, "field 'actionLeftFlashTv'", FlashTextView.class);
    viewActionLeftFlashTv = view;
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
    // A second unbind, or one on a binding already cleared, fails here instead of dereferencing
    // null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first so the fragment stops holding views from a layout that is
    // going away.
    target.mCenterTitle = null;
    target.mZanLl = null;
    target.mBeijingLl = null;
    target.mTouxiangLl = null;
    target.mPifuLl = null;
    target.mQianmingLl = null;
    target.mOtherLl = null;
    target.mReplaceZanLl = null;
    target.mActionLeftTv = null;
    target.mActionRightIv = null;
    target.actionLeftFlashTv = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // fragment and could outlive this binding through the view.
    viewZanLl.setOnClickListener(null);
    viewZanLl = null;
    viewBeijingLl.setOnClickListener(null);
    viewBeijingLl = null;
    viewTouxiangLl.setOnClickListener(null);
    viewTouxiangLl = null;
    viewPifuLl.setOnClickListener(null);
    viewPifuLl = null;
    viewQianmingLl.setOnClickListener(null);
    viewQianmingLl = null;
    viewOtherLl.setOnClickListener(null);
    viewOtherLl = null;
    viewReplaceZanLl.setOnClickListener(null);
    viewReplaceZanLl = null;
    viewActionRightIv.setOnClickListener(null);
    viewActionRightIv = null;
    viewActionLeftFlashTv.setOnClickListener(null);
    viewActionLeftFlashTv = null;

    // Cleared last; from here on, any further unbind call throws.
    this.target = null;
  }
}
