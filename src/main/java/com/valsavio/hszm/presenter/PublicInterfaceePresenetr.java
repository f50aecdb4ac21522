/*
 * Sends form or JSON-string POST requests through PublicInterfaceImpl, asking the view for the
 * parameters at the moment of the call and returning the response or error to the view along with
 * the caller's flag and the code from the business layer.
 */
package com.valsavio.hszm.presenter;

import android.app.Activity;

import com.valsavio.hszm.biz.PublicInterfaceBiz;
import com.valsavio.hszm.biz.bizimpl.PublicInterfaceImpl;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;

/**
 * 公共接口请求：参数在调用时向页面取，结果连同 flag 交回页面
 */
public class PublicInterfaceePresenetr {

    private PublicInterfaceView view;
    private PublicInterfaceBiz biz;

    public PublicInterfaceePresenetr(PublicInterfaceView view) {
        this.view = view;
        this.biz = new PublicInterfaceImpl();
    }

    /**
     * 表单 POST
     */
    public void getPostRequest(Activity context, String url, int flag) {
        // Parameters are fetched per call by flag, so the view can build different bodies for
        // different requests.
        biz.publicPostRequest(context, view.setPublicInterfaceData(flag), url, listener(flag));
    }

    /**
     * JSON 字符串 POST
     */
    public void getPostStringRequest(Activity context, String url, int flag) {
        biz.publicPostStringRequest(context, view.setPublicInterfaceData(flag), url, listener(flag));
    }

    /**
     * Both request kinds share this adapter; only flag differs between listeners.
     */
    private PublicInterfaceBiz.OnRequestListener listener(final int flag) {
        return new PublicInterfaceBiz.OnRequestListener() {
            @Override
            public void onRequesSuccess(String response, int code) {
                view.onPublicInterfaceSuccess(response, flag, code);
            }

            @Override
            public void onRequesError(String error, int code) {
                view.onPublicInterfaceError(error, flag, code);
            }
        };
    }
}
