package com.cynorel.dianzan.bean;

/**
 * The open flag (request 43).
 */
public class OpenBean extends CommonBean {

    /**
     * "1" shows the like entry; anything else is the URL of its replacement.
     */
    public static class ResultBean {
        private String open;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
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
