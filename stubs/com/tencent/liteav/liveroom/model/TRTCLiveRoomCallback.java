// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.liveroom.model;

public class TRTCLiveRoomCallback {

    /** 操作结果：code 0 为成功 */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
