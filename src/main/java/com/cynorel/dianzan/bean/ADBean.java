package com.cynorel.dianzan.bean;

/**
 * Splash ad setting (request 53): result 1 shows the splash ad, anything else skips it.
 */
public class ADBean extends CommonBean {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
