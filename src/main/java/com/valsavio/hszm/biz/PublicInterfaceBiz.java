package com.valsavio.hszm.biz;

import android.app.Activity;

import java.util.Map;

public interface PublicInterfaceBiz {


    /**
     * POST请求-----方式二，参数以JSON字符串提交
     *
     * @param context    上下文
     * @param paramsMap    参数列表集合
     * @param uploadPath    请求路径
     * @param requestListener 请求反馈接口
     */
    public void publicPostStringRequest(Activity context, Map<String, Object> paramsMap, String uploadPath, OnRequestListener requestListener);

    /**
     * POST请求
     *
     * @param context    上下文
     * @param params    参数列表集合
     * @param uploadPath    请求路径
     * @param requestLis 请求反馈接口
     */
    public void publicPostRequest(Activity context, Map<String, Object> params, String uploadPath, OnRequestListener requestLis);


    /**
     * GET请求
     *
     * @param context    上下文
     * @param params    参数列表集合
     * @param uploadPath    请求路径
     * @param requestLis 请求反馈接口
     */
    public void publicGetRequest(Activity context, Map<String, Object> params, String uploadPath, OnRequestListener requestLis);



    /**
     * In PublicInterfaceImpl, code is the body's status code for server results, and 0 for
     * transport failures, which a code-0 success also uses.
     */
    public interface OnRequestListener {
        public void onRequesSuccess(String response,int code);
        public void onRequesError(String error,int code);
    }
}
