/*
 * Main-thread handler that turns SignUseCase's result messages into the next step on
 * FaceVerifyDemoActivity. A sign with the desense mode leads to getFaceId in reflection mode; any
 * other mode, or a failure, hides the loading state. The activity is held weakly, and messages are
 * ignored once it is gone or finishing.
 */
package com.valsavio.hszm.VeriFace;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.valsavio.hszm.ui.activity.FaceVerifyDemoActivity;

import java.lang.ref.WeakReference;

/**
 * 接收 SignUseCase 的结果（主线程）：拿到 sign 后按刷脸模式回调 FaceVerifyDemoActivity.getFaceId
 */
public class AppHandler extends Handler {
    private static final String TAG = "AppHandler";

    /** 光线活体（desense 数据模式） */
    public static final String DATA_MODE_DESENSE = "data_mode_desense";

    public static final int WHAT_SIGN_SUCCESS = 1;
    public static final int WHAT_SIGN_FAILED = 2;

    /**
     * A queued message must not keep a closed screen alive.
     */
    private final WeakReference<FaceVerifyDemoActivity> activityRef;

    public AppHandler(FaceVerifyDemoActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FaceVerifyDemoActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Read before the switch, because SignUseCase puts mode into both success and failure
        // messages.
        String mode = msg.getData().getString("mode");
        switch (msg.what) {
            case WHAT_SIGN_SUCCESS:
                String sign = msg.getData().getString("sign");
                if (DATA_MODE_DESENSE.equals(mode)) {
                    activity.getFaceId(FaceVerifyStatus.Mode.REFLECTION, sign);
                } else {
                    // An unknown or missing mode still clears the loading indicator, so the screen
                    // is not left waiting.
                    Log.e(TAG, "不支持的刷脸模式：" + mode);
                    activity.hideLoading();
                }
                break;
            case WHAT_SIGN_FAILED:
                activity.hideLoading();
                Toast.makeText(activity, "获取签名失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
