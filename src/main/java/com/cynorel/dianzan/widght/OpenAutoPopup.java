/*
 * Asks the user to turn on an accessibility service. Tapping the top view only closes the popup.
 * Tapping the open text closes it, opens the system accessibility settings screen and broadcasts
 * the action finish.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.callback.DialogCallback;

public class OpenAutoPopup implements View.OnClickListener, DialogCallback {

    private View topView;
    private TextView openText;
    private PopupWindow popupWindow;
    private Context context;

    public OpenAutoPopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.open_auto_pop_view, null);
        topView = rootView.findViewById(R.id.top_view);
        openText = (TextView) rootView.findViewById(R.id.open_tv);
        topView.setOnClickListener(this);
        openText.setOnClickListener(this);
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
        // Dismissal comes first for both click targets, so the popup is gone before the settings
        // screen opens.
        onDismiss();
        switch (view.getId()) {
            case R.id.open_tv:
                // Settings.ACTION_ACCESSIBILITY_SETTINGS opens the platform's accessibility list,
                // and the finish broadcast goes out right after starting it, for whatever has
                // registered for that action.
                context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                context.sendBroadcast(new Intent("finish"));
                break;
        }
    }
}
