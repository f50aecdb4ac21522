/*
 * Describes one work row that a multi-type list adapter from the chad library can draw with
 * different layouts, because getItemType returns the state field. One class therefore serves the
 * favourite, like, comment and follower rows. Each row brings its work's counters, cover, video
 * URL and update time. A nested UserBean carries the other user's id, nickname and avatar. Setters
 * exist only for id, work_id, cover, video URL, update time, state and user, so those are the
 * values a caller can overwrite after loading.
 */
package com.valsavio.hszm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏 / 赞过的作品，也是消息通知（赞、评论、粉丝）的一行
 */
public class FavoritiesBean implements MultiItemEntity {

    /**
     * Id of this row itself, kept apart from work_id, which points at the work.
     */
    private int id;
    private int work_id;            //作品id
    private String title;
    private String cover;
    private String video_url;
    private int watch_num;
    private int liked_num;
    private int favoritied_num;
    private int commentd_num;
    private String content;         //评论内容
    private String updated_at;
    private int state;              //条目类型 0赞 1评论 2粉丝
    private UserBean user;

    /**
     * The adapter picks the layout from this value, so a later setState call also changes the
     * row's layout type.
     */
    @Override
    public int getItemType() {
        return state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public int getFavoritied_num() {
        return favoritied_num;
    }

    public int getCommentd_num() {
        return commentd_num;
    }

    public String getContent() {
        return content;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Minimal user record with id, nickname and avatar, all settable; getUser stays null until
     * something assigns it.
     */
    public static class UserBean {

        private int id;
        private String user_nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
