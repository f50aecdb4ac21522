/*
 * Bundles the arguments for opening the video player: the tapped video's id, the page, the user
 * and work ids, a category code that selects the list source, and the tapped video itself as a
 * JSON string. It implements Parcelable so it can travel in an Intent. The constructor that takes
 * a Parcel reads the six fields in the same order writeToParcel writes them.
 */
package com.valsavio.hszm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开视频播放页时传递的参数
 */
public class TikTokBean implements Parcelable {

    private int id;                 //点开的视频id
    private int page;
    private int user_id;            //作品列表的用户id
    private int work_id;            //作品id
    /**
     * A boxed Integer, so null can be stored and told apart from every real code.
     */
    private Integer category_id;    //521我的作品 20000收藏 20001赞过 20002作品详情，null为推荐
    /**
     * Kept as text, so the parcel holds a plain string rather than a nested object.
     */
    private String data;            //点开的视频（JSON）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public TikTokBean() {
    }

    protected TikTokBean(Parcel in) {
        this.id = in.readInt();
        this.page = in.readInt();
        this.user_id = in.readInt();
        this.work_id = in.readInt();
        // readValue and writeValue carry a type tag, which lets a null category_id survive the
        // round trip where readInt could not.
        this.category_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.page);
        dest.writeInt(this.user_id);
        dest.writeInt(this.work_id);
        dest.writeValue(this.category_id);
        dest.writeString(this.data);
    }

    public static final Parcelable.Creator<TikTokBean> CREATOR = new Parcelable.Creator<TikTokBean>() {
        @Override
        public TikTokBean createFromParcel(Parcel source) {
            return new TikTokBean(source);
        }

        @Override
        public TikTokBean[] newArray(int size) {
            return new TikTokBean[size];
        }
    };
}
