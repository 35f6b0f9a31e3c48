/*
 * Holds the head-image sets reply: CommonBean's code and msg, plus a list of sets, each with an
 * id, a name and a list of image URLs.
 */
package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * The head-image sets (request 63).
 */
public class HeadImgBean extends CommonBean {

    /**
     * One set: its id for request 65, its name and at least five image URLs.
     */
    public static class ResultBean {
        private String id;
        private String name;
        /**
         * Kept as received; nothing here checks how many URLs it holds.
         */
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

    /**
     * Null until set, like every field here.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
