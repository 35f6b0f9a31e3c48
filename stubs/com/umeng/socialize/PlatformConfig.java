// Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize.PlatformConfig), which is not
// served here. Only the members the app calls; the keys are kept, nothing is sent anywhere.
package com.umeng.socialize;

/**
 * Holds the app keys registered for each platform.
 */
public class PlatformConfig {

    private static String qqAppId;
    private static String qqAppKey;
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
