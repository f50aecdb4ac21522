/*
 * Parcelable holder for a multi-camera room number, so the room can be carried in an Intent or
 * Bundle.
 */
package com.valsavio.hszm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多机位房间（创建或进入后返回）
 */
public class CreateBean implements Parcelable {

    private String room_number;     //房间号

    public String getRoom_number() {
        return room_number;
    }

    public CreateBean() {
    }

    /**
     * Reads the single string written by writeToParcel; the two must change together.
     */
    protected CreateBean(Parcel in) {
        this.room_number = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_number);
    }

    /**
     * Required by Parcelable to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateBean> CREATOR = new Parcelable.Creator<CreateBean>() {
        @Override
        public CreateBean createFromParcel(Parcel source) {
            return new CreateBean(source);
        }

        @Override
        public CreateBean[] newArray(int size) {
            return new CreateBean[size];
        }
    };
}
