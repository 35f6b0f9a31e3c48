/*
 * Signs the user in through QQ using UMShareAPI. A click on the QQ image starts OAuth only when
 * the app's stored token is the empty string, and otherwise goes straight to MainActivity with the
 * stored uid and name as extras. After OAuth, qqAuthListener asks for the QQ profile.
 * infoAuthListener then stores the uid, name and icon URL in AppApplication before it launches
 * MainActivity. onActivityResult hands each result to UMShareAPI, which is how the SDK receives
 * the QQ reply that drives these callbacks.
 */
package com.cynorel.dianzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.util.ActivityLauncher;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.qq_login)
    ImageView mQqLogin;
    /**
     * First step of the chain: a completed authorization requests the profile from QQ. The map
     * passed to it is not read.
     */
    UMAuthListener qqAuthListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this,SHARE_MEDIA.QQ,infoAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            // getMessage() may return null, and string concatenation then shows the text null.
            Toast.makeText(LoginActivity.this,"失败："+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Toast.makeText(LoginActivity.this,"取消了",Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Second step: receives the profile map and finishes the login.
     */
    UMAuthListener infoAuthListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // A key that is absent from the map reads as null and is stored as null.
            String uid = map.get("uid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");
            AppApplication.getInstance().setUid(uid);
            AppApplication.getInstance().setName(name);
            AppApplication.getInstance().setIconurl(iconurl);
            ActivityLauncher.startActivity(LoginActivity.this,MainActivity.class,false,0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            Toast.makeText(LoginActivity.this,"失败："+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Toast.makeText(LoginActivity.this,"取消了",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.qq_login)
    public void onClick(View view) {
        Intent intentMain;
        switch (view.getId()) {
            case R.id.qq_login:
                // "".equals does not throw when getToken returns null, and a null token takes the
                // else branch.
                if("".equals(AppApplication.getInstance().getToken()))
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ,qqAuthListener);
                else {
                    intentMain = new Intent(LoginActivity.this, MainActivity.class);
                    intentMain.putExtra("uid",AppApplication.getInstance().getUid());
                    intentMain.putExtra("name", AppApplication.getInstance().getName());
                    startActivity(intentMain);
                    // A fade replaces the default transition. finish is not called, so this
                    // activity stays on the back stack.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
        }
    }

    /**
     * Fades the QQ button from 20% to full opacity. setFillAfter keeps it opaque after the
     * animation ends instead of letting it snap back.
     */
    private void startLoginAnimation(){
        Animation animation = new AlphaAnimation(0.2f, 1.0f);//渐变，改变透明度
        animation.setDuration(800);//过渡大概一秒
        animation.setFillAfter(true);
        mQqLogin.startAnimation(animation);
    }
}
