// Stand-in for the Umeng social sign-in SDK (com.umeng.socialize), which no registry serves: only the
// members this app's umeng.UmengClient calls. A plain stand-in of the sign-in service: no platform app
// is installed unless a system property names a stand-in account for that platform,
//   -Dhszm.umeng.wechat=openid,name,avatarUrl   (likewise hszm.umeng.qq, hszm.umeng.sina)
// and signing in then answers that account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 该平台的客户端是否安装：即是否设置了替身账号 */
    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        return account(platform) != null;
    }

    /** 授权并取用户资料，结果直接回调 listener */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String[] account = account(platform);
        if (account == null) {
            listener.onError(platform, new IllegalStateException("未安装 " + platform + " 客户端"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", account[0]);
        data.put("name", account.length > 1 ? account[1] : "");
        data.put("iconurl", account.length > 2 ? account[2] : "");
        listener.onComplete(platform, data);
    }

    /** 授权结果不经过其他 Activity 返回，这里没有要处理的 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** hszm.umeng.<平台> = "openid,name,avatarUrl"；未设置或 openid 为空时返回 null */
    private static String[] account(SHARE_MEDIA platform) {
        String value = System.getProperty("hszm.umeng." + platform.getKey(), "").trim();
        String[] parts = value.split(",", 3);
        if (parts[0].trim().isEmpty()) {
            return null;
        }
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
