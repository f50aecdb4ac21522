// Stand-in for the Tencent face-verification SDK (com.tencent.cloud.huiyansdkface), which no registry
// serves: only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
