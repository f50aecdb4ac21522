/*
 * Holds one work's detail for the viewer. It has the ids, title, cover and video URL, the like,
 * favourite and comment counts, the viewer's like and favourite flags, and a nested author
 * UserBean with follow state. Every member is read-only, so a changed count or flag after a tap
 * has to be kept elsewhere.
 */
package com.valsavio.hszm.bean;

/**
 * 作品详情
 */
public class VideoDetailBean {

    private int id;
    private int user_id;
    private String title;
    private String cover;
    private String video_url;
    private int liked_num;
    private int favoritied_num;
    private int commentd_num;
    private int is_liked;           //1已点赞
    private int is_favorityed;      //1已收藏
    private UserBean user;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_url() {
        return video_url;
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

    public int getIs_liked() {
        return is_liked;
    }

    public int getIs_favorityed() {
        return is_favorityed;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The author has no id field here; the outer user_id is the only author id this class holds.
     */
    public static class UserBean {

        private String user_nickname;
        private String avatar;
        private int follow_status;      //0未关注 1粉丝 2已关注 3互相关注
        private String follow_text;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public String getFollow_text() {
            return follow_text;
        }
    }
}
