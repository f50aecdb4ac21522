// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    /** 播放事件，如 TXLivePlayer.PLAY_EVT_PLAY_BEGIN */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
