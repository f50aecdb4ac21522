/*
 * Anchor broadcast screen built on a shared TRTCLiveRoom. initView lays out the screen, lets
 * initRoom fix roomId and streamId, and starts the camera preview. Pressing start either enters an
 * existing room (isJoin) or creates one named after the user, and only on success begins
 * publishing streamId; the start button disappears once publishing succeeds. onDestroy stops the
 * preview and, if publishing had started, stops it and leaves the room. Subclasses override
 * initRoom to choose the room another way.
 */
package com.valsavio.hszm.ui.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomDef;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;

/**
 * 主播开播：摄像头预览，点开始直播后建房（多机位进房时为进房）并推流，关闭时退房
 */
public class TCCameraAnchorActivity extends MyActivity implements View.OnClickListener {

    private TXCloudVideoView mVideoView;
    private Button btnStart;
    /**
     * This is the shared instance from TRTCLiveRoom.sharedInstance, used both when starting and
     * when tearing down.
     */
    protected TRTCLiveRoom mLiveRoom;
    /** 房间号 */
    protected int roomId;
    /** 推流 id */
    protected String streamId;
    /** 多机位进房（code 200）：进别人的房间做机位 */
    protected boolean isJoin;
    /** 是否正在直播 */
    private boolean isLive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_anchor;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(getActivity(), findViewById(R.id.ll_anchor_title));
        mVideoView = findViewById(R.id.video_view_anchor);
        btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // This must run before the room number is displayed, because that text reads roomId.
        initRoom();
        ((TextView) findViewById(R.id.tv_room_id)).setText("房间号：" + roomId);
        mLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mLiveRoom.startCameraPreview(true, mVideoView, null);
    }

    /**
     * 多机位进房用传入的房间号，推流 id 为 房间号_用户id；自己开播时房间号取用户 id
     */
    protected void initRoom() {
        // Example: code 200 with room_number "1024" and user id 57 gives roomId 1024 and streamId
        // "1024_57". Without code 200, the same user gets roomId 57 and streamId "57".
        isJoin = getIntent().getIntExtra("code", 0) == 200;
        if (isJoin) {
            String roomNumber = getIntent().getStringExtra("room_number");
            roomId = Integer.parseInt(roomNumber);
            streamId = roomNumber + "_" + userBean().getId();
        } else {
            roomId = userBean().getId();
            streamId = String.valueOf(roomId);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                startLive();
                break;
            case R.id.tv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void startLive() {
        // The loading indicator stays up across both asynchronous steps and is hidden on the first
        // failure or when publishing answers.
        showLoading();
        TRTCLiveRoomCallback.ActionCallback callback = new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // A non-zero code from entering or creating the room stops here with the SDK's
                // message, and publishing is never attempted.
                if (code != 0) {
                    showComplete();
                    toast(msg);
                    return;
                }
                mLiveRoom.startPublish(streamId, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        showComplete();
                        if (code == 0) {
                            isLive = true;
                            btnStart.setVisibility(View.GONE);
                            toast("直播已开始");
                        } else {
                            toast(msg);
                        }
                    }
                });
            }
        };
        if (isJoin) {
            mLiveRoom.enterRoom(roomId, callback);
        } else {
            TRTCLiveRoomDef.TRTCCreateRoomParam param = new TRTCLiveRoomDef.TRTCCreateRoomParam();
            param.roomName = userBean().getUser_nickname();
            param.coverUrl = userBean().getAvatar();
            // The room's name and cover come from the logged-in user's nickname and avatar.
            mLiveRoom.createRoom(roomId, param, callback);
        }
    }

    @Override
    protected void onDestroy() {
        // The preview is always stopped; stopping the publish and exiting the room are skipped
        // when isLive is false.
        mLiveRoom.stopCameraPreview();
        if (isLive) {
            mLiveRoom.stopPublish(null);
            mLiveRoom.exitRoom(null);
        }
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
