/*
 * Builds all HTTP, WebSocket, page and storage addresses from one host and port read from JVM
 * system properties when the class loads. The chat socket uses the next port up, so port 8090
 * gives 8091. All API paths hang off api, so changing the host or port moves every endpoint
 * together.
 */
package com.valsavio.hszm.network;

/**
 * 接口地址：全部建在同一个服务器地址上，由系统属性 hszm.host / hszm.port 指定（默认本机 127.0.0.1:8090），
 * 聊天 WebSocket 在其后一个端口上。
 */
public class ServerUrl {

    public static final String host = System.getProperty("hszm.host", "127.0.0.1");
    /**
     * A non-numeric hszm.port makes parseInt throw during class initialization, so the first use
     * of ServerUrl fails.
     */
    public static final int port = Integer.parseInt(System.getProperty("hszm.port", "8090"));

    /**
     * Static fields initialize top to bottom, so every derived address must stay below the fields
     * it is built from.
     */
    public static String base = "http://" + host + ":" + port + "/";
    public static String api = base + "api/";

    /** 私聊：后接 "userid=..&roomid=..&type=.." */
    public static String ws = "ws://" + host + ":" + (port + 1) + "/chat?";

    /** 页面 */
    public static String protocol = base + "pages/protocol.html";
    public static String privacy = base + "pages/privacy.html";

    /** 对象存储（OSS）：endpoint 与 bucket，上传后的文件在 app_video + objectKey */
    public static String endpoint = "http://" + host + ":" + port;
    /**
     * Unlike base, endpoint has no trailing slash.
     */
    public static String red_dream = "red-dream";
    /**
     * The bucket name followed by a slash is appended to base, so an object key added to app_video
     * forms the file's address.
     */
    public static String app_video = base + red_dream + "/";
    /**
     * Both storage credentials fall back to fixed values when their system properties are unset.
     */
    public static String accessKeyId = System.getProperty("hszm.oss.key", "hszm");
    public static String accessKeySecret = System.getProperty("hszm.oss.secret", "hszm");

    /** 账号 */
    public static String sendsms = api + "sendsms";
    /**
     * Each field from here down is api followed by a path segment with no trailing slash.
     */
    public static String login_by_phoneo = api + "login_by_phoneo";
    public static String login_by_pass = api + "login_by_pass";
    public static String third_types = api + "third_types";
    public static String third_auth = api + "third_auth";
    public static String bind_third_auth = api + "bind_third_auth";
    public static String info = api + "info";
    public static String otheruserInfo = api + "otheruserInfo";
    public static String set_profile = api + "set_profile";
    public static String getfaceid = api + "getfaceid";
    public static String makeMessage = api + "makeMessage";
    public static String upgrade = api + "upgrade";

    /** 作品 */
    public static String upload = api + "upload";
    public static String release_video = api + "release_video";
    public static String categories = api + "categories";
    public static String recommends = api + "recommends";
    public static String sishi_lists = api + "sishi_lists";
    public static String works = api + "works";
    public static String work_detail = api + "work_detail";
    public static String dolike = api + "dolike";
    public static String dofavority = api + "dofavority";
    public static String cancelAction = api + "cancelAction";
    public static String likeds = api + "likeds";
    public static String favorities = api + "favorities";
    public static String comments = api + "comments";
    public static String docomment = api + "docomment";
    public static String msglikeds = api + "msglikeds";
    public static String usercomments = api + "usercomments";

    /** 关注 */
    public static String follow = api + "follow";
    public static String cancel_follow = api + "cancel_follow";
    public static String follow_list = api + "follow_list";
    public static String fans_list = api + "fans_list";

    /** 私聊 */
    public static String chatstart = api + "chatstart";
    public static String chatlists = api + "chatlists";
    public static String getMsgList = api + "getMsgList";

    /** 直播 */
    public static String lists = api + "lists";
    public static String last_flow = api + "last_flow";
    public static String live_detail = api + "live_detail";
    public static String create_room = api + "create_room";
    public static String into_room = api + "into_room";
    public static String roominfo = api + "roominfo";
}
