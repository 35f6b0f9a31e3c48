/*
 * Attaches SkinListActivity's ten view fields by id and routes taps on the left icon, like,
 * collect and right icon to onViewClicked. The constructor looks up every view in one pass. A
 * layout without one of these ids fails there. unbind, allowed once, nulls the activity's fields,
 * detaches the four listeners and clears target.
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

public class SkinListActivity_ViewBinding<T extends SkinListActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null guards against a repeated unbind.
   */
  protected T target;

  /**
   * The four view fields exist only so unbind can remove their click listeners.
   */
  private View viewActionLeftIv;

  private View viewSkinListLike;

  private View viewSkinListCollect;

  /**
   * No activity field points to the right icon, so this is its only reference.
   */
  private View viewActionRightIv;

  @UiThread
  public SkinListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.action_left_iv, "field 'mActionLeftIv' and method 'onViewClicked'");
    target.mActionLeftIv = Utils.castView(view, R.id.action_left_iv, "field 'mActionLeftIv'", ImageView.class);
    viewActionLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    // Cast to the third-party CircleImageView type; a view of another type in the layout fails the
    // cast check.
    target.mSkinListCiv = Utils.findRequiredViewAsType(source, R.id.skin_list_civ, "field 'mSkinListCiv'", CircleImageView.class);
    target.mSkinListName = Utils.findRequiredViewAsType(source, R.id.skin_list_name, "field 'mSkinListName'", TextView.class);
    target.mSkinListTime = Utils.findRequiredViewAsType(source, R.id.skin_list_time, "field 'mSkinListTime'", TextView.class);
    target.mSkinListContent = Utils.findRequiredViewAsType(source, R.id.skin_list_content, "field 'mSkinListContent'", TextView.class);
    target.mSkinListRv = Utils.findRequiredViewAsType(source, R.id.skin_list_rv, "field 'mSkinListRv'", RecyclerView.class);
    // A like tap reaches the activity's switch, which sends request 33.
    view = Utils.findRequiredView(source, R.id.skin_list_like, "field 'mSkinListLike' and method 'onViewClicked'");
    target.mSkinListLike = Utils.castView(view, R.id.skin_list_like, "field 'mSkinListLike'", RelativeLayout.class);
    viewSkinListLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Collect gets a listener too, but the activity's switch does nothing for it.
    view = Utils.findRequiredView(source, R.id.skin_list_collect, "field 'mSkinListCollect' and method 'onViewClicked'");
    target.mSkinListCollect = Utils.castView(view, R.id.skin_list_collect, "field 'mSkinListCollect'", RelativeLayout.class);
    viewSkinListCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up after the click views. Each lookup stands alone, so this order does not matter.
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'mSrfl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_right_iv, "method 'onViewClicked'");
    viewActionRightIv = view;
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
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mActionLeftIv = null;
    target.mCenterTitle = null;
    target.mSkinListCiv = null;
    target.mSkinListName = null;
    target.mSkinListTime = null;
    target.mSkinListContent = null;
    target.mSkinListRv = null;
    target.mSkinListLike = null;
    target.mSkinListCollect = null;
    target.mSrfl = null;

    // The anonymous listeners hold target, so detaching them frees the activity from these views.
    viewActionLeftIv.setOnClickListener(null);
    viewActionLeftIv = null;
    viewSkinListLike.setOnClickListener(null);
    viewSkinListLike = null;
    viewSkinListCollect.setOnClickListener(null);
    viewSkinListCollect = null;
    viewActionRightIv.setOnClickListener(null);
    viewActionRightIv = null;

    // Nulled last, once every other reference is gone.
    this.target = null;
  }
}
