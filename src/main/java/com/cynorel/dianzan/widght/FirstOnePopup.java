/*
 * Shows a full-screen popup whose confirm tap opens a second popup in its place. The constructor
 * inflates the layout and builds the window, after which onShow and onDismiss can be called in any
 * order. Every click first hides this popup. Only the confirm view goes on to create a
 * FirstTwoPopup, once, and show it. That second popup is kept in a field, so later confirms show
 * the same instance again.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.callback.DialogCallback;

public class FirstOnePopup implements View.OnClickListener, DialogCallback {

    private ImageView contentImage;
    private TextView contentText;
    private TextView confirmText;
    private View leftView;
    private PopupWindow popupWindow;
    private Context context;
    private FirstTwoPopup secondPopup;

    public FirstOnePopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.first_one_pop_view, null);
        contentImage = (ImageView) rootView.findViewById(R.id.first_content_iv);
        contentText = (TextView) rootView.findViewById(R.id.first_content);
        confirmText = (TextView) rootView.findViewById(R.id.confirm_tv);
        leftView = rootView.findViewById(R.id.left_v);
        // The left view is wired to onClick like confirm but matches no case in the switch, so
        // tapping it only dismisses.
        leftView.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable lets the PopupWindow react to outside touches and the back key,
        // and focusable lets it receive key events at all.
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
        onDismiss();
        switch (view.getId()) {
            case R.id.confirm_tv:
                // It is created lazily on the first confirm, so its network request starts only
                // then and runs once per FirstOnePopup.
                if (secondPopup == null) {
                    secondPopup = new FirstTwoPopup(context);
                }
                secondPopup.onShow(view);
                break;
        }
    }
}
