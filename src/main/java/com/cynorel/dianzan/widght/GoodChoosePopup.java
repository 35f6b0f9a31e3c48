/*
 * Offers a full-screen choice between two screens. Tapping the left layout opens WallpaperActivity
 * and the right one opens HeadImgActivity, and each closes the popup afterwards. Nothing else is
 * wired to a click, so otherwise the popup closes only through the window's own dismissal handling
 * or a caller's onDismiss.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.HeadImgActivity;
import com.cynorel.dianzan.activity.WallpaperActivity;
import com.cynorel.dianzan.callback.DialogCallback;

public class GoodChoosePopup implements View.OnClickListener, DialogCallback {

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private PopupWindow popupWindow;
    private Context context;

    public GoodChoosePopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.good_choose_pop_view, null);
        leftLayout = (LinearLayout) rootView.findViewById(R.id.good_left);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.good_right);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        // Both sizes are MATCH_PARENT, so the popup covers the whole window and its content layout
        // decides where the two choices sit.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();
    }

    @Override
    public void onShow(View parentView) {
        if (popupWindow != null) {
            // The parent view only supplies the window to attach to; placement comes from CENTER
            // gravity with zero x and y offsets.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_left:
                Intent intent = new Intent(context, WallpaperActivity.class);
                // The new screen is launched before dismissing; a click on any other view matches
                // no case and leaves the popup open.
                context.startActivity(intent);
                onDismiss();
                break;
            case R.id.good_right:
                Intent headIntent = new Intent(context, HeadImgActivity.class);
                context.startActivity(headIntent);
                onDismiss();
                break;
        }
    }
}
