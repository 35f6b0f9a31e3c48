package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * Top news of the like screen (request 25): recent like events and the users active lately.
 */
public class TopNewsBean extends CommonBean {

    /**
     * The count of users active lately and the news lines, newest first.
     */
    public static class ResultBean {
        /**
         * One news line.
         */
        public static class NewsBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        private int online;
        private List<NewsBean> news;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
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
