/*
 * Represents one row of a following or fans list: the other user, the update time, and the follow
 * relation with its display text.
 */
package com.valsavio.hszm.bean;

/**
 * 关注 / 粉丝列表
 */
public class WatchBean {

    /**
     * getUser returns the field unchanged, so getUser().getId() needs a null check first.
     */
    private UserBean user;          //可能为null
    private String updated_at;
    private int follow_status;      //0未关注 1粉丝 2已关注 3互相关注
    private String follow_text;

    public UserBean getUser() {
        return user;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getFollow_text() {
        return follow_text;
    }

    public static class UserBean {

        private int id;
        private String user_nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
