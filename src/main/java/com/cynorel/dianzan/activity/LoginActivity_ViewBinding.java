/*
 * Binds LoginActivity's QQ image to mQqLogin and sends its debounced clicks to onClick. unbind
 * clears both and throws if it is called again.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View qqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if qq_login is not in the layout, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'onClick'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    qqLoginView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQqLogin = null;

    // Detaching the listener drops its reference back to the activity.
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;

    this.target = null;
  }
}
