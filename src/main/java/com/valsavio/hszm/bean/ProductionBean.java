/*
 * Wraps the list of the user's own works or drafts. Each DataBean gives the id, video URL, cover,
 * duration, play count and update time through getters.
 */
package com.valsavio.hszm.bean;

import java.util.List;

/**
 * 我的作品 / 草稿
 */
public class ProductionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String video_url;
        private String cover;
        /**
         * Stored as a String, so it must be parsed before any arithmetic on the seconds.
         */
        private String duration;        //时长（秒）
        private int watch_num;          //播放数
        private String updated_at;

        public int getId() {
            return id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }

        public int getWatch_num() {
            return watch_num;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
