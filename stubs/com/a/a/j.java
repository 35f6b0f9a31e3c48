// Stand-in for an obfuscated debug logger (com.a.a.j) from a library that is not served here. Only the
// member the app calls, plus the switch util.Logger.init() turns on.
package com.a.a;

import android.util.Log;

/**
 * Debug logger: d(Object) writes the object through android.util.Log while switched on. Off until
 * {@link #setEnabled(boolean)} turns it on.
 */
public class j {

    private static final String TAG = "Logger";

    private static volatile boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(Object message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
