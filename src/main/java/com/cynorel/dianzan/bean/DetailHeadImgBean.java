package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * One page of a head-image set (request 65); result is null past the last page.
 */
public class DetailHeadImgBean extends CommonBean {

    /**
     * The set's name and this page's image URLs.
     */
    public static class ResultBean {
        private String name;
        private List<String> imgs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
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
