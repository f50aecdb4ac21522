/*
 * Models the logged-in user as stored in SharedPreferences. MyActivity.userBean parses it from the
 * saved JSON on each call, and SaveUserBean writes the whole object back with Gson, so the field
 * names are the JSON keys. Profile fields the user can edit have setters. The counters, the
 * identity fields, has_password and usersig are read-only here.
 */
package com.valsavio.hszm.bean;

/**
 * 当前登录用户（SP "UserBean" 里存的就是它的JSON）
 */
public class UserBean {

    private int id;
    private String user_nickname;   //昵称
    private String avatar;          //头像
    private String mobile;          //手机号
    private int sex;                //1男 2女 0保密
    private String sign;            //签名
    /**
     * The values skip 2, so a check for verified must compare with 1 rather than treat any
     * non-zero value as verified.
     */
    private int is_liver;           //实名认证 0未认证 1已认证 3未通过
    private String id_name;         //真实姓名
    private String id_number;       //身份证号
    private String room_number;     //多机位房间号
    private int fans_num;
    private int follow_num;
    private int liked_num;
    private int favority_num;
    /**
     * Has a setter, so the socket address can be replaced and then persisted through SaveUserBean.
     */
    private String url;             //私聊WebSocket地址
    /**
     * An int flag that is 1 when a login password exists; it stays 0 when the JSON lacks the key.
     */
    private int has_password;       //1已设置登录密码
    private String usersig;         //直播服务签名，后台签出

    public int getId() {
        return id;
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

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIs_liver() {
        return is_liver;
    }

    public void setIs_liver(int is_liver) {
        this.is_liver = is_liver;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_number() {
        return id_number;
    }

    public String getRoom_number() {
        return room_number;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public int getFavority_num() {
        return favority_num;
    }

    public int getHas_password() {
        return has_password;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
