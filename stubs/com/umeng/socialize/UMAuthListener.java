// Stand-in for the Umeng social sign-in SDK (com.umeng.socialize), which no registry serves: only the
// members this app's umeng.UmengClient calls. A plain stand-in of the sign-in service: no platform app
// is installed unless a system property names a stand-in account for that platform,
//   -Dhszm.umeng.wechat=openid,name,avatarUrl   (likewise hszm.umeng.qq, hszm.umeng.sina)
// and signing in then answers that account.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /** 授权成功：data 含 uid、name、iconurl */
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);

    void onError(SHARE_MEDIA platform, Throwable t);
}
