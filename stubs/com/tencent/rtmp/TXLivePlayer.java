// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播播放器：startPlay 对非空地址返回 0，并在主线程回调一次 PLAY_EVT_PLAY_BEGIN；不拉流、不出画面。
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** 播放开始 */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private String mPlayUrl;

    public TXLivePlayer(Context context) {
    }

    /** 画面渲染到 view；替身不出画面 */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    /**
     * @return 0 成功；-1 地址为空
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mPlayUrl = playUrl;
        mMainHandler.post(() -> {
            if (playUrl.equals(mPlayUrl) && mListener != null) {
                mListener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    /** @param isNeedClearLastImg 是否清除最后一帧 */
    public int stopPlay(boolean isNeedClearLastImg) {
        mPlayUrl = null;
        return 0;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setMute(boolean mute) {
    }
}
