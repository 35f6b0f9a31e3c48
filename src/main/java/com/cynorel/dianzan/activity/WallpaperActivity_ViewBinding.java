/*
 * Connects the wallpaper screen's views to fields of a WallpaperActivity and makes taps on the
 * back icon call onViewClicked. The constructor finds each view in source by id, casts it and
 * stores it on target. unbind later clears those fields and the click listener. The constructor
 * must run first, and unbind may run only once afterwards.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

public class WallpaperActivity_ViewBinding<T extends WallpaperActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view separately so unbind can detach the listener from the same view it
   * was attached to, even after the target field is nulled.
   */
  private View viewActionLeftIv;

  @UiThread
  public WallpaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'actionLeftIv' and method 'onViewClicked'");
    target.actionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'actionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a double tap
    // on the back icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // A layout change therefore fails here at bind time, not later with a null field.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.wallpaperRv = Utils.findRequiredViewAsType(source, R.id.wallpaper_rv, "field 'wallpaperRv'", RecyclerView.class);
    target.mSkinTabbarContent = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_content, "field 'mSkinTabbarContent'", LinearLayout.class);
    target.mSkinTabbarHsl = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_hsl, "field 'mSkinTabbarHsl'", HorizontalScrollView.class);
    target.mSkinTabbarLl = Utils.findRequiredViewAsType(source, R.id.skin_tabbar_ll, "field 'mSkinTabbarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionLeftIv = null;
    target.centerTitle = null;
    target.wallpaperRv = null;
    target.mSkinTabbarContent = null;
    target.mSkinTabbarHsl = null;
    target.mSkinTabbarLl = null;

    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;

    this.target = null;
  }
}
