/*
 * Maps each supported login platform to the SHARE_MEDIA value that the Umeng SDK expects.
 * getThirdParty is package-private, so only code in the umeng package sees the SDK type.
 */
package com.valsavio.hszm.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登录平台
 */
public enum Platform {

    /** 微信 */
    WECHAT(SHARE_MEDIA.WEIXIN),
    /** QQ */
    QQ(SHARE_MEDIA.QQ),
    /** 新浪微博 */
    SINA(SHARE_MEDIA.SINA);

    private final SHARE_MEDIA mThirdParty;

    Platform(SHARE_MEDIA thirdParty) {
        mThirdParty = thirdParty;
    }

    SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }
}
