/*
 * Collects an invite code and submits it. The constructor only subscribes to UserModel; request
 * 23, carrying the trimmed text, is sent when confirm is tapped. Reply 24 arrives through
 * onModelChange and messageHandler as a CommonBean. showResult shows the server message as a
 * toast, broadcasts setCode and dismisses. The edit field clears itself when it gains focus and
 * hides the keyboard on Done.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.callback.DialogCallback;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.UserModel;

public class InviteTwoPopup implements View.OnClickListener, ModelChangeListener, DialogCallback {

    private EditText codeEdit;
    private TextView confirmText;
    private PopupWindow popupWindow;
    private Context context;
    private ImageView cancelImage;
    private View leftView;
    private UserModel requester;
    /**
     * Created on the popup's thread and bound to its looper, so the toast and the broadcast in
     * showResult run there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only reply 24 is handled.
                case 24:
                    CommonBean commonBean = (CommonBean) msg.obj;
                    showResult(commonBean);
                    break;
                default:
                    break;
            }
        }
    };

    public InviteTwoPopup(Context context) {
        this.context = context;
        initUI();
        requester = new UserModel(this.context);
        requester.setListener(this);
    }

    private void showResult(CommonBean commonBean) {
        // Any non-null reply is shown and broadcast the same way, success or not; a null reply
        // only dismisses. Because onClick already dismissed, onDismiss here normally finds the
        // window hidden and does nothing.
        if (commonBean != null) {
            Toast.makeText(context, commonBean.msg, Toast.LENGTH_SHORT).show();
            context.sendBroadcast(new Intent("setCode"));
            onDismiss();
        } else {
            onDismiss();
        }
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.invite_two_pop_view, null);
        codeEdit = (EditText) rootView.findViewById(R.id.invite_code);
        confirmText = (TextView) rootView.findViewById(R.id.confirm_now_tv);
        cancelImage = (ImageView) rootView.findViewById(R.id.cancel);
        leftView = rootView.findViewById(R.id.left_v);
        leftView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Each time the field gains focus its text is wiped, so coming back to it starts
                // an empty entry, and a fresh DoneKeyListener replaces the previous one.
                if (hasFocus) {
                    codeEdit.setText("");
                    codeEdit.requestFocus();
                    codeEdit.setOnEditorActionListener(new DoneKeyListener());
                } else {
                    codeEdit.clearFocus();
                }
            }
        });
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
        // The popup closes before the request goes out, so the result can only appear as a toast.
        onDismiss();
        switch (view.getId()) {
            case R.id.confirm_now_tv:
                // The trimmed text is sent as it is, so an empty field sends an empty string; for
                // example "  " becomes "".
                requester.sendAsyncMessage(23, codeEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Reposts the first argument to messageHandler so the reply is handled on its looper; args
        // must hold at least one element.
        messageHandler.obtainMessage(what, args[0]).sendToTarget();
    }

    private class DoneKeyListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Returning false leaves the Done action unconsumed, so the platform's default
            // handling still runs after the keyboard is hidden; clearing focus also runs the focus
            // listener's else branch.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                codeEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        }
    }
}
