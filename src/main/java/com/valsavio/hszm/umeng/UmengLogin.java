package com.valsavio.hszm.umeng;

import java.util.Map;

/**
 * 第三方登录的回调与用户资料
 */
public final class UmengLogin {

    /**
     * 第三方用户资料（以 Gson 序列化后作为 attr 上传）
     */
    public static final class LoginData {
        /** 用户 id（open_id） */
        private final String id;
        /** 昵称 */
        private final String name;
        /** 头像 */
        private final String avatar;

        LoginData(Map<String, String> data) {
            id = data.get("uid");
            name = data.get("name");
            avatar = data.get("iconurl");
        }

        public String getId() {
            return id;
        }
    }

    public interface OnLoginListener {

        /**
         * 授权成功
         *
         * @param platform 平台
         * @param data     用户资料
         */
        void onSucceed(Platform platform, LoginData data);

        /**
         * 授权失败
         *
         * @param platform 平台
         * @param t        错误原因
         */
        default void onError(Platform platform, Throwable t) {
        }
    }
}
