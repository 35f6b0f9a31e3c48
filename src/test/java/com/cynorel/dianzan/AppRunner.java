package com.cynorel.dianzan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.LoginBean;
import com.cynorel.dianzan.network.UserModel;

import org.robolectric.RuntimeEnvironment;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric: the server replacement in this process with the
 * proxy setting pointed at it, the main looper run while the models work, and each started
 * activity launched in turn.
 */
public final class AppRunner {

    private static AppServer server;

    private AppRunner() {
    }

    /** Starts the server replacement once per class loader and points the proxy setting at it. */
    public static AppServer server() {
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /**
     * Signs in as the QQ account {@code openid} the way LoginActivity and MainActivity do: stores the
     * account, logs in through the app's UserModel (1 -> 2) and stores the server's token.
     */
    public static void signIn(String openid) {
        server();
        AppApplication app = AppApplication.getInstance();
        app.setUid(openid);
        app.setName("user" + openid);
        app.setIconurl("http://app.example/img/" + openid + ".png");
        LoginBean[] reply = new LoginBean[1];
        UserModel model = new UserModel(RuntimeEnvironment.getApplication());
        model.setListener((what, args) -> reply[0] = (LoginBean) args[0]);
        model.sendAsyncMessage(1, openid, app.getName(), app.getIconurl());
        if (!waitFor(() -> reply[0] != null, 5000)) {
            throw new IllegalStateException("no login reply");
        }
        app.setToken(reply[0].token);
    }

    /** Pulls the list down as a user does: the spinner turns and the screen's refresh listener runs. */
    public static void pull(SwipeRefreshLayout srfl) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            srfl.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srfl)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Once the screen's first load is in, pulls its list (srfl) down as a user whose token has
     * expired meanwhile, waits for the server's refusal and tells whether the spinner still turns.
     */
    public static boolean refusedPullStillSpinning(Activity activity) {
        SwipeRefreshLayout srfl = activity.findViewById(R.id.srfl);
        waitFor(() -> !srfl.isRefreshing(), 5000);
        AppApplication.getInstance().setToken("expired");
        pull(srfl);
        if (!waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 8000)) {
            throw new IllegalStateException("no refusal shown");
        }
        return srfl.isRefreshing();
    }

    /** The popup window shown last, or null. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper (its clock too) until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Answers the activity's last permission request as a user who allows every permission. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Launches the activity that {@code from} started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the TextViews the user sees under {@code root}. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
