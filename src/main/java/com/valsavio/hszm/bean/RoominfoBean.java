/*
 * Carries only the room_number string of the user's own multi-camera room.
 */
package com.valsavio.hszm.bean;

/**
 * 自己的多机位房间
 */
public class RoominfoBean {

    private String room_number;

    public String getRoom_number() {
        return room_number;
    }
}
