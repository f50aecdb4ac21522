// Stand-in for the Tencent face-verification SDK (com.tencent.cloud.huiyansdkface), which no registry
// serves: only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    /** 刷脸模式；本应用只用光线活体 */
    public enum Mode {
        REFLECTION
    }
}
