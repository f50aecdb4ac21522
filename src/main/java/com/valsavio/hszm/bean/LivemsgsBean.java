/*
 * Stores one past chat message: the sender's user id, the text, the nickname and the avatar, with
 * getters and no setters.
 */
package com.valsavio.hszm.bean;

/**
 * 历史聊天消息
 */
public class LivemsgsBean {

    private int userid;
    private String msg;
    private String nickname;
    private String avatar;

    public int getUserid() {
        return userid;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
