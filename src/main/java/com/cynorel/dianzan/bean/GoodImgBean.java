package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * One page of featured image URLs (request 61); result is null past the last page.
 */
public class GoodImgBean extends CommonBean {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
