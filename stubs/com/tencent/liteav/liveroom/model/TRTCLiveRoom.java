// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.liveroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播房间：登录、建房/进房/退房、摄像头预览、推流与拉流。每个调用都在主线程回调成功（code 0），
 * 不采集、不推送、不播放任何音视频。
 */
public class TRTCLiveRoom {
    private static TRTCLiveRoom sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoom();
        }
        return sInstance;
    }

    public void login(int sdkAppId, String userId, String userSig,
                      TRTCLiveRoomDef.TRTCLiveRoomConfig config, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    /** 主播建房 */
    public void createRoom(int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam roomParam,
                           TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    /** 观众进房 */
    public void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    /** 退出房间（主播退出即结束直播） */
    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    /** 打开摄像头预览到 view（isFront：前置摄像头） */
    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    public void stopCameraPreview() {
    }

    /** 开始推流 */
    public void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    public void stopPublish(TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    /** 播放房间内 userId 的画面到 view */
    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        success(callback);
    }

    private void success(TRTCLiveRoomCallback.ActionCallback callback) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(0, "success"));
        }
    }
}
