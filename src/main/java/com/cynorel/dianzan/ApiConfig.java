/*
 * Holds compile-time constants for outside lookup services: an app key and endpoint URL for the
 * JiXiong service, a second key and URL for the HuoXingWen service, and the channel string that
 * AdModel adds to its ad request.
 */
package com.cynorel.dianzan;

public class ApiConfig {
    /*---------------------------吉凶接口KEY------------Start----------------------*/
    /**
     * 吉凶接口key
     */
    public static final String APP_KEY = "YOUR_JIXIONG_APP_KEY";

    /**
     * 吉凶接口
     */
    public static final String JIXIONG_URL = "http://v1.avatardata.cn/JiXiong/LookUp";

    /*---------------------------吉凶接口KEY------------End----------------------*/


    /*---------------------------获取火星文KEY------------Start----------------------*/
    public static final String SECOND_APP_KEY = "YOUR_HUOXINGWEN_APP_KEY";

    public static final String HUOXINGWEN_URL = " http://api.avatardata.cn/HuoXingWen/LookUp";
    /*---------------------------获取火星文KEY------------End----------------------*/

    public static final String CHANNEL = "biaozhun";
}
