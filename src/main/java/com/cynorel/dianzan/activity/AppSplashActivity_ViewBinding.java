/*
 * Binds the TMSh_container view from the layout into the activity's mTMShTmView field, and clears
 * that field again on unbind.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMShTmView;
import com.cynorel.dianzan.R;

public class AppSplashActivity_ViewBinding<T extends AppSplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppSplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no TMSh_container view of that type, naming
    // the field in its message.
    target.mTMShTmView = Utils.findRequiredViewAsType(source, R.id.TMSh_container, "field 'mTMShTmView'", TMShTmView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTMShTmView = null;

    this.target = null;
  }
}
