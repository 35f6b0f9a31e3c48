/*
 * Turns image-related message codes into signed HTTP POST requests and reports each parsed result
 * to the inherited listener. handleMessage picks a fetch method by code, unpacks its arguments
 * from the varargs array, and replies with the code plus one. Every fetch method fills a
 * LinkedHashMap with its own query fields first, then agent, token and request time, computes sign
 * over the map as it stands, and adds sign last. A response equal to the empty string yields null
 * instead of a bean, so listeners must handle a null result.
 */
package com.cynorel.dianzan.network;

import android.content.Context;

import com.a.a.j;
import com.alibaba.fastjson.JSON;
import com.cynorel.dianzan.api.ApiHelper;
import com.cynorel.dianzan.api.ApiUrls;
import com.cynorel.dianzan.api.HttpUtils;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.MessageHandler;
import com.cynorel.dianzan.bean.BiZhiBean;
import com.cynorel.dianzan.bean.CategoryBean;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.DetailHeadImgBean;
import com.cynorel.dianzan.bean.GoodImgBean;
import com.cynorel.dianzan.bean.HeadImgBean;
import com.cynorel.dianzan.bean.TxImgBean;
import com.cynorel.dianzan.bean.TxImgGroupBean;

import java.util.LinkedHashMap;

public class ImageModel extends MessageHandler {

    public ImageModel(Context context) {
        super(context);
    }

    /**
     * Arguments are cast without checks: codes 33, 31 and 29 need a String in args[0], 27 and 61
     * need an Integer, and 57, 59 and 65 need a String then an Integer. A wrong type throws
     * ClassCastException and a null Integer throws NullPointerException on unboxing. Unknown codes
     * are ignored and no reply is sent.
     */
    @Override
    public void handleMessage(int what, Object... args) {
        switch (what) {
            case 33:
                listener.onModelChange(34, fetchGroup((String) args[0]));
                break;
            case 31:
                listener.onModelChange(32, fetchTxImg((String) args[0]));
                break;
            case 29:
                listener.onModelChange(30, fetchTxImgGroup((String) args[0]));
                break;
            case 27:
                listener.onModelChange(28, fetchCategory((Integer) args[0]));
                break;
            // Codes 57 and 59 run the same fetchBiZhi request but answer with 58 and 60, so the
            // listener can tell the two requests apart.
            case 57:
                listener.onModelChange(58, fetchBiZhi((String) args[0], (Integer) args[1]));
                break;
            case 59:
                listener.onModelChange(60, fetchBiZhi((String) args[0], (Integer) args[1]));
                break;
            case 61:
                listener.onModelChange(62, fetchGoodImgs((Integer) args[0]));
                break;
            case 63:
                listener.onModelChange(64, fetchHeadImgs());
                break;
            case 65:
                listener.onModelChange(66, fetchHeadImgDetail((String) args[0], (Integer) args[1]));
                break;
        }
    }

    /**
     * Posts group_id to groupUrl and parses the body as CommonBean; the id is put before the fixed
     * fields, so it is included in the map getSign receives.
     */
    private CommonBean fetchGroup(String id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("group_id", id);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        // sign must be put after every field it covers, because getSign is handed the map as
        // filled so far; moving a put below this line leaves that field out of the map passed to
        // getSign.
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.groupUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, CommonBean.class);
        }
        return null;
    }

    private TxImgBean fetchTxImg(String id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("group_id", id);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.txImgUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, TxImgBean.class);
        }
        return null;
    }

    private TxImgGroupBean fetchTxImgGroup(String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.txImgGroupUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, TxImgGroupBean.class);
        }
        return null;
    }

    /**
     * The int sort is sent as its decimal text under the key type; for example, 2 becomes "2".
     */
    private CategoryBean fetchCategory(int sort) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "" + sort);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.categoryUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, CategoryBean.class);
        }
        return null;
    }

    /**
     * When type is null the key is left out entirely rather than sent empty, so the signed map
     * then starts with page. For page 1 with a null type, the request sends page, agent, token,
     * request_time and sign.
     */
    private BiZhiBean fetchBiZhi(String type, int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if(type != null)
            params.put("type", type);
        params.put("page", "" + page);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.biZhiUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, BiZhiBean.class);
        }
        return null;
    }

    /**
     * Follows the same pattern for goodImgUrl, with only page ahead of the fixed fields; the raw
     * body is passed to j.d before parsing.
     */
    private GoodImgBean fetchGoodImgs(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", "" + page);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.goodImgUrl, params);
        if (!"".equals(data)) {
            j.d(data);
            return JSON.parseObject(data, GoodImgBean.class);
        }
        return null;
    }

    /**
     * Takes no arguments, so only agent, token and request_time are in the map when it is signed.
     */
    private HeadImgBean fetchHeadImgs() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.headImgUrl, params);
        if (!"".equals(data)) {
            j.d(data);
            return JSON.parseObject(data, HeadImgBean.class);
        }
        return null;
    }

    /**
     * Sends id and then page, so both come before the fixed fields in the signed map.
     */
    private DetailHeadImgBean fetchHeadImgDetail(String id, int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("page", "" + page);
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        String data = HttpUtils.loadDataFromNetByPost(ApiUrls.headImgDetailUrl, params);
        if (!"".equals(data)) {
            j.d(data);
            return JSON.parseObject(data, DetailHeadImgBean.class);
        }
        return null;
    }
}
