/*
 * Wraps a list of live rooms. Each DataBean holds ids, room number, status, title, cover, replay
 * URL and a nested anchor UserBean. Both DataBean and UserBean implement Parcelable, so a single
 * entry can be put into an Intent or Bundle and rebuilt on the other side. DataBean writes its
 * UserBean as a nested parcelable. In each class the constructor that takes a Parcel must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.valsavio.hszm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 直播列表
 */
public class LiveBean {

    /**
     * The class never initialises this list, so it is null unless filled from outside.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int id;
        private int room_id;            //不为0时是观众端直播间
        private int user_id;            //主播id
        private String room_numbers;    //房间号
        private int status;             //1直播中 2回看
        private String title;
        private String cover;
        private String video_url;       //回看地址
        private UserBean user;

        public int getId() {
            return id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getRoom_numbers() {
            return room_numbers;
        }

        public int getStatus() {
            return status;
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

        public UserBean getUser() {
            return user;
        }

        public static class UserBean implements Parcelable {

            private String user_nickname;
            private String avatar;

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public UserBean() {
            }

            /**
             * Reads nickname, then avatar, the order writeToParcel uses; swapping them would put
             * the avatar URL into the nickname.
             */
            protected UserBean(Parcel in) {
                this.user_nickname = in.readString();
                this.avatar = in.readString();
            }

            /**
             * Zero means the parcel carries no special objects such as file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_nickname);
                dest.writeString(this.avatar);
            }

            /**
             * Static CREATOR that Android requires to rebuild a UserBean from a Parcel and to
             * allocate typed arrays.
             */
            public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }

        public DataBean() {
        }

        /**
         * Field order must match writeToParcel exactly: id, room_id, user_id, room_numbers,
         * status, title, cover, video_url, then user; any mismatch reads bytes as the wrong type.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.room_id = in.readInt();
            this.user_id = in.readInt();
            this.room_numbers = in.readString();
            this.status = in.readInt();
            this.title = in.readString();
            this.cover = in.readString();
            this.video_url = in.readString();
            // The class loader lets the nested class be found, because writeParcelable stores the
            // class name; a null user is written and read back as null.
            this.user = in.readParcelable(UserBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.room_id);
            dest.writeInt(this.user_id);
            dest.writeString(this.room_numbers);
            dest.writeInt(this.status);
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.video_url);
            // Passes the same flags on, so the nested user is written under the same write mode.
            dest.writeParcelable(this.user, flags);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
