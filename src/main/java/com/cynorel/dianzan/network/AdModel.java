/*
 * Answers one message code, 53, by fetching an ad description over HTTP GET and passing the parsed
 * ADBean, or null, to the listener inherited from MessageHandler under code 54. The request
 * carries agent, token and request time, a sign over those three, and then the channel.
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
import com.cynorel.dianzan.bean.ADBean;

import java.util.LinkedHashMap;

public class AdModel extends MessageHandler {

    public AdModel(Context context) {
        super(context);
    }

    @Override
    public void handleMessage(int what, Object... args) {
        switch (what) {
            case 53:
                // The reply code is the request code plus one; any other code is ignored and no
                // reply goes out.
                listener.onModelChange(54, fetchAd());
                break;
        }
    }

    private ADBean fetchAd() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        params.put("sign", ApiHelper.getSign(params));
        // channel is put after sign is computed, so it is absent from the map passed to getSign
        // but is still sent with the request.
        params.put("channel", ApiConfig.CHANNEL);
        String data = HttpUtils.loadDataFromNetByGet(ApiUrls.adSpUrl, params);
        if (!"".equals(data)) {
            return JSON.parseObject(data, ADBean.class);
        }
        return null;
    }
}
