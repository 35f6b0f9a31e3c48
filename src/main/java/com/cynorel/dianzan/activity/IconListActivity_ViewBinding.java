/*
 * Connects IconListActivity's bound fields and its onViewClicked method to the views under a
 * layout root. The constructor looks up each id under source, casts the view to the field's type
 * and stores it on the target. The four clickable views each get a debouncing listener that calls
 * onViewClicked with the clicked view. unbind reverses all of this by nulling the fields,
 * detaching the listeners and dropping the target, so it can run only once.
 */
package com.cynorel.dianzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.dianzan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IconListActivity_ViewBinding<T extends IconListActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View actionLeftIvView;

  private View iconListLikeView;

  private View iconListCollectView;

  private View actionRightIvView;

  @UiThread
  public IconListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, with a message naming the
    // field and method. Every id listed here must therefore exist in activity_icon_list.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    actionLeftIvView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks and are fetched and cast in one step.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mIconListCiv = Utils.findRequiredViewAsType(source, R.id.icon_list_civ, "field 'mIconListCiv'", CircleImageView.class);
    target.mIconListName = Utils.findRequiredViewAsType(source, R.id.icon_list_name, "field 'mIconListName'", TextView.class);
    target.mIconListTime = Utils.findRequiredViewAsType(source, R.id.icon_list_time, "field 'mIconListTime'", TextView.class);
    target.mIconListContent = Utils.findRequiredViewAsType(source, R.id.icon_list_content, "field 'mIconListContent'", TextView.class);
    target.mIconListRv = Utils.findRequiredViewAsType(source, R.id.icon_list_rv, "field 'mIconListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_list_like, "field 'mIconListLike' and method 'onViewClicked'");
    target.mIconListLike = Utils.castView(view, R.id.icon_list_like, "field 'mIconListLike'", RelativeLayout.class);
    iconListLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_list_collect, "field 'mIconListCollect' and method 'onViewClicked'");
    target.mIconListCollect = Utils.castView(view, R.id.icon_list_collect, "field 'mIconListCollect'", RelativeLayout.class);
    iconListCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    // Looked up only to attach the click listener. The activity has no field for this view, so it
    // is held only in actionRightIvView.
    view = Utils.findRequiredView(source, R.id.action_right_iv, "method 'onViewClicked'");
    actionRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a previous unbind the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mIconListCiv = null;
    target.mIconListName = null;
    target.mIconListTime = null;
    target.mIconListContent = null;
    target.mIconListRv = null;
    target.mIconListLike = null;
    target.mIconListCollect = null;
    target.mSrfl = null;

    // Each listener refers back to the target, so it is removed before the view reference is
    // dropped.
    actionLeftIvView.setOnClickListener(null);
    actionLeftIvView = null;
    iconListLikeView.setOnClickListener(null);
    iconListLikeView = null;
    iconListCollectView.setOnClickListener(null);
    iconListCollectView = null;
    actionRightIvView.setOnClickListener(null);
    actionRightIvView = null;

    this.target = null;
  }
}
