// Stand-in for the Umeng share SDK's settings class (com.umeng.socialize.Config), which is not served
// here. Only the member the app sets.
package com.umeng.socialize;

/**
 * Process-wide settings of the share SDK.
 */
public class Config {

    /**
     * Debug switch; the app sets it at start-up. The stand-in only keeps it.
     */
    public static boolean DEBUG = false;
}
