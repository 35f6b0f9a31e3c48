package com.cynorel.dianzan.bean;

/**
 * The VIP flag (request 47): result "1" or "0".
 */
public class VipBean extends CommonBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
