/*
 * Room id and user id returned when a private chat starts, read-only.
 */
package com.valsavio.hszm.bean;

/**
 * 开始私聊返回的房间
 */
public class ChatstartBean {

    private int roomid;
    private int user_id;

    public int getRoomid() {
        return roomid;
    }

    public int getUser_id() {
        return user_id;
    }
}
