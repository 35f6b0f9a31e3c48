package com.cynorel.dianzan.bean;

/**
 * A URL reply: a page URL (requests 3, 39, 41, 55) or a QQ's avatar URL (request 51).
 */
public class UrlBean extends CommonBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
