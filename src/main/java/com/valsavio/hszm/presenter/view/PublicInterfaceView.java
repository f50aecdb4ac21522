/*
 * Page side of the public request flow: supplies parameters for a flag and receives the response
 * or error for that flag.
 */
package com.valsavio.hszm.presenter.view;

import java.util.Map;

/**
 * 公共接口请求的页面回调，flag 区分同一页面的不同请求
 */
public interface PublicInterfaceView {

    /**
     * 发请求时取参数
     */
    Map<String, Object> setPublicInterfaceData(int flag);

    void onPublicInterfaceSuccess(String data, int flag, int code);

    void onPublicInterfaceError(String error, int flag, int code);
}
