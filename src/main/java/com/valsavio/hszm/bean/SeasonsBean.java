/*
 * Wraps a page of videos as a list of DataBean. Each holds ids, title, cover, URL, the four
 * counters, the viewer's like, favourite and follow flags, and a nested author UserBean. Most
 * fields have setters, so counters and flags can be changed in place on the same object the list
 * holds.
 */
package com.valsavio.hszm.bean;

import java.util.List;

/**
 * 视频列表（推荐、分类、作品）
 */
public class SeasonsBean {

    /**
     * The class never creates this list, so it is null when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Id of the video itself. user_id and user.id both name the author but have separate
         * setters, so each must be updated on its own.
         */
        private int id;
        private int user_id;            //作者id
        private int category_id;        //分类id
        private String title;
        private String cover;           //封面
        private String video_url;
        /**
         * watch_num and category_id have no setter, unlike the other counters, so they keep the
         * values loaded with the object.
         */
        private int watch_num;          //播放数
        private int liked_num;          //点赞数
        private int favoritied_num;     //收藏数
        private int commentd_num;       //评论数
        /**
         * Stored as int flags, not booleans. The setters accept any int, so the values stay 0 or 1
         * only if callers write those.
         */
        private int is_liked;           //1已点赞
        private int is_favorityed;      //1已收藏
        /**
         * setFollow_status stores any int; nothing checks the 0 to 3 range.
         */
        private int follow_status;      //0未关注 1粉丝 2已关注 3互相关注
        private UserBean user;          //作者

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * The counter setters only store the number they are given. Moving from 12 to 13 after a
         * like is up to the caller, and nothing keeps liked_num in step with is_liked.
         */
        public void setLiked_num(int liked_num) {
            this.liked_num = liked_num;
        }

        public int getFavoritied_num() {
            return favoritied_num;
        }

        public void setFavoritied_num(int favoritied_num) {
            this.favoritied_num = favoritied_num;
        }

        public int getCommentd_num() {
            return commentd_num;
        }

        public void setCommentd_num(int commentd_num) {
            this.commentd_num = commentd_num;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getIs_favorityed() {
            return is_favorityed;
        }

        public void setIs_favorityed(int is_favorityed) {
            this.is_favorityed = is_favorityed;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Author record with id, nickname and avatar, all settable, so an author can be swapped
         * whole through setUser or edited field by field.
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
}
