/*
 * Startup screen that first makes sure a fixed set of runtime permissions has been asked for, then
 * asks AdModel for splash-ad settings with request code 53 and argument 1. The reply comes back
 * through onModelChange and is posted to the main-thread handler. showSplashAd then either loads
 * an ad into the bound TMShTmView or goes straight to LoginActivity. Every path ends in that same
 * 53 request: already granted, granted after the prompt, denied, or below Android M. Nothing in
 * this class leaves the screen before the answer arrives.
 */
package com.cynorel.dianzan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.j;
import com.db.ta.sdk.TMShTmListener;
import com.db.ta.sdk.TMShTmView;
import com.umeng.socialize.UMShareAPI;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.ADBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.AdModel;
import com.cynorel.dianzan.util.ActivityLauncher;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AppSplashActivity extends BaseActivity implements ModelChangeListener, EasyPermissions.PermissionCallbacks {
    private String tag = AppSplashActivity.class.getSimpleName();
    private AdModel dataModel;
    @BindView(R.id.TMSh_container)
    TMShTmView mTMShTmView;

    /**
     * Created on the main thread with the default constructor, so handleMessage runs on the main
     * looper. Only what 54, carrying an ADBean in obj, is acted on, and every other code is
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 54:
                    showSplashAd((ADBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_splash;
    }

    @Override
    protected void initView() {

    }

    /**
     * A null bean or any result other than 1 goes straight to LoginActivity. Only result 1 loads
     * the ad, so for example a result of 0 skips the ad entirely.
     */
    private void showSplashAd(ADBean bean) {
        j.d(bean);
        if (null != bean) {
            j.d(bean.getResult());
            if (1 == bean.getResult()) {
                // The listener below only logs and never navigates, so leaving for LoginActivity
                // after the ad is left to the view through this target class.
                mTMShTmView.setTargetClass(this, LoginActivity.class);
                mTMShTmView.setAdListener(new TMShTmListener() {
                    @Override
                    public void onTimeOut() {
                        Log.d("TMShActivity", "onTimeOut");
                    }

                    @Override
                    public void onReceiveAd() {
                        Log.d("TMShActivity", "onReceiveAd");
                    }

                    @Override
                    public void onFailedToReceiveAd() {
                        Log.d("TMShActivity", "onFailedToReceiveAd");
                    }

                    @Override
                    public void onLoadFailed() {
                        Log.d("TMShActivity", "onLoadFailed");
                    }

                    @Override
                    public void onCloseClick() {
                        Log.d("TMShActivity", "onCloseClick");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("TMShActivity", "onClick");
                    }

                    @Override
                    public void onAdExposure() {
                        Log.d("TMShActivity", "onAdExposure");
                    }
                });
                mTMShTmView.loadAd(5124);
            } else {
                ActivityLauncher.startActivity(this, LoginActivity.class, true, 0);
            }
        } else {
            ActivityLauncher.startActivity(this, LoginActivity.class, true, 0);
        }
    }

    /**
     * dataModel exists only after this runs. onCreate uses it right after super.onCreate, so it
     * relies on the base class calling afterInit during its own onCreate.
     */
    @Override
    protected void afterInit() {
        super.afterInit();
        dataModel = new AdModel(this);
        dataModel.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission prompts exist only from Android M on. Older devices were granted
        // their permissions at install, so the ad request goes out at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            dataModel.sendAsyncMessage(53, 1);
        }
        // Binding after the request is still early enough, because the reply reaches showSplashAd
        // through a main-thread message, which cannot run until onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under request code
     * 123 is granted. On that second pass hasPermissions is true and the 53 request is sent. The
     * 123 here must match the code passed to requestPermissions below, or that re-call never
     * happens.
     */
    @AfterPermissionGranted(123)
    public void requestPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            dataModel.sendAsyncMessage(53, 1);
        } else {
            EasyPermissions.requestPermissions(this, "permission", 123, perms);
        }
    }

    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied and
     * the annotated re-call of requestPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Hands every activity result on to the UMShareAPI instance for this activity, so that library
     * receives results of activities it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The ad view is only assigned by ButterKnife.bind at the end of onCreate, hence the null
     * check before releasing it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy");
        if (mTMShTmView != null) {
            mTMShTmView.destroy();
        }
    }

    /**
     * Left empty because the all-granted case is handled by the annotated requestPermissions being
     * called again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Comes after onPermissionsGranted whenever anything was denied, so the splash goes on from
     * here once, whether the user allowed some of the permissions or none.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        dataModel.sendAsyncMessage(53, 1);
    }


    @Override
    public void onModelChange(int what, Object... args) {
        // Only args[0] is forwarded, so the reply must carry at least one element. Posting to
        // handler moves the result onto the main thread before any view is touched.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

}
