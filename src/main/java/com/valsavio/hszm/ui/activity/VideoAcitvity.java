/*
 * Plays a locally recorded video as a final preview before publishing. initView reads a
 * LocalVideoBean from the intent, points the player at its path with its thumbnail as the cover,
 * and starts playback at once. The next-step button passes the same bean on to
 * PublishedWorksActivity. The lifecycle overrides keep the player in step with the activity: pause
 * on onPause, release on onDestroy, and back presses offered to the player first.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.ScreenRotateUtils;
import com.valsavio.hszm.utils.LocalVideoBean;

/**
 * 视频最终预览
 */
public class VideoAcitvity extends MyActivity {
    @BindView(R.id.VideoView)
    JzvdStd VideoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.cltop)
    ConstraintLayout cltop;
    LocalVideoBean localVideoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getActivity(), cltop);
        // Requires the "localVideoBean" extra. Without it, the getPath call below fails on null.
        localVideoBean = getIntent().getParcelableExtra("localVideoBean");

        // The empty string is the title passed to the player.
        JZDataSource jzDataSource = new JZDataSource(localVideoBean.getPath(), "");
        VideoView.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        //预览图
        ImageLoader.with(getActivity()).load(localVideoBean.getThumbPath()).into(VideoView.thumbImageView);
        VideoView.startVideo();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, such as leaving
        // full screen, and in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is hidden, stops the rotation helper and pauses the playing video.
        ScreenRotateUtils.getInstance(VideoAcitvity.this).stop();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭
        Jzvd.releaseAllVideos();
        // Clearing the listener on the helper from getInstance stops it from calling back into
        // this destroyed screen.
        ScreenRotateUtils.getInstance(getApplicationContext())
                .setOrientationChangeListener(null);

    }

    @OnClick({R.id.iv_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                startActivity(new Intent(getActivity(), PublishedWorksActivity.class).putExtra("localVideoBean", localVideoBean));
                break;
        }
    }
}
