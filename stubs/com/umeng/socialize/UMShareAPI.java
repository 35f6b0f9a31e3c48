// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), which is not served
// here. Only the members the app calls. QQ sign-in completes with the account named by this machine's
// system properties umeng.qq.uid, umeng.qq.name and umeng.qq.iconurl, and fails when umeng.qq.uid is
// not set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in to a platform and fetches the signed-in account's profile. Callbacks arrive on the main
 * thread, after the call has returned.
 */
public class UMShareAPI {

    /** Action passed to the listener for {@link #doOauthVerify}. */
    public static final int ACTION_AUTHORIZE = 0;

    /** Action passed to the listener for {@link #getPlatformInfo}. */
    public static final int ACTION_GET_PROFILE = 2;

    /** System property naming the QQ account's id; sign-in fails while it is unset or empty. */
    public static final String PROP_QQ_UID = "umeng.qq.uid";

    /** System property naming the QQ account's nickname. */
    public static final String PROP_QQ_NAME = "umeng.qq.name";

    /** System property naming the QQ account's avatar URL. */
    public static final String PROP_QQ_ICONURL = "umeng.qq.iconurl";

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Authorizes the app with the platform. On success the data holds the account's "uid".
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        deliver(platform, ACTION_AUTHORIZE, listener, false);
    }

    /**
     * Fetches the signed-in account's profile: "uid", "name" and "iconurl" (the latter two only
     * when their properties are set).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        deliver(platform, ACTION_GET_PROFILE, listener, true);
    }

    /**
     * Nothing to finish here: no other app is started, so results never come back through an
     * activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void deliver(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                         boolean withProfile) {
        final Map<String, String> data = new HashMap<>();
        final Throwable error;
        String uid = System.getProperty(PROP_QQ_UID);
        if (platform != SHARE_MEDIA.QQ) {
            error = new IllegalStateException("sign-in with " + platform + " is not available");
        } else if (uid == null || uid.isEmpty()) {
            error = new IllegalStateException("no QQ account set (" + PROP_QQ_UID + ")");
        } else {
            error = null;
            data.put("uid", uid);
            if (withProfile) {
                putIfSet(data, "name", PROP_QQ_NAME);
                putIfSet(data, "iconurl", PROP_QQ_ICONURL);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (error == null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onError(platform, action, error);
                }
            }
        });
    }

    private static void putIfSet(Map<String, String> data, String key, String property) {
        String value = System.getProperty(property);
        if (value != null) {
            data.put(key, value);
        }
    }
}
