/*
 * Dispatches numbered requests to authenticated API calls, answering each handled code with the
 * next number up; for example 49 gets 50 and 55 gets 56. Every loader builds a LinkedHashMap of
 * agent, token and request_time and adds a sign computed from the entries present at that moment.
 * It sends the map by GET or POST and parses a non-empty body with fastjson into its bean. An
 * empty body leaves the bean null, and that null is passed to the listener as the reply. Codes not
 * listed get no reply.
 */
package com.cynorel.dianzan.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cynorel.dianzan.ApiConfig;
import com.cynorel.dianzan.api.ApiHelper;
import com.cynorel.dianzan.api.ApiUrls;
import com.cynorel.dianzan.api.HttpUtils;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.MessageHandler;
import com.cynorel.dianzan.bean.MyInviteBean;
import com.cynorel.dianzan.bean.OpenBean;
import com.cynorel.dianzan.bean.ShareBean;
import com.cynorel.dianzan.bean.UrlBean;
import com.cynorel.dianzan.bean.UserInfoBean;
import com.cynorel.dianzan.bean.VipBean;
import com.cynorel.dianzan.bean.ZanLogBean;

import java.util.LinkedHashMap;

public class MainDataModel extends MessageHandler {

    public MainDataModel(Context context) {
        super(context);
    }

    @Override
    public void handleMessage(int what, Object... args) {
        // Only code 35 reads args; every other code ignores them, so callers may pass none.
        switch (what) {
            case 49:
                listener.onModelChange(50, loadUserInfo());
                break;
            case 47:
                listener.onModelChange(48, loadVipInfo());
                break;
            case 45:
                listener.onModelChange(46, loadShareInfo());
                break;
            case 43:
                listener.onModelChange(44, loadOpenInfo());
                break;
            case 3:
                listener.onModelChange(4, loadPrimaryUrl());
                break;
            case 41:
                listener.onModelChange(42, loadSecondaryUrl());
                break;
            case 39:
                listener.onModelChange(40, loadTertiaryUrl());
                break;
            case 55:
                listener.onModelChange(56, loadQuaternaryUrl());
                break;
            case 37:
                listener.onModelChange(38, loadMyInvite());
                break;
            case 35:
                // Code 35 needs a String in args[0]. An empty array throws
                // ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
                listener.onModelChange(36, loadZanLog((String) args[0]));
                break;
            default:
                break;
        }
    }

    /**
     * 查询个人中心数据
     * */
    private UserInfoBean loadUserInfo() {
        // The map's iteration order follows the order of the put calls, so anything that walks it,
        // such as getSign, sees agent, token and request_time in that order.
        UserInfoBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));

        // User info and VIP status are the only two requests here sent by POST; the other eight
        // loaders use GET.
        String result = HttpUtils.loadDataFromNetByPost(ApiUrls.adUserInfoUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, UserInfoBean.class);
        }
        return bean;
    }

    /**
     * 是否Vip
     */
    private VipBean loadVipInfo() {
        // Same signed fields as loadUserInfo, posted to adIsVipUrl; the parsed VipBean goes back
        // as code 48.
        VipBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));

        String result = HttpUtils.loadDataFromNetByPost(ApiUrls.adIsVipUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, VipBean.class);
        }
        return bean;
    }

    /**
     * 获取分享内容
     */
    private ShareBean loadShareInfo() {
        ShareBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        // The channel value is added after the sign under the key "channle", so it is sent but not
        // signed. loadOpenInfo below does the same.
        params.put("channle", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.shareIndexUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, ShareBean.class);
        }
        return bean;
    }

    private OpenBean loadOpenInfo() {
        // Same request as loadShareInfo, aimed at adOpenUrl and parsed into an OpenBean for reply
        // 44.
        OpenBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        params.put("channle", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.adOpenUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, OpenBean.class);
        }
        return bean;
    }
    /**
     * 获取页面url1
     */
    private UrlBean loadPrimaryUrl() {
        UrlBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        // Here the channel goes under the key "channel" and is likewise added after the sign. The
        // four URL loaders differ only in the endpoint they call, and each parses into a UrlBean.
        params.put("channel", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.adChoujiangUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, UrlBean.class);
        }
        return bean;
    }

    /**
     * 获取页面url2
     */
    private UrlBean loadSecondaryUrl() {
        // Calls adXiaoshuoUrl; its reply is code 42.
        UrlBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        params.put("channel", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.adXiaoshuoUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, UrlBean.class);
        }
        return bean;
    }

    /**
     * 获取页面url3
     */
    private UrlBean loadTertiaryUrl() {
        // Calls adZhiboUrl; its reply is code 40.
        UrlBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        params.put("channel", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.adZhiboUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, UrlBean.class);
        }
        return bean;
    }

    /**
     * 获取页面url4
     */
    private UrlBean loadQuaternaryUrl() {
        // Calls adTaUrl; its reply is code 56.
        UrlBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        params.put("channel", ApiConfig.CHANNEL);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.adTaUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, UrlBean.class);
        }
        return bean;
    }

    /**
     * 获取我的邀请记录
     */
    private MyInviteBean loadMyInvite() {
        // Only the three signed fields are sent, by GET to shareInviteUrl, with no channel.
        MyInviteBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.shareInviteUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, MyInviteBean.class);
        }
        return bean;
    }

    private ZanLogBean loadZanLog(String qq) {
        ZanLogBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // qq is put first, before the sign is computed, so unlike the channel fields it is part of
        // the signed input. For qq "12345", getSign receives a map holding qq, agent, token and
        // request_time, and the sign is added last.
        params.put("qq",qq);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.zanLogUrl, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, ZanLogBean.class);
        }
        return bean;
    }
}
