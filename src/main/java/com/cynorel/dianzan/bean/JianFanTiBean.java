package com.cynorel.dianzan.bean;

/**
 * HuoXingWen lookup reply (request 69): error_code 0 with the converted text in result.
 */
public class JianFanTiBean {

    private int error_code;
    private String result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
