/*
 * Binds the membership screen's seven views to VipActivity's fields and wires its clicks. The back
 * icon calls the no-argument onViewClicked, which finishes the activity, while the three plan
 * buttons call onViewClicked(View), which picks the plan by view id. Each lookup fails at once if
 * the layout lacks the id, naming the field in the error. unbind clears the fields first and the
 * listeners after, and a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a listener, held so unbind can detach them after the target's fields are
   * nulled.
   */
  private View actionLeftView;

  private View openVip1View;

  private View openVip2View;

  private View openVip3View;

  @UiThread
  public VipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    actionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon's listener ignores the clicked view and calls the overload without
        // arguments, unlike the three plan buttons below.
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_vip_1, "field 'openVip1' and method 'onViewClicked'");
    target.openVip1 = Utils.castView(view, R.id.open_vip_1, "field 'openVip1'", TextView.class);
    openVip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_2, "field 'openVip2' and method 'onViewClicked'");
    target.openVip2 = Utils.castView(view, R.id.open_vip_2, "field 'openVip2'", TextView.class);
    openVip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_3, "field 'openVip3' and method 'onViewClicked'");
    target.openVip3 = Utils.castView(view, R.id.open_vip_3, "field 'openVip3'", TextView.class);
    openVip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing stops a second pass from dereferencing
    // listener fields it has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionLeftIv = null;
    target.centerTitle = null;
    target.userIcon = null;
    target.userName = null;
    target.openVip1 = null;
    target.openVip2 = null;
    target.openVip3 = null;

    // Detaching the listeners drops their references to the captured target, so the views no
    // longer hold the activity after unbinding.
    actionLeftView.setOnClickListener(null);
    actionLeftView = null;
    openVip1View.setOnClickListener(null);
    openVip1View = null;
    openVip2View.setOnClickListener(null);
    openVip2View = null;
    openVip3View.setOnClickListener(null);
    openVip3View = null;

    this.target = null;
  }
}
