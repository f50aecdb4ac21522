// Stand-in for the Umeng social sign-in SDK (com.umeng.socialize), which no registry serves: only the
// members this app's umeng.UmengClient calls. A plain stand-in of the sign-in service: no platform app
// is installed unless a system property names a stand-in account for that platform,
//   -Dhszm.umeng.wechat=openid,name,avatarUrl   (likewise hszm.umeng.qq, hszm.umeng.sina)
// and signing in then answers that account.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wechat"),
    QQ("qq"),
    SINA("sina");

    /** 系统属性 hszm.umeng.<key> 给出该平台的替身账号 */
    private final String key;

    SHARE_MEDIA(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
