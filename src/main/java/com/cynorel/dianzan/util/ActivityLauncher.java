package com.cynorel.dianzan.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts one screen from another.
 */
public class ActivityLauncher {

    /**
     * Starts target from activity. When finishCurrent is true the calling activity is finished
     * after the start. A non-zero flags value is added to the Intent as Intent flags; 0 adds none.
     */
    public static void startActivity(Activity activity, Class<?> target, boolean finishCurrent, int flags) {
        Intent intent = new Intent(activity, target);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
