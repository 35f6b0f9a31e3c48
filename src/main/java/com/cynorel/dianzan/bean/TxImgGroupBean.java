package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * The groups of one category (request 29).
 */
public class TxImgGroupBean extends CommonBean {

    /**
     * One group: its id, title (the signature text), logo URL, poster avatar and nickname, like
     * count, post time and label.
     */
    public static class ResultBean {
        private String group_id;
        private String title;
        private String logo;
        private String avatar;
        private String nickname;
        private String zan;
        private String postime;
        private String label;
        private String image_count;

        public String getImage_count() {
            return image_count;
        }

        public void setImage_count(String image_count) {
            this.image_count = image_count;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getPostime() {
            return postime;
        }

        public void setPostime(String postime) {
            this.postime = postime;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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
