/*
 * Binds the text-change screen's views to its activity fields and sends clicks on the back icon
 * and the three change buttons to the activity's single onViewClicked(View), which tells them
 * apart by the view passed in. The constructor looks up every view in the given source and fails
 * at once if the layout lacks one of the eight ids. unbind later clears those fields and click
 * listeners, and it can run only once per binding.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class TextChangeActivity_ViewBinding<T extends TextChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four holds a view that was given a click listener, kept so unbind can detach the
   * listener after the activity's own fields are cleared.
   */
  private View actionLeftView;

  private View change1View;

  private View change2View;

  private View change3View;

  @UiThread
  public TextChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    actionLeftView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.testEt = Utils.findRequiredViewAsType(source, R.id.test_et, "field 'testEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_1, "field 'change1' and method 'onViewClicked'");
    target.change1 = Utils.castView(view, R.id.change_1, "field 'change1'", TextView.class);
    change1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_2, "field 'change2' and method 'onViewClicked'");
    target.change2 = Utils.castView(view, R.id.change_2, "field 'change2'", TextView.class);
    change2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_3, "field 'change3' and method 'onViewClicked'");
    target.change3 = Utils.castView(view, R.id.change_3, "field 'change3'", TextView.class);
    change3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psTv = Utils.findRequiredViewAsType(source, R.id.ps_tv, "field 'psTv'", TextView.class);
    target.createTv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'createTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than working through fields it
    // has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionLeftIv = null;
    target.centerTitle = null;
    target.testEt = null;
    target.change1 = null;
    target.change2 = null;
    target.change3 = null;
    target.psTv = null;
    target.createTv = null;

    // Listeners are detached through the saved views, not through target, because the target
    // fields were nulled just above.
    actionLeftView.setOnClickListener(null);
    actionLeftView = null;
    change1View.setOnClickListener(null);
    change1View = null;
    change2View.setOnClickListener(null);
    change2View = null;
    change3View.setOnClickListener(null);
    change3View = null;

    this.target = null;
  }
}
