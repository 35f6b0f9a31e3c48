package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * Like options for a QQ (request 17).
 */
public class ZanLimitBean extends CommonBean {

    /**
     * The options; the limit an invite code would give (0: none); tomorrow's limit (0: no rise).
     */
    public static class ResultBean {
        /**
         * One option: its text and how many likes it sends (0: none left today).
         */
        public static class DianBean {
            private String title;
            private int value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        private List<DianBean> dian;
        private int code;
        private int tomorrow;

        public List<DianBean> getDian() {
            return dian;
        }

        public void setDian(List<DianBean> dian) {
            this.dian = dian;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(int tomorrow) {
            this.tomorrow = tomorrow;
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
