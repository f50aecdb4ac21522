/*
 * Represents one private chat message. getItemType returns state, so a multi-type adapter from the
 * chad library lays out the other party's messages and your own messages differently.
 */
package com.valsavio.hszm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 私聊消息
 */
public class PrivateChatBean implements MultiItemEntity {

    private int userid;         //发送人id
    private String msg;
    private String nickname;
    private String avatar;
    private int state;          //1对方（左） 2自己（右）

    /**
     * The layout comes from state alone and userid is not consulted, so whoever builds a message
     * must set state.
     */
    @Override
    public int getItemType() {
        return state;
    }

    public int getUserid() {
        return userid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
