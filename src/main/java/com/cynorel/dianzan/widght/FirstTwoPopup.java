/*
 * Shows a full-screen popup filled from a server reply. The constructor builds the views,
 * registers itself as the UserModel listener and sends request 11. The reply comes back through
 * onModelChange and is reposted to messageHandler, which passes a code-12 payload to showResult.
 * showResult either fills the title text and image, or shows a toast and dismisses. Any click
 * simply dismisses the popup.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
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
import com.cynorel.dianzan.bean.ZanLbBean;
import com.cynorel.dianzan.callback.DialogCallback;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.UserModel;
import com.cynorel.dianzan.util.ImageLoader;

public class FirstTwoPopup implements View.OnClickListener, ModelChangeListener, DialogCallback {

    private ImageView contentImage;
    private TextView contentText;
    private TextView confirmText;
    private View leftView;
    private PopupWindow popupWindow;
    private Context context;
    private UserModel requester;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the popup, so replies
     * are handled there whatever thread UserModel calls back on, and the views can be touched.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only reply 12 is acted on. Any other code is dropped.
                case 12:
                    ZanLbBean bean = (ZanLbBean) msg.obj;
                    showResult(bean);
                    break;
                default:
                    break;
            }
        }
    };

    public FirstTwoPopup(Context context) {
        this.context = context;
        // initUI runs before the request so the views exist when a reply arrives, and the listener
        // is set before sending so the reply has somewhere to go.
        initUI();
        requester = new UserModel(this.context);
        requester.setListener(this);
        requester.sendAsyncMessage(11, 0);
    }

    private void showResult(ZanLbBean bean) {
        // A null bean and a bean with no result both end by dismissing; the first shows a fixed
        // message, the second the server's msg. If the reply lands before onShow, onDismiss finds
        // nothing showing, and the popup can still be shown later with its layout defaults.
        if (bean != null) {
            if (bean.getResult() != null) {
                contentText.setText(bean.getResult().getTitle());
                ImageLoader.loadImg(contentImage, bean.getResult().getUp());
            } else {
                Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                onDismiss();
            }

        } else {
            Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            onDismiss();
        }
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.first_two_pop_view, null);
        contentImage = (ImageView) rootView.findViewById(R.id.first_content_iv);
        contentText = (TextView) rootView.findViewById(R.id.first_content);
        confirmText = (TextView) rootView.findViewById(R.id.confirm_tv);
        leftView = rootView.findViewById(R.id.left_v);
        leftView.setOnClickListener(this);
        confirmText.setOnClickListener(this);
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
        // The left view and the confirm text both land here and only close the popup.
        onDismiss();
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only the first argument is forwarded. An empty args array throws
        // ArrayIndexOutOfBoundsException here.
        messageHandler.obtainMessage(what, args[0]).sendToTarget();
    }
}
