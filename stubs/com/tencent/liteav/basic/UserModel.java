// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.basic;

/** 登录直播服务的用户；room_number 是本应用加的字段（用户自己的直播间号） */
public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
    public String room_number;
    public UserType userType;

    public enum UserType {
        LIVE_ROOM
    }
}
