/*
 * Holds a video under a second set of field names (post_title, video, post_like and so on). It has
 * setters but no getters, so other code can only fill it.
 */
package com.valsavio.hszm.bean;

/**
 * 视频（DataAssemblyUtils.gevideo 由 SeasonsBean 转换）
 */
public class VideoBean {

    private int id;
    /**
     * The video's own id goes in id, not here.
     */
    private int post_id;            //分类id
    private int user_id;
    private String post_title;
    private String video;
    private int post_like;
    private int post_favorites;
    private int comment_count;

    public void setId(int id) {
        this.id = id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setPost_like(int post_like) {
        this.post_like = post_like;
    }

    public void setPost_favorites(int post_favorites) {
        this.post_favorites = post_favorites;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
}
