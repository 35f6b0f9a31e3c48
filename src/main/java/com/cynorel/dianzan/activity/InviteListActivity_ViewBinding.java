/*
 * Binds InviteListActivity's four view fields from a layout root. Clicks on the back arrow are
 * routed to onViewClicked through a debouncing listener. unbind clears the fields and that
 * listener, and it can be called only once.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class InviteListActivity_ViewBinding<T extends InviteListActivity> implements Unbinder {
  protected T target;

  private View actionLeftIvView;

  @UiThread
  public InviteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when action_left_iv is missing from the layout, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    actionLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, list and refresh layout take no clicks and are fetched and cast in one step.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mInviteListLv = Utils.findRequiredViewAsType(source, R.id.invite_list_lv, "field 'mInviteListLv'", ListView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after a previous unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mInviteListLv = null;
    target.mSrfl = null;

    actionLeftIvView.setOnClickListener(null);
    actionLeftIvView = null;

    this.target = null;
  }
}
