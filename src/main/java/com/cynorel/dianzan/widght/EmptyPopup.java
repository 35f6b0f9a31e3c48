/*
 * Fills the click and dialog-callback contracts with empty bodies. initUI builds nothing, so
 * popupWindow stays null and the guarded onShow and onDismiss do nothing.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cynorel.dianzan.callback.DialogCallback;

public class EmptyPopup implements View.OnClickListener, DialogCallback {

    private PopupWindow popupWindow;
    private Context context;

    public EmptyPopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void onShow(View parent) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        // Dismissing only while showing keeps repeated calls from acting twice.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
