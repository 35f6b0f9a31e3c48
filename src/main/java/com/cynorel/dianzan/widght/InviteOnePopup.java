/*
 * Shows a full-screen invite popup. The constructor builds the views, subscribes to a UserModel
 * and sends request 21, whose reply with code 22 carries a GetCodeBean. showResult copies the up
 * count and the code into the text views and keeps the share link in shareUrl. Any click closes
 * the popup, and the invite-now text also broadcasts the link under the action invite_to_third. A
 * missing reply or one without a result just closes the popup.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.GetCodeBean;
import com.cynorel.dianzan.callback.DialogCallback;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.UserModel;

public class InviteOnePopup implements View.OnClickListener, ModelChangeListener, DialogCallback {

    private TextView upText;
    private TextView codeText;
    private TextView inviteNowText;
    private PopupWindow popupWindow;
    private Context context;
    private ImageView cancelImage;
    private View leftView;
    private UserModel requester;
    /**
     * Stays null until a reply with a result arrives, and that null is what the invite broadcast
     * carries if the user taps first.
     */
    private String shareUrl;

    /**
     * Bound to the constructing thread's looper, so showResult and its view updates run there
     * whatever thread UserModel calls back on.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only reply 22 is handled. Other codes are ignored.
                case 22:
                    GetCodeBean bean = (GetCodeBean) msg.obj;
                    showResult(bean);
                    break;
                default:
                    break;
            }
        }
    };

    public InviteOnePopup(Context context) {
        this.context = context;
        initUI();
        requester = new UserModel(this.context);
        requester.setListener(this);
        requester.sendAsyncMessage(21, 0);
    }

    private void showResult(GetCodeBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                // Appending an empty string forces the text overload of setText: if getUp returns
                // an int, 5 becomes "5" instead of being read as a string resource id.
                upText.setText(bean.getResult().getUp() + "");
                codeText.setText(bean.getResult().getCode() + "");
                shareUrl = bean.getResult().getShare();
            } else {
                Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                onDismiss();
            }
        } else {
            // A null bean closes the popup with no toast, unlike a bean without a result, which
            // shows its msg first.
            onDismiss();
        }
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.invite_one_pop_view, null);
        upText = (TextView) rootView.findViewById(R.id.invite_get);
        codeText = (TextView) rootView.findViewById(R.id.invite_code);
        inviteNowText = (TextView) rootView.findViewById(R.id.invite_now_tv);
        cancelImage = (ImageView) rootView.findViewById(R.id.cancel);
        leftView = rootView.findViewById(R.id.left_v);
        leftView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        inviteNowText.setOnClickListener(this);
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
        // Dismissing first means the left view and the cancel image need no case of their own.
        onDismiss();
        switch (view.getId()) {
            case R.id.invite_now_tv:
                // An implicit broadcast with the action invite_to_third and the extra shareUrl;
                // the value may be null, as noted on the field.
                Intent intent = new Intent("invite_to_third");
                intent.putExtra("shareUrl", shareUrl);
                context.sendBroadcast(intent);
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only the first argument is forwarded. An empty args array throws here.
        messageHandler.obtainMessage(what, args[0]).sendToTarget();
    }
}
