/*
 * Static helpers around UMShareAPI for third-party login: they check whether a platform's client
 * app is installed, start authorization together with the profile fetch, and forward activity
 * results to the SDK. Each call turns the Platform enum into its SHARE_MEDIA value.
 */
package com.valsavio.hszm.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟第三方登录
 */
public final class UmengClient {

    /**
     * 判断平台客户端是否安装
     */
    public static boolean isAppInstalled(Context context, Platform platform) {
        return UMShareAPI.get(context).isInstall(context, platform.getThirdParty());
    }

    /**
     * 第三方登录：授权并获取用户资料
     */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        // Results come back through the UMAuthListener. onComplete wraps the raw field map in
        // LoginData.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, Map<String, String> data) {
                // A null listener is allowed, and in that case the result is simply dropped.
                if (listener != null) {
                    listener.onSucceed(platform, new UmengLogin.LoginData(data));
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                if (listener != null) {
                    listener.onError(platform, t);
                }
            }
        });
    }

    /**
     * 在 Activity 的 onActivityResult 中调用，把授权结果交给友盟
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
