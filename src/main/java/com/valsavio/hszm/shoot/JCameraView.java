/*
 * Full-screen back-camera recorder view: the camera opens when the preview surface is created and
 * is released when it is destroyed, and a single round button toggles between starting and
 * stopping a MediaRecorder. A successful stop hands the file path and whole-second duration to the
 * success listener; open or start failures, or a stop with no recorded data, go to the error
 * listener as a message. The recording flag, the recorder and the camera lock state change
 * together through startRecord, stopRecord and releaseRecorder.
 */
package com.valsavio.hszm.shoot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 录像控件：后置摄像头全屏预览，点下方按钮开始录制，再点停止，录好的 mp4 通过 JCameraListener 交回。
 * 相机打不开、录制失败或时间太短时回调 ErrorListener。
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "JCameraView";

    private SurfaceView surfaceView;
    private TextView tvRecord;
    private Camera camera;
    /**
     * Non-null only from startRecord until releaseRecorder runs.
     */
    private MediaRecorder mediaRecorder;
    /** 视频保存的文件夹 */
    private String saveVideoPath;
    /**
     * The file being written; stopRecord deletes it when the recorder had nothing to save.
     */
    private File videoFile;
    private long startTime;
    /**
     * Decides what the button does and whether surfaceDestroyed must stop a recording first.
     */
    private boolean recording;
    private JCameraListener jCameraListener;
    private ErrorListener errorListener;

    public interface JCameraListener {
        /**
         * @param url      录好的视频文件路径
         * @param duration 时长（秒）
         */
        void recordSuccess(String url, long duration);
    }

    public interface ErrorListener {
        void onError(String message);
    }

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so app-internal
        // storage is used instead.
        saveVideoPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();

        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // The camera opens only once the surface exists, in surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#E32121"));
        circle.setStroke((int) (4 * density), Color.WHITE);
        tvRecord = new TextView(context);
        tvRecord.setBackground(circle);
        tvRecord.setGravity(Gravity.CENTER);
        tvRecord.setTextColor(Color.WHITE);
        tvRecord.setText("录制");
        LayoutParams params = new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The button is 72 dp wide and sits 48 dp above the bottom; at density 3 that is 216 px
        // and 144 px.
        params.bottomMargin = (int) (48 * density);
        addView(tvRecord, params);
        tvRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecord(true);
                } else {
                    startRecord();
                }
            }
        });
    }

    public void setJCameraListener(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();   //后置摄像头，没有时为 null
            if (camera == null) {
                // Throwing here sends a missing camera through the same cleanup and error path as
                // other failures.
                throw new RuntimeException("no back camera");
            }
            // Rotates the preview for a portrait screen; the recorder uses the same 90 degrees as
            // its orientation hint.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Sets the focus mode only when supported, since setParameters rejects unsupported
            // values.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "打开相机失败", e);
            // Frees a camera that opened but failed later, leaving camera null so startRecord
            // reports an error.
            releaseCamera();
            onError("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 离开界面：正在录的作废，释放相机
        if (recording) {
            // With callback false, neither listener is called.
            stopRecord(false);
        }
        // The recorder is released and the camera relocked before the camera itself is released.
        releaseCamera();
    }

    private void startRecord() {
        if (camera == null) {
            onError("无法打开相机");
            return;
        }
        // Named by the current epoch milliseconds, so each recording gets a new file.
        videoFile = new File(saveVideoPath, "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked for MediaRecorder to use it; releaseRecorder locks it
            // again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // Sources must be set before setProfile, and the profile before the output file, or
            // MediaRecorder throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Timing starts after start returns, so prepare time is not counted.
            startTime = SystemClock.elapsedRealtime();
            recording = true;
            tvRecord.setText("停止");
        } catch (Exception e) {
            Log.e(TAG, "开始录制失败", e);
            // Cleans up a half-configured recorder and relocks the camera so a later attempt can
            // unlock it again.
            releaseRecorder();
            onError("录制失败");
        }
    }

    /**
     * @param callback 是否把录好的视频交回
     */
    private void stopRecord(boolean callback) {
        // State is reset first so the button reads record again whatever happens below.
        recording = false;
        tvRecord.setText("录制");
        // Integer division truncates: 2,900 ms of recording reports 2 seconds.
        long duration = (SystemClock.elapsedRealtime() - startTime) / 1000;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有数据，stop 会抛异常
            saved = false;
        }
        releaseRecorder();
        if (!saved) {
            videoFile.delete();
            if (callback) {
                onError("录制时间太短");
            }
        } else if (callback && jCameraListener != null) {
            jCameraListener.recordSuccess(videoFile.getAbsolutePath(), duration);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset returns the recorder to its initial state before release frees it.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Without an error listener, messages are dropped.
     */
    private void onError(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }
}
