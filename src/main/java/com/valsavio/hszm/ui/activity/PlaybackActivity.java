/*
 * Plays a live item's video in a looping player and fills the author panel from a detail request.
 * Taps on the follow label send a follow or unfollow, and the detail is then fetched again. The
 * item arrives as a parcelable intent extra; initView starts playback and initData sends request
 * type 42 through the presenter. Each view callback is keyed on the request type:
 * setPublicInterfaceData builds the parameters and onPublicInterfaceSuccess handles the reply.
 * playbackBean stays null until the first type-42 reply arrives, so follow requests depend on that
 * order.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.LiveBean;
import com.valsavio.hszm.bean.PlaybackBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.JzvdStdTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;

import java.util.HashMap;
import java.util.Map;

public class PlaybackActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.videoplayer)
    JzvdStdTikTok videoplayer;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_Like)
    TextView tvLike;

    private PublicInterfaceePresenetr presenetr;
    /**
     * Item passed in under the extra key dataBean; its id keys the detail request.
     */
    LiveBean.DataBean dataBean;
    /**
     * Null until a type-42 reply is parsed; types 43 and 15 read the author id from it.
     */
    PlaybackBean playbackBean;
    private String video_url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        dataBean = getIntent().getParcelableExtra("dataBean");
        // An empty or missing video address falls back to a fixed address, so the player is always
        // given a source.
        if (TextUtils.isEmpty(dataBean.getVideo_url())) {
            video_url = "https://videos.example/vido/sishi/党史/漫说党史④丨艰苦奋斗.mp4";
        } else {
            video_url = dataBean.getVideo_url();
        }
        JZDataSource jzDataSource = new JZDataSource(video_url);
        // Looping makes the clip restart at its end instead of stopping.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, 0);

        // The cover fills the player's thumbnail view.
        Glide.with(getActivity()).load(dataBean.getCover()).into(videoplayer.thumbImageView);
        videoplayer.startVideo();
        tvTitle.setText(dataBean.getTitle());
    }

    @Override
    protected void initData() {
        // Type 42 is the detail request; setPublicInterfaceData supplies its live_id parameter.
        presenetr.getPostRequest(getActivity(), ServerUrl.live_detail, 42);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player, so the looping clip does not keep playing after the screen
        // closes.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int request_type) {
        Map<String, Object> map = new HashMap<>();
        // Unknown types return null rather than an empty map. For example, a follow tap sends type
        // 15, which yields a map holding only follow_user_id set to the author id.
        switch (request_type) {
            case 42:
                map.put("live_id", dataBean.getId());
                break;
            case 43:
            case 15:
                // Unfollow (43) and follow (15) send the same author id; only the URL chosen in
                // onViewClicked tells them apart.
                map.put("follow_user_id", playbackBean.getUser().getId());
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        // Ends the loading state that a follow tap starts, on every reply type.
        showComplete();
        switch (flag) {
            case 42:
                playbackBean = GsonUtils.getPerson(data, PlaybackBean.class);
                // The counters are set to "0" rather than read from the reply.
                tvDiscuss.setText("0");
                tvCollect.setText("0");
                tvLike.setText("0");
                tvFollowStatus.setText(playbackBean.getUser().getFollow_text());
                ImageLoader.with(getActivity())
                        .load(playbackBean.getUser().getAvatar())
                        .circle()
                        .into(ivHeadPortrait);
                tvName.setText(playbackBean.getUser().getUser_nickname());
                break;
            case 43:
            case 15:
                // After a follow or unfollow, the detail is requested again, so the label and
                // follow_status come back updated from the server.
                presenetr.getPostRequest(getActivity(), ServerUrl.live_detail, 42);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int flag, int code) {
        // Failures of any request type end loading and show the error text as a toast.
        showComplete();
        toast(error);
    }

    /**
     * Only the avatar and the follow label act on a tap, once the detail is in. The other bound
     * views fall through the switch.
     */
    @OnClick({R.id.iv_head_portrait, R.id.tv_discuss, R.id.tv_collect, R.id.tv_follow_status, R.id.tv_comment, R.id.tv_share, R.id.tv_Like})
    public void onViewClicked(View view) {
        // Until the detail has loaded there is no author to open or follow, so every tap is
        // ignored.
        if (playbackBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                // Opens the author's works screen, passing the author id as user_id.
                startActivity(new Intent(getActivity(), TheUserWorksActivity.class).putExtra("user_id", playbackBean.getUser().getId()));
                break;
            case R.id.tv_follow_status:
                showLoading();
                // A follow_status of 2 or 3 (mutual) is treated as already followed, so the tap
                // cancels the follow. Any other value sends a follow.
                if (playbackBean.getUser().getFollow_status() == 2 || playbackBean.getUser().getFollow_status() == 3) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.cancel_follow, 43);
                } else
                    presenetr.getPostRequest(getActivity(), ServerUrl.follow, 15);
                break;
        }
    }
}
