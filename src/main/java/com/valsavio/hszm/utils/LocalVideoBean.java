/*
 * A Parcelable holder for one video entry, with plain getters and setters. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order.
 */
package com.valsavio.hszm.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地视频（相册里的视频，或重新打开的草稿）
 */
public class LocalVideoBean implements Parcelable {

    private int id;                 //草稿作品id，本地视频为0
    private String path;            //视频地址
    private String thumbPath;       //封面地址
    private long duration;          //时长
    private long size;              //文件大小
    private boolean aBoolean;       //是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public LocalVideoBean() {
    }

    /**
     * Reads id, path, thumbPath, duration, size and the selected flag in exactly the order
     * writeToParcel writes them. Adding a field means changing both places in step, or every later
     * value is read from the wrong position.
     */
    protected LocalVideoBean(Parcel in) {
        this.id = in.readInt();
        this.path = in.readString();
        this.thumbPath = in.readString();
        this.duration = in.readLong();
        this.size = in.readLong();
        this.aBoolean = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.path);
        dest.writeString(this.thumbPath);
        dest.writeLong(this.duration);
        dest.writeLong(this.size);
        // The selected flag travels as one byte, 1 or 0, and the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.aBoolean ? (byte) 1 : (byte) 0);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * only allocates an empty typed array.
     */
    public static final Parcelable.Creator<LocalVideoBean> CREATOR = new Parcelable.Creator<LocalVideoBean>() {
        @Override
        public LocalVideoBean createFromParcel(Parcel source) {
            return new LocalVideoBean(source);
        }

        @Override
        public LocalVideoBean[] newArray(int size) {
            return new LocalVideoBean[size];
        }
    };
}
