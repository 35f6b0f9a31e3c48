package com.cynorel.dianzan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values in the app's private preferences file.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "dianzan";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or "" when key has never been stored, so a missing token reads as
     * not logged in.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * Returns the stored value, or defaultValue when key has never been stored.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
