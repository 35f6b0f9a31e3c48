/*
 * Serves two lookups on caller-supplied text. Code 67 sends a keyword to JIXIONG_URL and replies
 * 68 with a YunShiBean. Code 69 sends content and changeType to HUOXINGWEN_URL and replies 70 with
 * a JianFanTiBean. Unlike the other models, these requests carry only an app key from ApiConfig,
 * with no token, request_time or sign.
 */
package com.cynorel.dianzan.network;

import android.content.Context;

import com.a.a.j;
import com.alibaba.fastjson.JSON;
import com.cynorel.dianzan.ApiConfig;
import com.cynorel.dianzan.api.HttpUtils;
import com.cynorel.dianzan.base.MessageHandler;
import com.cynorel.dianzan.bean.JianFanTiBean;
import com.cynorel.dianzan.bean.YunShiBean;

import java.util.LinkedHashMap;

public class ExternalLookupModel extends MessageHandler {

    public ExternalLookupModel(Context context) {
        super(context);
    }

    @Override
    public void handleMessage(int what, Object... args) {
        switch (what) {
            case 67:
                // Code 67 needs the keyword as a String in args[0].
                listener.onModelChange(68, lookupYunShi((String) args[0]));
                break;
            case 69:
                // Code 69 needs two Strings: args[0] is the content and args[1] the changeType.
                listener.onModelChange(70, lookupJianFanTi((String) args[0], (String) args[1]));
                break;
            default:
                break;
        }
    }


    /**
     * Returns null when the response is empty. A non-empty body that fastjson cannot parse makes
     * parseObject throw, and that exception is not caught here.
     */
    private YunShiBean lookupYunShi(String keyword) {
        YunShiBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("key", ApiConfig.APP_KEY);
        params.put("keyword", keyword);

        String result = HttpUtils.loadDataFromNetByGet(ApiConfig.JIXIONG_URL, params);
        if (!"".equals(result)) {
            bean = JSON.parseObject(result, YunShiBean.class);
        }
        return bean;
    }

    private JianFanTiBean lookupJianFanTi(String content, String changeType) {
        JianFanTiBean bean = null;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // This lookup uses SECOND_APP_KEY rather than APP_KEY.
        params.put("key", ApiConfig.SECOND_APP_KEY);
        params.put("content", content);
        params.put("changeType", changeType);

        String result = HttpUtils.loadDataFromNetByGet(ApiConfig.HUOXINGWEN_URL, params);
        if (!"".equals(result)) {
            j.d(result);
            bean = JSON.parseObject(result, JianFanTiBean.class);
        }
        return bean;
    }
}
