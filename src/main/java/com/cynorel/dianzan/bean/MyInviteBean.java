/*
 * Holds the user's invite records reply: CommonBean's code and msg, plus a list of records, each
 * with a name, a time, an integer amount and a money value.
 */
package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * The user's invite records (request 37).
 */
public class MyInviteBean extends CommonBean {

    /**
     * One record: who used the code, when, how much the limit rose and the red-packet money.
     */
    public static class ResultBean {
        private String name;
        /**
         * The time is kept as text, in whatever form the server sends it.
         */
        private String postime;
        /**
         * The only numeric field in a record; the money value stays text.
         */
        private int integral;
        /**
         * Kept as text, so an amount such as "0.50" keeps its form.
         */
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostime() {
            return postime;
        }

        public void setPostime(String postime) {
            this.postime = postime;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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
