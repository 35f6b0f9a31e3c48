package com.cynorel.dianzan.bean;

/**
 * One row of the fortune list: a title and its content. Built by YunShiActivity, not parsed.
 */
public class MyYunShiBean {

    private String title;
    private String content;

    public MyYunShiBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
