package com.cynorel.dianzan.bean;

/**
 * The user's VIP state (request 13): result "1" or "0", null when refused.
 */
public class LoginResetBean extends CommonBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
