package com.cynorel.dianzan.bean;

/**
 * The user's info (request 49).
 */
public class UserInfoBean extends CommonBean {

    /**
     * The daily like limit as text and the red-packet money.
     */
    public static class ResultBean {
        private String limit;
        private double money;

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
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
