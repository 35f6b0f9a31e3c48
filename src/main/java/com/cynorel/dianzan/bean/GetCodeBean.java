package com.cynorel.dianzan.bean;

/**
 * Invite info (request 21).
 */
public class GetCodeBean extends CommonBean {

    /**
     * How much a submitted code raises the daily limit, the user's own invite code, and the share
     * page URL.
     */
    public static class ResultBean {
        private int up;
        private String code;
        private String share;

        public int getUp() {
            return up;
        }

        public void setUp(int up) {
            this.up = up;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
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
