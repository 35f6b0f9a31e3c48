/*
 * Generated view binding for MedioFragment that fills its one ProgressWebView field from the
 * inflated layout and clears it again in unbind.
 */
package com.cynorel.dianzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.widght.ProgressWebView;

public class MedioFragment_ViewBinding<T extends MedioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MedioFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no progressWebView view or it is not a
    // ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target marks the binding as used, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
