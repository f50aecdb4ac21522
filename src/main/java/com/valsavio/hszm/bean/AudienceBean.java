/*
 * Carries a live room's pull-stream URL and room number, read-only.
 */
package com.valsavio.hszm.bean;

/**
 * 直播间拉流信息
 */
public class AudienceBean {

    private String live_player_url;     //拉流地址
    private String room_numbers;        //房间号

    public String getLive_player_url() {
        return live_player_url;
    }

    public String getRoom_numbers() {
        return room_numbers;
    }
}
