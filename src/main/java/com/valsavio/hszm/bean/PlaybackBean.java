/*
 * Holds the replay detail's anchor as a nested UserBean with id, avatar, nickname, follow status
 * and the text for that status. Every member is read-only.
 */
package com.valsavio.hszm.bean;

/**
 * 直播回看详情
 */
public class PlaybackBean {

    private UserBean user;      //主播

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private int id;
        private String avatar;
        private String user_nickname;
        private int follow_status;      //0未关注 1粉丝 2已关注 3互相关注
        /**
         * A label paired with follow_status; the class never derives one from the other.
         */
        private String follow_text;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public String getFollow_text() {
            return follow_text;
        }
    }
}
