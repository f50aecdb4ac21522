// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.debug;

/**
 * userSig 要用直播服务的密钥签出；这里没有密钥，不生成签名，返回空串（替身服务不校验 userSig）。
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "";
    }
}
