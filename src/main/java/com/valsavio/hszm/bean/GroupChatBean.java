/*
 * Holds one live-room chat line with its text, sender nickname and avatar. getItemType returns
 * type, so a multi-type adapter can give system notices and chat messages different layouts.
 */
package com.valsavio.hszm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 直播间聊天消息
 */
public class GroupChatBean implements MultiItemEntity {

    private int type;           //0系统提示 1聊天消息
    private String msg;
    private String nickname;
    private String avatar;

    /**
     * Returns the same value as getType, so setType also switches the row's layout.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
