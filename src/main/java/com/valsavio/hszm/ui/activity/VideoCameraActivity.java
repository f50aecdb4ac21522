/*
 * Records a video with JCameraView. On success it wraps the file in a LocalVideoBean and opens
 * VideoAcitvity with it as the "localVideoBean" extra; recording errors are shown as toasts. All
 * set-up happens in initView, so initData is empty.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;

import butterknife.BindView;

import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.shoot.JCameraView;
import com.valsavio.hszm.utils.LocalVideoBean;

import java.io.File;

/**
 * 拍摄视频，录好后和相册里选的视频一样进入预览
 */
public class VideoCameraActivity extends MyActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        mJCameraView.setJCameraListener(new JCameraView.JCameraListener() {
            @Override
            public void recordSuccess(String url, long duration) {
                // 封面用视频文件本身，时长以秒计，和 MediaStoreUtil 一样
                LocalVideoBean localVideoBean = new LocalVideoBean();
                localVideoBean.setPath(url);
                localVideoBean.setThumbPath(url);
                localVideoBean.setDuration(duration);
                // The file size in bytes is read from disk; File.length returns 0 if the file does
                // not exist.
                localVideoBean.setSize(new File(url).length());
                // finish is not called, so the camera screen stays beneath the preview.
                startActivity(new Intent(getActivity(), VideoAcitvity.class).putExtra("localVideoBean", localVideoBean));
            }
        });
        mJCameraView.setErrorListener(new JCameraView.ErrorListener() {
            @Override
            public void onError(String message) {
                toast(message);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
