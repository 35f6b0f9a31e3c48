/*
 * Fixes the endpoint addresses the network code requests. Each constant is BASE_URL with one path
 * joined on, so changing BASE_URL moves every endpoint at once.
 */
package com.cynorel.dianzan.api;

/**
 * The server's URLs. Each path is the field's name without "Url".
 */
public class ApiUrls {

    /**
     * The trailing slash is what separates the base path from each endpoint name, because the
     * names below are joined with no slash of their own.
     */
    public static final String BASE_URL = "http://app.example/api/";

    /**
     * Every field here is a compile-time constant, so the compiler copies its value into each
     * class that uses it. After changing one, rebuild those classes as well.
     */
    public static final String loginUrl = BASE_URL + "login";
    public static final String resetLoginUrl = BASE_URL + "resetLogin";
    public static final String zanUrl = BASE_URL + "zan";
    public static final String zanHomeUrl = BASE_URL + "zanHome";
    public static final String zanListUrl = BASE_URL + "zanList";
    public static final String zandUrl = BASE_URL + "zand";
    public static final String zanConfigUrl = BASE_URL + "zanConfig";
    public static final String zanLogUrl = BASE_URL + "zanLog";
    public static final String zanAlipayUrl = BASE_URL + "zanAlipay";
    public static final String buyInfoUrl = BASE_URL + "buyInfo";
    public static final String codeInfoUrl = BASE_URL + "codeInfo";
    public static final String submitCodeUrl = BASE_URL + "submitCode";
    public static final String topNewsUrl = BASE_URL + "topNews";
    public static final String urlInfoUrl = BASE_URL + "urlInfo";
    public static final String shareIndexUrl = BASE_URL + "shareIndex";
    public static final String shareInviteUrl = BASE_URL + "shareInvite";
    public static final String adSpUrl = BASE_URL + "adSp";
    public static final String adOpenUrl = BASE_URL + "adOpen";
    public static final String adIsVipUrl = BASE_URL + "adIsVip";
    public static final String adUserInfoUrl = BASE_URL + "adUserInfo";
    public static final String adChoujiangUrl = BASE_URL + "adChoujiang";
    public static final String adXiaoshuoUrl = BASE_URL + "adXiaoshuo";
    public static final String adZhiboUrl = BASE_URL + "adZhibo";
    public static final String adTaUrl = BASE_URL + "adTa";
    public static final String categoryUrl = BASE_URL + "category";
    public static final String groupUrl = BASE_URL + "group";
    public static final String txImgUrl = BASE_URL + "txImg";
    public static final String txImgGroupUrl = BASE_URL + "txImgGroup";
    public static final String biZhiUrl = BASE_URL + "biZhi";
    public static final String goodImgUrl = BASE_URL + "goodImg";
    public static final String headImgUrl = BASE_URL + "headImg";
    public static final String headImgDetailUrl = BASE_URL + "headImgDetail";
}
