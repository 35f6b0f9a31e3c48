/*
 * Answers request code 7 by fetching a record for an id with a signed GET. The raw response text
 * is reported as code 8, or null when it is empty.
 */
package com.cynorel.dianzan.network;

import android.content.Context;

import com.a.a.j;
import com.cynorel.dianzan.api.ApiHelper;
import com.cynorel.dianzan.api.ApiUrls;
import com.cynorel.dianzan.api.HttpUtils;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.MessageHandler;

import java.util.LinkedHashMap;

public class DetailQueryModel extends MessageHandler {

    public DetailQueryModel(Context context){
        super(context);
    }

    @Override
    public void handleMessage(int what, Object... args) {
        switch (what){
            case 7:
                // Code 7 is answered with 8 and needs the id as a String in args[0].
                listener.onModelChange(8,loadDetail((String)args[0]));
                break;
            default:
                break;
        }
    }

    private String loadDetail(String id) {
        j.d(id);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("agent", ApiHelper.AGENT);
        params.put("token", AppApplication.getInstance().getToken());
        params.put("request_time", ApiHelper.getTime());
        // The sign is computed from agent, token and request_time only. id is put afterwards, so
        // it is sent but is not part of the signed input.
        params.put("sign", ApiHelper.getSign(params));
        params.put("id",id);
        String result = HttpUtils.loadDataFromNetByGet(ApiUrls.zanAlipayUrl,params);
        // An empty response becomes null, so the listener sees null rather than an empty string.
        // No parsing is done here; the caller gets the text as received.
        if (!"".equals(result)){
            j.d(result);
        } else {
            result = null;
        }
        return result;
    }
}
