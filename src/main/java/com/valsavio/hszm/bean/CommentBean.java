/*
 * Comment list for a work: each entry has its text, a display-ready time string and a small author
 * record with id, nickname and avatar, all read-only.
 */
package com.valsavio.hszm.bean;

import java.util.List;

/**
 * 作品的评论列表
 */
public class CommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String created_at_text;     //评论时间
        private UserBean user;              //评论人

        public String getContent() {
            return content;
        }

        public String getCreated_at_text() {
            return created_at_text;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Shares its simple name with com.valsavio.hszm.bean.UserBean but is a separate nested
         * type, so references need the right import.
         */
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
}
