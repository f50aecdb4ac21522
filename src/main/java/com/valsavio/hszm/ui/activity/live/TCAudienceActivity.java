/*
 * Audience player for a live room. initView reads the group id, anchor name and avatar from the
 * intent into the header and creates a TXLivePlayer bound to the video view. initData then starts
 * FLV playback of that room's stream behind a loading indicator. The close button finishes the
 * activity, and onDestroy stops the player and releases the view.
 */
package com.valsavio.hszm.ui.activity.live;

import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.ServerUrl;

/**
 * 观众看直播：播放 group_id 房间的直播流，显示主播头像和昵称
 */
public class TCAudienceActivity extends MyActivity implements ITXLivePlayListener {

    private TXCloudVideoView mVideoView;
    private TXLivePlayer mLivePlayer;
    private int groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(getActivity(), findViewById(R.id.ll_audience_title));
        // A missing extra leaves groupId at 0, which is then shown in the header and used in the
        // stream address.
        groupId = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_anchor_name)).setText(getIntent().getStringExtra("pusher_name"));
        ((TextView) findViewById(R.id.tv_room_id)).setText("房间号：" + groupId);
        ImageLoader.with(getActivity())
                .load(getIntent().getStringExtra("pusher_avatar"))
                .circle()
                .into(findViewById(R.id.iv_anchor_head));
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        mVideoView = findViewById(R.id.video_view_anchor);
        mLivePlayer = new TXLivePlayer(getActivity());
        mLivePlayer.setPlayerView(mVideoView);
        mLivePlayer.setPlayListener(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // 房间的直播流：live/房间号.flv
        mLivePlayer.startPlay(ServerUrl.base + "live/" + groupId + ".flv", TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setRenderRotation(0);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Any player event, whatever its code, hides the loading indicator, so the first event
        // received ends the wait.
        showComplete();
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the view is destroyed so the player no longer renders into
        // it; true also clears the last frame.
        mLivePlayer.stopPlay(true);
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
