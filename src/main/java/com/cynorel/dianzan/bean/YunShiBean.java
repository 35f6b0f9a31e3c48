package com.cynorel.dianzan.bean;

/**
 * JiXiong lookup reply (request 67): the fortune of a number; result is null when the keyword
 * holds no number.
 */
public class YunShiBean {

    /**
     * The rows YunShiActivity shows: score, numerology, meaning, achievement, fortune, career,
     * family, health and the full reading.
     */
    public static class ResultBean {
        private String no;
        private String shuli;
        private String hanyi;
        private String jianshu;
        private String yunshi;
        private String jiye;
        private String jiating;
        private String jiankang;
        private String xiangjie;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getShuli() {
            return shuli;
        }

        public void setShuli(String shuli) {
            this.shuli = shuli;
        }

        public String getHanyi() {
            return hanyi;
        }

        public void setHanyi(String hanyi) {
            this.hanyi = hanyi;
        }

        public String getJianshu() {
            return jianshu;
        }

        public void setJianshu(String jianshu) {
            this.jianshu = jianshu;
        }

        public String getYunshi() {
            return yunshi;
        }

        public void setYunshi(String yunshi) {
            this.yunshi = yunshi;
        }

        public String getJiye() {
            return jiye;
        }

        public void setJiye(String jiye) {
            this.jiye = jiye;
        }

        public String getJiating() {
            return jiating;
        }

        public void setJiating(String jiating) {
            this.jiating = jiating;
        }

        public String getJiankang() {
            return jiankang;
        }

        public void setJiankang(String jiankang) {
            this.jiankang = jiankang;
        }

        public String getXiangjie() {
            return xiangjie;
        }

        public void setXiangjie(String xiangjie) {
            this.xiangjie = xiangjie;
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
