package com.cynorel.dianzan.bean;

/**
 * The reply every server call shares: code (1 done, 0 refused) and msg, the text the screens show.
 * The beans with a result extend it.
 */
public class CommonBean {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
