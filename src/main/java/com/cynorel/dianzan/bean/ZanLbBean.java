package com.cynorel.dianzan.bean;

/**
 * The like guide (request 11).
 */
public class ZanLbBean extends CommonBean {

    /**
     * The guide text and its image URL.
     */
    public static class ResultBean {
        private String title;
        private String up;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
