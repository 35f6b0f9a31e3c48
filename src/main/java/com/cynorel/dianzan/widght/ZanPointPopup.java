/*
 * Shows a full-screen popup with a top area and two point-number text views, built once by initUI
 * from the constructor. setZanLeft stores a count and runs refreshZanLeft, which changes no view.
 * A tap on any of the three bound views only dismisses the popup.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.callback.DialogCallback;

public class ZanPointPopup implements View.OnClickListener, DialogCallback {

    private Context context;
    private PopupWindow popupWindow;

    private TextView pointNumTwo;
    private TextView pointNumThree;
    private View topView;
    /**
     * Holds the last value passed to setZanLeft and stays 0 until that call.
     */
    private int zanLeft;

    public void setZanLeft(int zanLeft) {
        this.zanLeft = zanLeft;
        refreshZanLeft();
    }

    // 更新点赞次数
    private void refreshZanLeft() {
        switch (zanLeft) {
            default:
                break;
        }
    }

    public ZanPointPopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void initUI() {
        View view = LayoutInflater.from(context).inflate(R.layout.point_two_choose_pop_view, null);
        topView = view.findViewById(R.id.top_view);
        pointNumTwo = (TextView) view.findViewById(R.id.point_num_two);
        pointNumThree = (TextView) view.findViewById(R.id.point_num_three);

        topView.setOnClickListener(this);
        pointNumTwo.setOnClickListener(this);
        pointNumThree.setOnClickListener(this);

        // The window fills the parent and is focusable and outside-touchable; the background
        // drawable lets outside touches close it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable();
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.update();
    }

    @Override
    public void onShow(View parent) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the id switch, so every bound view, including top_view, closes
        // the popup.
        onDismiss();
        switch (view.getId()) {
            default:
                break;
        }
    }
}
