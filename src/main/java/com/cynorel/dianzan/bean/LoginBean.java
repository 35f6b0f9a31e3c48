package com.cynorel.dianzan.bean;

/**
 * Login reply (request 1): the user's id in result and the issued token.
 */
public class LoginBean extends CommonBean {

    public String token;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
