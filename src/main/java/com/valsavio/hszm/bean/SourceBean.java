/*
 * Wraps the private-chat conversation list. Each DataBean pairs the other user (TouserBean with
 * id, nickname and avatar) with the latest message (MsgBean with text and creation time).
 */
package com.valsavio.hszm.bean;

import java.util.List;

/**
 * 私聊会话列表
 */
public class SourceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private TouserBean touser;      //对方
        /**
         * getMsg returns this field as it is, so calling getMsg().getMsg() on a conversation
         * without a message throws NullPointerException; check for null first.
         */
        private MsgBean msg;            //最后一条消息，可能为null

        public TouserBean getTouser() {
            return touser;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public static class TouserBean {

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

        public static class MsgBean {

            private String msg;
            private String created_at;

            public String getMsg() {
                return msg;
            }

            /**
             * The creation time stays the raw string; nothing here parses it.
             */
            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
