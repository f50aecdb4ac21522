// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.liveroom.model;

public class TRTCLiveRoomDef {

    /** 登录配置 */
    public static class TRTCLiveRoomConfig {
        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
        }
    }

    /** 创建房间的参数 */
    public static class TRTCCreateRoomParam {
        public String roomName;
        public String coverUrl;
    }
}
