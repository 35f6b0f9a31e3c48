/*
 * Connects MineFragment's bound view fields and its click handler to the inflated layout. The
 * constructor finds each view by id in source and casts it into the fragment's field. For the nine
 * clickable ids it also attaches a listener that calls onViewClicked, and keeps that view in a
 * field of its own. unbind reverses this: it nulls the fragment's fields, detaches and drops the
 * listeners, and clears target so a second call throws.
 */
package com.cynorel.dianzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T, so a subclass of MineFragment binds through the same code. target is held only
 * until unbind.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the fragment's
   * fields are null.
   */
  private View actionRightView;

  private View upZanLimitView;

  private View redBankView;

  private View redBankOutView;

  private View friendRlView;

  private View zanedRlView;

  private View questionRlView;

  private View openVipIvView;

  private View redBagRlView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the text names the field and
    // method for that error message. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mActionRight' and method 'onViewClicked'");
    target.mActionRight = Utils.castView(view, R.id.action_right, "field 'mActionRight'", TextView.class);
    actionRightView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without clicks use findRequiredViewAsType, which finds and casts in one step and
    // keeps no reference here.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mZanLimitDay = Utils.findRequiredViewAsType(source, R.id.zan_limit_day, "field 'mZanLimitDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_zan_limit, "field 'mUpZanLimit' and method 'onViewClicked'");
    target.mUpZanLimit = Utils.castView(view, R.id.up_zan_limit, "field 'mUpZanLimit'", TextView.class);
    upZanLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_bank, "field 'mRedBank' and method 'onViewClicked'");
    target.mRedBank = Utils.castView(view, R.id.red_bank, "field 'mRedBank'", TextView.class);
    redBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_bank_out, "field 'mRedBankOut' and method 'onViewClicked'");
    target.mRedBankOut = Utils.castView(view, R.id.red_bank_out, "field 'mRedBankOut'", TextView.class);
    redBankOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_rl, "field 'mFriendRl' and method 'onViewClicked'");
    target.mFriendRl = Utils.castView(view, R.id.friend_rl, "field 'mFriendRl'", RelativeLayout.class);
    friendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zaned_rl, "field 'mZanedRl' and method 'onViewClicked'");
    target.mZanedRl = Utils.castView(view, R.id.zaned_rl, "field 'mZanedRl'", RelativeLayout.class);
    zanedRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_rl, "field 'mQuestionRl' and method 'onViewClicked'");
    target.mQuestionRl = Utils.castView(view, R.id.question_rl, "field 'mQuestionRl'", RelativeLayout.class);
    questionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_vip_iv, "field 'openVipIv' and method 'onViewClicked'");
    target.openVipIv = Utils.castView(view, R.id.open_vip_iv, "field 'openVipIv'", ImageView.class);
    openVipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_bag_rl, "field 'redBagRl' and method 'onViewClicked'");
    target.redBagRl = Utils.castView(view, R.id.red_bag_rl, "field 'redBagRl'", RelativeLayout.class);
    redBagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once. A null value means unbind has already run, and this is reported as an
    // error instead of being silently repeated.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields releases the views, so MineFragment code that runs afterwards
    // sees null views.
    target.mActionRight = null;
    target.mCenterTitle = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mZanLimitDay = null;
    target.mUpZanLimit = null;
    target.mRedBank = null;
    target.mRedBankOut = null;
    target.mFriendRl = null;
    target.mZanedRl = null;
    target.mQuestionRl = null;
    target.mVipIv = null;
    target.openVipIv = null;
    target.redBagRl = null;

    // Listeners are detached so the views no longer hold closures that reference target.
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    upZanLimitView.setOnClickListener(null);
    upZanLimitView = null;
    redBankView.setOnClickListener(null);
    redBankView = null;
    redBankOutView.setOnClickListener(null);
    redBankOutView = null;
    friendRlView.setOnClickListener(null);
    friendRlView = null;
    zanedRlView.setOnClickListener(null);
    zanedRlView = null;
    questionRlView.setOnClickListener(null);
    questionRlView = null;
    openVipIvView.setOnClickListener(null);
    openVipIvView = null;
    redBagRlView.setOnClickListener(null);
    redBagRlView = null;

    // Cleared last, and this is what makes a second call throw.
    this.target = null;
  }
}
