/*
 * Another user's profile and counts, made Parcelable so it can travel in an Intent or Bundle. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances from that stream. Only id and nickname have setters.
 */
package com.valsavio.hszm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 其他用户的资料
 */
public class ConsumerBean implements Parcelable {

    private int id;
    private String user_nickname;
    private String avatar;
    private String sign;
    private int sex;                //1男 2女
    private int follow_num;         //关注数
    private int liked_num;          //获赞数
    private int fans_num;           //粉丝数
    private int favority_num;       //收藏数
    private int follow_status;      //0未关注 1粉丝 2已关注 3互相关注
    private String follow_text;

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

    public String getSign() {
        return sign;
    }

    public int getSex() {
        return sex;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFavority_num() {
        return favority_num;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getFollow_text() {
        return follow_text;
    }

    public ConsumerBean() {
    }

    /**
     * Order and types must match writeToParcel field for field. A new field must be added at the
     * same position in both, or later values are read into the wrong fields.
     */
    protected ConsumerBean(Parcel in) {
        this.id = in.readInt();
        this.user_nickname = in.readString();
        this.avatar = in.readString();
        this.sign = in.readString();
        this.sex = in.readInt();
        this.follow_num = in.readInt();
        this.liked_num = in.readInt();
        this.fans_num = in.readInt();
        this.favority_num = in.readInt();
        this.follow_status = in.readInt();
        this.follow_text = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.sign);
        dest.writeInt(this.sex);
        dest.writeInt(this.follow_num);
        dest.writeInt(this.liked_num);
        dest.writeInt(this.fans_num);
        dest.writeInt(this.favority_num);
        dest.writeInt(this.follow_status);
        dest.writeString(this.follow_text);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<ConsumerBean> CREATOR = new Parcelable.Creator<ConsumerBean>() {
        @Override
        public ConsumerBean createFromParcel(Parcel source) {
            return new ConsumerBean(source);
        }

        @Override
        public ConsumerBean[] newArray(int size) {
            // Used when unmarshalling arrays; the slots start as null.
            return new ConsumerBean[size];
        }
    };
}
