/*
 * Records one like in the message list: the row id, the liked work's id, a nested WorkBean with
 * its video URL and cover, the liking user, and the update time.
 */
package com.valsavio.hszm.bean;

/**
 * 消息里的赞
 */
public class likedsBean {

    private int id;
    /**
     * Stored apart from the nested work, so the work's id is still there when work is null.
     */
    private int work_id;
    private String updated_at;
    private WorkBean work;      //被赞的作品，可能为null
    private UserBean user;      //点赞的人

    public int getId() {
        return id;
    }

    public int getWork_id() {
        return work_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public WorkBean getWork() {
        return work;
    }

    public UserBean getUser() {
        return user;
    }

    public static class WorkBean {

        private String video_url;
        private String cover;

        public String getVideo_url() {
            return video_url;
        }

        public String getCover() {
            return cover;
        }
    }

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
