package com.cynorel.dianzan.bean;

/**
 * A like (request 5): result is how many likes were sent, as text; null when refused.
 */
public class ZanBean extends CommonBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
