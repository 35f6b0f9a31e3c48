package com.cynorel.dianzan.bean;

import java.util.List;

/**
 * A group's poster and images (request 31).
 */
public class TxImgBean extends CommonBean {

    /**
     * The group's poster and its image URLs.
     */
    public static class ResultBean {
        /**
         * The poster's avatar URL and nickname.
         */
        public static class UserBean {
            private String avatar;
            private String nickname;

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
        }

        private UserBean user;
        private List<String> list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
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
