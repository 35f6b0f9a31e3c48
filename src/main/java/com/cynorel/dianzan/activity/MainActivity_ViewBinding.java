/*
 * Butter Knife binding for MainActivity: the constructor finds the container and tab content
 * FrameLayouts in the source view and stores them on the activity, and unbind clears them.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mTabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'mTabcontent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mTabcontent = null;

    this.target = null;
  }
}
