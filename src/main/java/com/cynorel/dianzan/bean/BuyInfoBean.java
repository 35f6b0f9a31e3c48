/*
 * Holds the buy-info reply: CommonBean's code and msg, plus one nested ResultBean of three strings
 * read through getResult().
 */
package com.cynorel.dianzan.bean;

/**
 * Buy info (request 15): what PayForVipPopup shows.
 */
public class BuyInfoBean extends CommonBean {

    /**
     * The offer text, its image URL and its price text.
     */
    public static class ResultBean {
        private String info;
        private String img;
        /**
         * Kept as text, so any number formatting comes from the server.
         */
        private String price;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Null until set.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
