package com.valsavio.hszm.ui.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AddMultiCamera;

import java.util.List;

/**
 * Binds one camera slot per item. Each row's click events on the select and add icons reach the
 * adapter's child-click listener.
 */
public class AddMultiCameraAdapter extends BaseQuickAdapter<AddMultiCamera.ListBean, BaseViewHolder> {
    public AddMultiCameraAdapter(int layoutResId, @Nullable List<AddMultiCamera.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddMultiCamera.ListBean item) {
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.iv_add);
        // Numbering starts at 2, so adapter position 0 shows "2" and position 3 shows "5".
        helper.setText(R.id.tv_id, (helper.getAdapterPosition() + 2) + "");
        // A flagged item shows only the add icon. Otherwise the select icon and the video view
        // show, and a muted stream is started on the video view.
        if (item.isaBoolean()) {
            helper.setGone(R.id.iv_add, true);
            helper.setGone(R.id.video_view, false);
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setGone(R.id.iv_add, false);
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.video_view, true);
            // One player per row, kept on its video view, so a row bound again plays on that player.
            TXCloudVideoView videoView = helper.getView(R.id.video_view);
            TXLivePlayer livePlayer = (TXLivePlayer) videoView.getTag();
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(helper.itemView.getContext());
                livePlayer.setPlayerView(videoView);
                videoView.setTag(livePlayer);
            }
            String play_url = item.getLive_player_url();
            Log.e(TAG, "convert:=== " + play_url);
            // The stream address comes from the item as is.
            livePlayer.startPlay(play_url, TXLivePlayer.PLAY_TYPE_LIVE_FLV); // 播放流媒体
            livePlayer.setRenderMode(0);
            livePlayer.setRenderRotation(0);
            livePlayer.setMute(true);  //设置声音
        }
    }
}
