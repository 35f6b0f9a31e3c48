/*
 * Handles account-related message codes: login, sendZan for a QQ number, home, list, limit and
 * config lookups, purchase info, code retrieval and submission, top news and a URL lookup.
 * handleMessage maps each request code to one private method and reports its parsed bean, or null,
 * to the inherited listener under the request code plus one. Each method builds a LinkedHashMap of
 * its own fields followed by agent, token and request_time, signs that map, appends sign, and then
 * calls HttpUtils by GET or POST. An empty response body yields null.
 */
package com.cynorel.dianzan.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cynorel.dianzan.api.ApiHelper;
import com.cynorel.dianzan.api.ApiUrls;
import com.cynorel.dianzan.api.HttpUtils;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.MessageHandler;
import com.cynorel.dianzan.bean.BuyInfoBean;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.GetCodeBean;
import com.cynorel.dianzan.bean.LoginBean;
import com.cynorel.dianzan.bean.LoginResetBean;
import com.cynorel.dianzan.bean.TopNewsBean;
import com.cynorel.dianzan.bean.UrlBean;
import com.cynorel.dianzan.bean.ZanBean;
import com.cynorel.dianzan.bean.ZanHomeBean;
import com.cynorel.dianzan.bean.ZanLbBean;
import com.cynorel.dianzan.bean.ZanLimitBean;

import java.util.LinkedHashMap;

public class UserModel extends MessageHandler {

    public UserModel(Context context) {
        super(context);
    }

    /**
     * Arguments are cast without checks: code 1 needs three Strings (openid, name, avatar), code 5
     * needs two (qq, times), and codes 9, 13, 17, 23 and 51 need one String; the other codes take
     * none. Extra arguments are ignored, too few throw ArrayIndexOutOfBoundsException, and unknown
     * codes produce no reply.
     */
    @Override
    public void handleMessage(int what, Object... args) {
        switch (what) {
            case 1:
                listener.onModelChange(2, login((String) args[0], (String) args[1], (String) args[2]));
                break;
            case 5:
                listener.onModelChange(6, sendZan((String) args[0], (String) args[1]));
                break;
            case 9:
                listener.onModelChange(10, fetchZanHome((String) args[0]));
                break;
            case 11:
                listener.onModelChange(12, fetchZanList());
                break;
            case 13:
                listener.onModelChange(14, resetLogin((String) args[0]));
                break;
            case 15:
                listener.onModelChange(16, fetchBuyInfo());
                break;
            case 17:
                listener.onModelChange(18, fetchZandByQq((String) args[0]));
                break;
            case 19:
                listener.onModelChange(20, fetchZanConfig());
                break;
            case 21:
                listener.onModelChange(22, fetchCodeInfo());
                break;
            case 23:
                listener.onModelChange(24, submitCode((String) args[0]));
                break;
            case 25:
                listener.onModelChange(26, fetchTopNews());
                break;
            case 51:
                listener.onModelChange(52, fetchUrl((String) args[0]));
                break;
        }
    }

    /**
     * Posts the qq value to urlInfoUrl; qq goes in first, so it is covered by the sign.
     */
    private UrlBean fetchUrl(String qq) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qq", qq);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.urlInfoUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, UrlBean.class);
        }
        return null;
    }

    /**
     * GET is used here and in fetchCodeInfo, fetchZanList and fetchBuyInfo; every other method in
     * this class uses POST.
     */
    private TopNewsBean fetchTopNews() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByGet(ApiUrls.topNewsUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, TopNewsBean.class);
        }
        return null;
    }

    /**
     * Posts the code string and returns a CommonBean, the same bean type fetchZanConfig returns,
     * so a listener tells them apart only by reply code 24 versus 20.
     */
    private CommonBean submitCode(String code) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("code", code);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.submitCodeUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, CommonBean.class);
        }
        return null;
    }

    /**
     * Has no request fields of its own; the map holds only the three fixed entries when it is
     * signed.
     */
    private GetCodeBean fetchCodeInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByGet(ApiUrls.codeInfoUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, GetCodeBean.class);
        }
        return null;
    }

    private ZanLbBean fetchZanList() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByGet(ApiUrls.zanListUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, ZanLbBean.class);
        }
        return null;
    }

    /**
     * Shares CommonBean with submitCode but is sent by POST with no fields of its own.
     */
    private CommonBean fetchZanConfig() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.zanConfigUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, CommonBean.class);
        }
        return null;
    }

    /**
     * Posts qq to zandUrl and parses a ZanLimitBean; it is reached by code 17 and answers on 18.
     */
    private ZanLimitBean fetchZandByQq(String qq) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qq", qq);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.zandUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, ZanLimitBean.class);
        }
        return null;
    }

    /**
     * Fetched by GET with only the fixed fields; the reply code is 16.
     */
    private BuyInfoBean fetchBuyInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByGet(ApiUrls.buyInfoUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, BuyInfoBean.class);
        }
        return null;
    }

    /**
     * Posts openid along with the current token from AppApplication and returns a LoginResetBean.
     */
    private LoginResetBean resetLogin(String openid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("openid", openid);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.resetLoginUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, LoginResetBean.class);
        }
        return null;
    }

    /**
     * Posts qq to zanHomeUrl; the result goes to the listener under code 10.
     */
    private ZanHomeBean fetchZanHome(String qq) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qq", qq);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.zanHomeUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, ZanHomeBean.class);
        }
        return null;
    }

    /**
     * times arrives as a String and is sent unchanged, so any number formatting is left to the
     * caller. For qq and then times, the signed map holds qq, times, agent, token and
     * request_time, in that order.
     */
    private ZanBean sendZan(String qq, String times) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qq", qq);
        params.put("times", times);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        // Computing sign before this point would leave out later fields; here it follows
        // request_time, so all five entries are in the map passed to getSign, and sign itself is
        // not.
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.zanUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, ZanBean.class);
        }
        return null;
    }

    /**
     * Sends openid, name and avatar in that order, followed by the fixed fields; the token read
     * from AppApplication is included even on this call, whatever value it holds at the time.
     */
    private LoginBean login(String openid, String name, String avatar) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("openid", openid);
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        // A response body equal to the empty string returns null, which handleMessage passes on to
        // the listener as the reply for code 2.
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.loginUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, LoginBean.class);
        }
        return null;
    }
}
