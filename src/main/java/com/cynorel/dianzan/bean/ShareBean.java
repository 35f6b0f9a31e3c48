package com.cynorel.dianzan.bean;

/**
 * The share page URL (request 45).
 */
public class ShareBean extends CommonBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
