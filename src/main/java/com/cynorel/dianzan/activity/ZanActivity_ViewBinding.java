/*
 * Connects ZanActivity's nineteen view fields to views found in source by id and gives ten of them
 * debounced click listeners. Seven listeners call target.onClick, and three (use_code_tv,
 * yaoqing_tv and open_vip_tv) call target.onViewClicked, so each handler must tell its views apart
 * by id. Every view is required, so a missing id or a mismatched type in the layout throws during
 * construction. unbind reverses all of this once and throws on a second call.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZanActivity_ViewBinding<T extends ZanActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also held here, separately from the target's field, so unbind can still
   * detach its listener after the target fields are nulled.
   */
  private View viewProblemTv;

  private View viewStartOne;

  private View viewStartTwo;

  private View viewStartThree;

  private View viewParent;

  private View viewActionLeftIv;

  private View viewUseCodeTv;

  private View viewYaoqingTv;

  private View viewOpenVipTv;

  private View viewActionRightIv;

  @UiThread
  public ZanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; the first missing or mistyped view throws, and the views after it
    // are not bound.
    target.mOnlinNumTv = Utils.findRequiredViewAsType(source, R.id.onlinNum_tv, "field 'mOnlinNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.problem_tv, "field 'mProblemTv' and method 'onClick'");
    target.mProblemTv = Utils.castView(view, R.id.problem_tv, "field 'mProblemTv'", TextView.class);
    viewProblemTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast type must match the element type used in the layout, or binding throws here.
    target.mQqIcon = Utils.findRequiredViewAsType(source, R.id.qq_icon, "field 'mQqIcon'", CircleImageView.class);
    target.mGetPointQq = Utils.findRequiredViewAsType(source, R.id.get_point_qq, "field 'mGetPointQq'", EditText.class);
    target.mAllPointNum = Utils.findRequiredViewAsType(source, R.id.all_point_num, "field 'mAllPointNum'", TextView.class);
    target.mTodaySendNum = Utils.findRequiredViewAsType(source, R.id.today_send_num, "field 'mTodaySendNum'", TextView.class);
    target.mTodayGetNum = Utils.findRequiredViewAsType(source, R.id.today_get_num, "field 'mTodayGetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_one, "field 'mStartOne' and method 'onClick'");
    target.mStartOne = Utils.castView(view, R.id.start_one, "field 'mStartOne'", TextView.class);
    viewStartOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_two, "field 'mStartTwo' and method 'onClick'");
    target.mStartTwo = Utils.castView(view, R.id.start_two, "field 'mStartTwo'", TextView.class);
    viewStartTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_three, "field 'mStartThree' and method 'onClick'");
    target.mStartThree = Utils.castView(view, R.id.start_three, "field 'mStartThree'", TextView.class);
    viewStartThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container with id parent also gets a listener, so onClick must expect that id alongside
    // the buttons.
    view = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'onClick'");
    target.mParent = Utils.castView(view, R.id.parent, "field 'mParent'", LinearLayout.class);
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // TextSwitcher must match the layout's element type, as with every other lookup.
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextSwitcher.class);
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onClick'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // From here on, three views route to onViewClicked rather than onClick.
    view = Utils.findRequiredView(source, R.id.use_code_tv, "field 'useCodeTv' and method 'onViewClicked'");
    target.useCodeTv = Utils.castView(view, R.id.use_code_tv, "field 'useCodeTv'", TextView.class);
    viewUseCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqing_tv, "field 'yaoqingTv' and method 'onViewClicked'");
    target.yaoqingTv = Utils.castView(view, R.id.yaoqing_tv, "field 'yaoqingTv'", TextView.class);
    viewYaoqingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'openVipTv' and method 'onViewClicked'");
    target.openVipTv = Utils.castView(view, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
    viewOpenVipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right action icon routes back to onClick, like the other seven listeners.
    view = Utils.findRequiredView(source, R.id.action_right_iv, "field 'actionRightIv' and method 'onClick'");
    target.actionRightIv = Utils.castView(view, R.id.action_right_iv, "field 'actionRightIv'", ImageView.class);
    viewActionRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target fields are nulled first, so the activity stops referencing the views after
    // unbind.
    target.mOnlinNumTv = null;
    target.mProblemTv = null;
    target.mQqIcon = null;
    target.mGetPointQq = null;
    target.mAllPointNum = null;
    target.mTodaySendNum = null;
    target.mTodayGetNum = null;
    target.mStartOne = null;
    target.mStartTwo = null;
    target.mStartThree = null;
    target.mParent = null;
    target.mTopTv = null;
    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.codeEt = null;
    target.useCodeTv = null;
    target.yaoqingTv = null;
    target.openVipTv = null;
    target.actionRightIv = null;

    // Each listener is detached before its reference is dropped; the listeners are independent, so
    // their order here does not matter.
    viewProblemTv.setOnClickListener(null);
    viewProblemTv = null;
    viewStartOne.setOnClickListener(null);
    viewStartOne = null;
    viewStartTwo.setOnClickListener(null);
    viewStartTwo = null;
    viewStartThree.setOnClickListener(null);
    viewStartThree = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;
    viewUseCodeTv.setOnClickListener(null);
    viewUseCodeTv = null;
    viewYaoqingTv.setOnClickListener(null);
    viewYaoqingTv = null;
    viewOpenVipTv.setOnClickListener(null);
    viewOpenVipTv = null;
    viewActionRightIv.setOnClickListener(null);
    viewActionRightIv = null;

    // Clearing target last arms the guard at the top, so any later unbind throws.
    this.target = null;
  }
}
