package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * Wallpapers (requests 57/59): the wallpaper categories and one page of image URLs.
 */
public class BiZhiBean extends CommonBean {

    /**
     * The categories (sent with every page) and the page's image URLs.
     */
    public static class ResultBean {
        /**
         * One wallpaper category: the id sent back as type, and the tab name.
         */
        public static class CategoryBean {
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

        private List<CategoryBean> category;
        private List<String> imgs;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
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
