/*
 * Holds the camera slots of a multi-camera room; each slot has its pull URL, room and user ids,
 * and a flag marking an empty slot for adding.
 */
package com.valsavio.hszm.bean;

import java.util.List;

/**
 * 多机位房间的机位列表
 */
public class AddMultiCamera {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike the outer list, every slot field has a setter, so slots can be built or changed in
     * code as well as read.
     */
    public static class ListBean {

        private boolean aBoolean;           //true为空位（添加）
        private String live_player_url;     //拉流地址
        private int room_id;
        private int user_id;

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }

        public String getLive_player_url() {
            return live_player_url;
        }

        public void setLive_player_url(String live_player_url) {
            this.live_player_url = live_player_url;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
