/*
 * Butter Knife binding for SignActivity. The constructor finds the seven bound views in the source
 * view, casting each to its field type, and routes clicks on the left and right action icons to
 * onViewClicked. The two click targets are also kept in fields, so unbind can remove their
 * listeners after it clears the activity's view fields.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the left icon's click listener.
   */
  private View view2131296284;

  /**
   * The right icon, held for the same reason; the activity has no field for it.
   */
  private View view2131296292;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    view2131296284 = view;
    // Debouncing listener: a second click that arrives before it re-arms is dropped, so the back
    // action runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mSignTabbarContent = Utils.findRequiredViewAsType(source, R.id.sign_tabbar_content, "field 'mSignTabbarContent'", LinearLayout.class);
    target.mSignTabbarHsl = Utils.findRequiredViewAsType(source, R.id.sign_tabbar_hsl, "field 'mSignTabbarHsl'", HorizontalScrollView.class);
    target.mSignTabbarLl = Utils.findRequiredViewAsType(source, R.id.sign_tabbar_ll, "field 'mSignTabbarLl'", LinearLayout.class);
    target.mSignLv = Utils.findRequiredViewAsType(source, R.id.sign_lv, "field 'mSignLv'", ListView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    // Found with findRequiredView only, because the view is never stored on the activity; a
    // missing view still makes binding fail.
    view = Utils.findRequiredView(source, R.id.action_right_iv, "method 'onViewClicked'");
    view2131296292 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mSignTabbarContent = null;
    target.mSignTabbarHsl = null;
    target.mSignTabbarLl = null;
    target.mSignLv = null;
    target.mSrfl = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // listeners.
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;

    this.target = null;
  }
}
