package com.cynorel.dianzan.util;

import com.a.a.j;
import com.cynorel.dianzan.BuildConfig;

/**
 * Sets up the app's debug logger.
 */
public class Logger {

    /**
     * Turns the logger on only when BuildConfig.ENABLE_LOGGING is true, and off otherwise.
     */
    public static void init() {
        j.setEnabled(BuildConfig.ENABLE_LOGGING);
    }
}
