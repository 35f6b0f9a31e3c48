/*
 * Shows the membership screen with the user's icon and name and turns a tap on one of three plans
 * into an Alipay payment. A tap sends code 7 with the plan number to payPresenter, and replies
 * from either model come back through onModelChange onto the main-thread handler. There, code 8
 * carries the pay string handed to startAliPay and code 14 a LoginResetBean. The SDK result
 * returns on the same handler as PAY_RESULT_WHAT, and on success a delayed refresh asks
 * userPresenter with code 13 for the current uid.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.LoginResetBean;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.pay.PayResult;
import com.cynorel.dianzan.network.DetailQueryModel;
import com.cynorel.dianzan.network.UserModel;
import com.cynorel.dianzan.util.ImageLoader;
import com.cynorel.dianzan.widght.loading.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class VipActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.open_vip_1)
    TextView openVip1;
    @BindView(R.id.open_vip_2)
    TextView openVip2;
    @BindView(R.id.open_vip_3)
    TextView openVip3;

    /**
     * Kept apart from the model reply codes 8 and 14 that share this handler, so a pay result
     * cannot be mistaken for a model reply.
     */
    private static final int PAY_RESULT_WHAT = 100;
    private DetailQueryModel payPresenter;
    private UserModel userPresenter;
    private LoadingDialog loadingDialog;

    /**
     * Its cases show dialogs or toasts, which is why both model replies and the pay thread's
     * result are funnelled through this main-thread handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    PayResult alipay = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = alipay.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 核实支付情况
                        loadingDialog.setLoadingText("支付中...");
                        loadingDialog.show();
                        // Removing any pending refresh first means two successes within the 2000
                        // ms delay still give one refresh and one success toast, two seconds after
                        // the later one.
                        if (refreshUserRunnable != null) {
                            handler.removeCallbacks(refreshUserRunnable);
                        }
                        handler.postDelayed(refreshUserRunnable, 2000);
                    } else {
                        Toast.makeText(VipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 8:
                    String payUrl = (String) msg.obj;
                    startAliPay(payUrl);
                    break;
                case 14:
                    LoginResetBean loginResetBean = (LoginResetBean) msg.obj;
                    handleLoginReset(loginResetBean);
                    break;
            }
        }
    };

    /**
     * Relays a "zhifubao" broadcast into the same code-7 request that a plan tap sends, but with
     * the integer 0 instead of a plan string.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "zhifubao":
                    payPresenter.sendAsyncMessage(7, 0);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.loadImg(userIcon, AppApplication.getInstance().getIconurl());
        userName.setText(AppApplication.getInstance().getName());
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("zhifubao");
        mFilter.addAction("finish");
        registerReceiver(payResultReceiver, mFilter);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Both models report to this activity, so their replies share onModelChange and the one
        // handler, and the codes alone tell them apart.
        payPresenter = new DetailQueryModel(this);
        payPresenter.setListener(this);
        userPresenter = new UserModel(this);
        userPresenter.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("开通会员");
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 支付宝支付
     */
    private void startAliPay(final String payInfo) {

        // A null pay string shows a network-error toast instead of starting a payment.
        if (payInfo != null) {
            // 在子线程中调用支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    // payV2 blocks until the payment flow ends, which is why it runs on a fresh
                    // thread; the result map is handed back through handler because toasts and the
                    // dialog must be used on the main thread.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = PAY_RESULT_WHAT;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(this, "网络异常,请稍后再试!", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleLoginReset(LoginResetBean loginResetBean) {
        if (loginResetBean != null) {
            // Only a reply with no result is shown, as a toast of its msg text; a reply with a
            // non-null result is taken in silence.
            if (loginResetBean.getResult() == null) {
                Toast.makeText(this, loginResetBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.open_vip_1, R.id.open_vip_2, R.id.open_vip_3})
    public void onViewClicked(View view) {
        // Each plan button sends code 7 with its own number as a string, so the model learns which
        // plan was chosen; payPresenter must already exist from afterInit.
        switch (view.getId()) {
            case R.id.open_vip_1:
                payPresenter.sendAsyncMessage(7, "1");
                break;
            case R.id.open_vip_2:
                payPresenter.sendAsyncMessage(7, "2");
                break;
            case R.id.open_vip_3:
                payPresenter.sendAsyncMessage(7, "3");
                break;
        }
    }

    @OnClick(R.id.action_left_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posted 2000 ms after a success, it requests the user record with code 13, then reports
     * success and dismisses the dialog shown when the result came in.
     */
    private Runnable refreshUserRunnable = new Runnable() {
        @Override
        public void run() {
            userPresenter.sendAsyncMessage(13, AppApplication.getInstance().getUid());
            Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    public void onModelChange(int what, Object... args) {
        // Forwards the reply code unchanged as msg.what, so it must match a handler case; callers
        // must pass at least one object or args[0] throws.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
