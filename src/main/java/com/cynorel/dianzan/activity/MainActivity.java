/*
 * Hosts the app's four tabs and sends a login through UserModel once the tab host is on screen.
 * initView builds the tab host and its fragments. onCreate reads uid, name and icon url from
 * AppApplication and posts the login call to the presenter made in afterInit. The model answers
 * through onModelChange, which moves the result onto the main-thread handler, and handleLogin then
 * stores the token and broadcasts login_ok, or shows a failure toast. The static instance lets
 * other code reach the live activity, and back presses go through a two-press exit check.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.UserModel;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.LoginBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.fragment.ImgFragment;
import com.cynorel.dianzan.fragment.MainFragment;
import com.cynorel.dianzan.fragment.MineFragment;
import com.cynorel.dianzan.fragment.MedioFragment;
import com.cynorel.dianzan.widght.FragmentTabHost;

public class MainActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(android.R.id.tabcontent)
    FrameLayout mTabcontent;

    /**
     * Set to the newest MainActivity in onCreate and cleared in onDestroy only while it still
     * points at that same activity; it is null before the first onCreate.
     */
    public static MainActivity instance;
    public FragmentTabHost tabHost;
    private String uid, userName, iconUrl;
    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press always only warns.
     */
    private long lastBackPressTime;
    private UserModel presenter;
    /**
     * Overwritten by each getView call, so after initView it holds the last tab's icon.
     */
    private ImageView iconView;
    private View tabIndicator;

    //使用Handler更新页面
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, because the handler was built there without a looper
            // argument. Only what 2 is acted on, with msg.obj read as a LoginBean; other codes are
            // dropped.
            switch (msg.what) {
                case 2:
                    LoginBean bean = (LoginBean) msg.obj;
                    handleLogin(bean);
                    break;
            }
        }
    };

    /**
     * A reply counts as a login only when both the bean and its result are present. The token is
     * stored on AppApplication before login_ok goes out, so receivers can already read it. A null
     * bean or null result gives the toast instead.
     */
    private void handleLogin(LoginBean bean) {
        if (bean != null && bean.getResult() != null) {
            AppApplication.getInstance().setToken(bean.token);
            sendBroadcast(new Intent("login_ok"));
        } else {
            Toast.makeText(this, "QQ登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabHost = (FragmentTabHost) findViewById(R.id.tab);
        tabHost.setup(this, getSupportFragmentManager(), R.id.container);
        tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

        int[] icons = {R.drawable.first_bot_bar, R.drawable.second_bot_bar, R.drawable.third_bot_bar, R.drawable.fourth_bot_bar};
        // Index i picks the icon and the tag/fragment pair: 0 main/MainFragment, 1
        // page/MedioFragment, 2 medio/ImgFragment, 3 mine/MineFragment; tags are what
        // findFragmentByTag looks up.
        for (int i = 0; i < icons.length; i++) {
            tabIndicator = getView(icons[i]);
            if (i == 0) {
                tabHost.addTab(tabHost.newTabSpec("main").setIndicator(tabIndicator), MainFragment.class, null);
            } else if (i == 1) {
                tabHost.addTab(tabHost.newTabSpec("page").setIndicator(tabIndicator), MedioFragment.class, null);
            } else if (i == 2) {
                tabHost.addTab(tabHost.newTabSpec("medio").setIndicator(tabIndicator), ImgFragment.class, null);
            } else if (i == 3) {
                tabHost.addTab(tabHost.newTabSpec("mine").setIndicator(tabIndicator), MineFragment.class, null);
            }
        }
        // The mine tab's fragment is made now, detached (the tab host finds it by its tag), so its
        // invite_to_third receiver is there before the tab is first shown: the like screen's
        // invite popup shares through it. A recreated activity has it back already.
        if (getSupportFragmentManager().findFragmentByTag("mine") == null) {
            MineFragment mine = new MineFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mine, "mine").detach(mine).commit();
        }
    }

    //添加tab图标
    public View getView(int icon) {
        // A new view on each call, since a view can have only one parent and each tab needs its
        // own indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.item_index, null);
        iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        uid = AppApplication.getInstance().getUid();
        userName = AppApplication.getInstance().getName();
        iconUrl = AppApplication.getInstance().getIconurl();

        // The tab fragments are made, and register for login_ok, once the tab host is attached
        // to the window; the login is sent from there, so its broadcast finds them.
        tabHost.post(new Runnable() {
            @Override
            public void run() {
                presenter.sendAsyncMessage(1, uid, userName, iconUrl);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the static reference alone if a later MainActivity has already put itself there.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void afterInit() {
        presenter = new UserModel(this);
        presenter.setListener(this);
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Passes the first argument as msg.obj so the result is handled on the main thread
        // whatever thread the model calls from. A call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; repeats sent while the key is held go to super
        // and are not taken as extra presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断退出时间距离上次退出时间是否超过2000
     */
    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 gives
        // 1500, not over 2000, so the app exits; one at 12500 gives 2500 and only warns again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MobclickAgent.onKillProcess(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AppApplication.finishActivity();
            AppApplication.removeAllParams();
        }
    }
}
