package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * Catalog categories of one type (request 27): 1 icons, 2 skins, 3 signatures.
 */
public class CategoryBean extends CommonBean {

    /**
     * One category: the id sent back with request 29, and the tab name.
     */
    public static class ResultBean {
        private String id;
        private String name;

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
    }

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
