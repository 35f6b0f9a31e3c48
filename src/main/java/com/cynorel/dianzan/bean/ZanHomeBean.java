package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * A QQ's like totals (request 9).
 */
public class ZanHomeBean extends CommonBean {

    /**
     * Likes received in all and today, likes the user sent today, and the QQ's latest log lines.
     */
    public static class ResultBean {
        /**
         * One log line.
         */
        public static class ListBean {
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

        private int total;
        private int today;
        private int send;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public int getSend() {
            return send;
        }

        public void setSend(int send) {
            this.send = send;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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
