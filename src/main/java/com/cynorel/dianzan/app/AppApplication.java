/*
 * Sets up the app process and keeps app-wide state in static fields. onCreate stores the
 * application context, then initialises logging, TaSDK, UMShareAPI and the Bugly Beta upgrade
 * settings, and only then calls Bugly.init so those settings are in place when it runs. Static
 * lists hold a queue of string parameters and the open activities. The instance methods read and
 * write login data (token, QQ, uid, name, avatar URL) in preferences through the static
 * appContext, so they work only after onCreate has run.
 */
package com.cynorel.dianzan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.db.ta.sdk.TaSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.util.Logger;
import com.cynorel.dianzan.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {

    /**
     * Set only by getInstance; onCreate does not assign it.
     */
    private static AppApplication instance;

    public static Context appContext;

    /**
     * Appended at the end by addParams and removed from the front by removeParams.
     */
    public static List<String> params = new ArrayList<>();

    /**
     * Keeps a reference to every Activity passed to addActivity until finishActivity clears the
     * list.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Starts on; read and changed through isOpenAD and setOpenAD.
     */
    public static boolean openAd = true;

    public static boolean isOpenAD() {
        return openAd;
    }

    public static void setOpenAD(boolean openAD) {
        openAd = openAD;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set first: getContext, and so every preference accessor below, returns this
        // value.
        appContext = getApplicationContext();

        Config.DEBUG = true;

        Logger.init();

        TaSDK.init(this);

        UMShareAPI.get(this);

       /*** Bugly SDK 自我更新 初始化开始****/
        Beta.autoInit = true;
        /*** 设置是否开启自动检查更新 ***/
        Beta.autoCheckUpgrade = true;
        /*** 设置启动延时为1s ***/
        Beta.initDelay = 1 * 1000;
        /*** 设置通知栏大图标 ***/
        Beta.largeIconId = R.mipmap.ic_launcher;
        /*** 设置状态栏小图标 ***/
        Beta.smallIconId = R.mipmap.ic_launcher;
        /***** 设置更新弹窗默认展示的banner ***/
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        /*** 设置sd卡的Download为更新资源保存目录 ***/
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        /*** 添加可显示弹窗的Activity ***/
        Beta.canShowUpgradeActs.add(ZanActivity.class);

        /*** Bugly 初始化 ****/
        Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID",true);
        /*** Bugly SDK 自我更新 初始化结束 ***/
    }

    /**
     * Registers the QQ Zone and WeChat keys with PlatformConfig at construction, which happens
     * before onCreate and also whenever getInstance creates an instance.
     */
    public AppApplication() {
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * On first call builds an AppApplication with new and caches it; its login accessors still
     * work because they read the static appContext set in onCreate, not the object's own context.
     */
    public static AppApplication getInstance() {
        if (instance == null) {
            instance = new AppApplication();
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 添加参数列表，进栈
     *
     * @param accessToken
     */
    public static void addParams(String accessToken) {
        params.add(accessToken);
    }

    /**
     * 删除参数列表中的第一个参数
     */
    public static void removeParams() {
        // Removes the parameter added first; on an empty list ArrayList.remove(0) throws
        // IndexOutOfBoundsException.
        params.remove(0);
    }

    /**
     * 清空全部参数
     */
    public static void removeAllParams() {
        params.clear();
    }

    /**
     * 添加Activity堆栈，进栈
     *
     * @param activity
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭全部Activity
     */
    public static void finishActivity() {
        // Finishes every registered Activity and empties the list.
        for (int i = 0; i < activities.size(); i++) {
            // Every activity is asked to finish in list order, and the list is cleared only after
            // the loop so the indices stay valid while it runs.
            activities.get(i).finish();
        }
        activities.clear();
    }

    /**
     * 判断用户授权
     *
     * @return true：已授权 false:未授权
     */
    public boolean isLogin() {
        // Counts as logged in unless the stored token equals the empty string, so the result
        // depends on what this two-argument getString returns for a missing key.
        boolean ispass = true;
        String token = PreferenceUtil.getString(getContext(), "token");
        if ("".equals(token)) {
            ispass = false;
        }
        return ispass;
    }

    /**
     * 存储token
     *
     * @param token
     */
    public void setToken(String token) {
        // Saved under "token", the key isLogin and getToken read back.
        PreferenceUtil.putString(getContext(), "token", token);
    }

    /**
     * 返回token
     */
    public String getToken() {
        // Returns the empty string when no token has been saved.
        return PreferenceUtil.getString(getContext(), "token", "");
    }

    /**
     * 存储获取到的qq
     *
     * @param qq
     */
    public void setGetQQ(String qq) {
        PreferenceUtil.putString(getContext(), "get_qq", qq);
    }

    /**
     * 返回存储的qq
     */
    public String getGetQQ() {
        // Like the other getters here, falls back to the empty string when its key was never
        // written.
        return PreferenceUtil.getString(getContext(), "get_qq", "");
    }

    /**
     * 存储用户ID
     *
     * @param uid
     */
    public void setUid(String uid) {
        PreferenceUtil.putString(getContext(), "uid", uid);
    }

    /**
     * 返回uid
     */
    public String getUid() {
        return PreferenceUtil.getString(getContext(), "uid", "");
    }

    /**
     * 存储用户昵称
     *
     * @param name
     */
    public void setName(String name) {
        PreferenceUtil.putString(getContext(), "name", name);
    }

    /**
     * 返回Name
     */
    public String getName() {
        return PreferenceUtil.getString(getContext(), "name", "");
    }

    /**
     * 存储用户头像
     *
     * @param iconurl
     */
    public void setIconurl(String iconurl) {
        PreferenceUtil.putString(getContext(), "iconurl", iconurl);
    }

    /**
     * 返回头像
     */
    public String getIconurl() {
        return PreferenceUtil.getString(getContext(), "iconurl", "");
    }
}
