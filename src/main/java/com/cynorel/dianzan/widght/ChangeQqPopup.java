/*
 * Shows a full-screen popup with one sign-out choice and runs the sign-out through UserModel. A
 * tap on change_qq_tv closes the popup and asks the model for request 19. The model reports back
 * through onModelChange, which posts to a Handler bound to the constructing thread, and code 20
 * lands in handleLogoutResult. That method blanks the session fields held in AppApplication and
 * finishes any live ZanActivity and MainActivity. The popup must be built on a thread with a
 * Looper, normally the main thread, because the Handler is created with the no-argument
 * constructor.
 */
package com.cynorel.dianzan.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.MainActivity;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.callback.DialogCallback;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.UserModel;

public class ChangeQqPopup implements View.OnClickListener, ModelChangeListener, DialogCallback {

    private Context context;
    private PopupWindow popupWindow;
    private TextView changeQqTv;
    private View leftView;
    private UserModel zanDataLoader;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    handleLogoutResult((CommonBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null result does nothing and leaves the session intact. Otherwise the server message is
     * shown, and the token, uid, name, icon url and QQ value are all blanked whatever that message
     * says. Both static activity instances are then finished if present.
     */
    private void handleLogoutResult(CommonBean bean) {
        if (bean != null) {
            Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
            AppApplication.getInstance().setToken("");
            AppApplication.getInstance().setUid("");
            AppApplication.getInstance().setName("");
            AppApplication.getInstance().setIconurl("");
            AppApplication.getInstance().setGetQQ("");
            if (ZanActivity.instance != null) {
                ZanActivity.instance.finish();
            }
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
        }
    }


    public ChangeQqPopup(Context context) {
        this.context = context;
        initUI();

        // The model is created after initUI and gets this popup as its listener, so its results
        // return through onModelChange.
        zanDataLoader = new UserModel(this.context);
        zanDataLoader.setListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only change_qq_tv dismisses and signs out (19, answered as 20); left_v has a listener
        // but falls to default.
        switch (view.getId()) {
            case R.id.change_qq_tv:
                // Closing first means the popup is gone before the result arrives and can finish
                // the activities beneath it.
                onDismiss();
                zanDataLoader.sendAsyncMessage(19, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void initUI() {
        View view = LayoutInflater.from(context).inflate(R.layout.zanmost_pop_view, null);
        changeQqTv = (TextView) view.findViewById(R.id.change_qq_tv);
        leftView = view.findViewById(R.id.left_v);
        leftView.setOnClickListener(this);
        changeQqTv.setOnClickListener(this);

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
    public void onModelChange(int what, Object... args) {
        // Passes the first payload item to the handler's thread; args must hold at least one
        // element.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
