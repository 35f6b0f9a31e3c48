package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * A QQ's like log (request 35).
 */
public class ZanLogBean extends CommonBean {

    /**
     * One log line.
     */
    public static class ResultBean {
        private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
