// Stand-in for the Tencent face-verification SDK (com.tencent.cloud.huiyansdkface), which no registry
// serves: only the members this app calls. Its licence check stays in force: no licence key exists
// here, so every licence is refused and face verification never starts.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * 登录刷脸服务：先校验 licence。这里没有可用的 licence 密钥，任何 licence 都校验不通过，
     * 结果经 onLoginFailed 返回。
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        if (!(input instanceof InputData)) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000",
                    "传入参数为空", "inputData 为空"));
            return;
        }
        listener.onLoginFailed(licenceRefused());
    }

    /** 拉起刷脸界面：没有通过 licence 校验的登录，直接以失败结束 */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(new WbFaceVerifyResult(false, null, null, null, null, licenceRefused()));
    }

    /** 没有占用任何资源 */
    public void release() {
    }

    private static WbFaceError licenceRefused() {
        return new WbFaceError("WBFaceErrorDomainParams", "11001", "licence 校验失败",
                "没有可用的 licence 密钥，无法通过 licence 校验");
    }

    /** 拉起 SDK 的必要参数 */
    public static class InputData implements Serializable {
        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String licence) {
        }
    }
}
