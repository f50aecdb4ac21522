/*
 * Sends HTTP requests through OkHttpUtils in three forms: a POST whose body is the parameter map
 * as JSON, a form POST that carries the stored Authorization token, and a GET whose parameters are
 * turned into strings first. Each request is tagged with the calling Activity. Each server reply
 * goes through SuccessfulTreatment, which reads a status code from the body and picks which
 * listener method to call. On 401 it clears the saved login instead and opens LoginActivity. The
 * class holds no fields, so calls on one instance share no state beyond what SPUtils stores.
 */
package com.valsavio.hszm.biz.bizimpl;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsavio.hszm.biz.PublicInterfaceBiz;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.GetJsonDate;
import com.valsavio.hszm.ui.activity.LoginActivity;
import com.valsavio.hszm.utils.L;
import com.valsavio.hszm.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PublicInterfaceImpl implements PublicInterfaceBiz {

    @Override
    public void publicPostStringRequest(final Activity context, Map<String, Object> paramsMap, String uploadPath, final OnRequestListener requestListener) {
        final String path = uploadPath;
        L.e("Https", "PostString url = " + path);
        // The log shows the same JSON that is sent as the body.
        L.e("Https", "PostString paramsMap = " + new GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap));
        // This JSON POST adds no Authorization header, unlike the form POST below.
        OkHttpUtils.postString()
                .url(path)
                .content(new GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures report code 0 with the exception serialized by
                        // Gson, unlike the GET path, which sends e.toString().
                        requestListener.onRequesError(new Gson().toJson(e), 0);
                        L.e("Https", "onError = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        // The listener is called inside SuccessfulTreatment, so it runs before the
                        // success log line.
                        SuccessfulTreatment(response, requestListener, context);
                        L.e("Https", "Successful = " + response);
                    }
                });
    }

    @Override
    public void publicPostRequest(final Activity context, Map<String, Object> params, String uploadPath, final OnRequestListener requestLis) {
        final String path = uploadPath;
        Map<String, String> paramsMap = new HashMap<>();
        L.e("Https", "Post url = " + path);
        // Each value is turned into a string with toString, so an Integer 5 is sent as "5". A null
        // value throws a NullPointerException here before any request is built, so callers must
        // not put nulls in the map.
        if (params != null) {
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                paramsMap.put(key, val.toString());
            }
        } else {
            paramsMap = new HashMap<>();
        }
        L.e("Https", "Post params = " + new Gson().toJson(paramsMap));
        // Only whether the token is empty or set goes to the log, never the token itself.
        L.e("login=========111111111111=====getAccess_token========" + (SPUtils.getString("Authorization", "").isEmpty() ? "empty" : "set"));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(path);
        // When no token has been saved, the header is still added, with an empty string as its
        // value.
        postFormBuilder.addHeader("Authorization", SPUtils.getString("Authorization", ""));
        postFormBuilder.params(paramsMap).tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestLis.onRequesError(new Gson().toJson(e), 0);
                        L.e("Https", "onError = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        SuccessfulTreatment(response, requestLis, context);
                        L.e("Https", "Successful = " + response);
                    }
                });

    }

    @Override
    public void publicGetRequest(final Activity context, Map<String, Object> params, String uploadPath, final OnRequestListener requestLis) {
        final String path = uploadPath;
        Map<String, String> paramsMap = new HashMap<>();
        L.e("Https", "Get url = " + path);
        // Values are turned into strings the same way as in the form POST, so null values fail
        // here too.
        if (params != null) {
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                paramsMap.put(key, val.toString());
            }
        } else {
            paramsMap = new HashMap<>();
        }
        L.e("Https", "Get params = " + new Gson().toJson(paramsMap));
        // The GET, like the JSON POST, sends no Authorization header.
        GetBuilder getBuilder = OkHttpUtils.get().url(path);
        getBuilder.params(paramsMap);
        getBuilder.tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike both POST methods, this passes e.toString() rather than a Gson
                        // serialization of the exception.
                        requestLis.onRequesError(e.toString(), 0);
                        L.e("Https", "onError = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SuccessfulTreatment(response, requestLis, context);
                        L.e("Https", "Successful = " + response);
                    }
                });


    }

    /**
     * 按返回的状态码分发结果：0 原样返回，200 返回 data，401 清除登录信息并跳转登录页，其他返回错误信息
     */
    private void SuccessfulTreatment(String response, OnRequestListener requestListener, Activity context) {
        // The code is read from the body, not from the HTTP status line, so a 200 HTTP reply can
        // still reach the error branch.
        int jsonCode = new GetJsonDate().getJsonCode(response);
        switch (jsonCode) {
            case 0:
                // Code 0 gets the whole raw body, not just its data part.
                requestListener.onRequesSuccess(response, jsonCode);
                break;
            case 200:
                // Code 200 gets only the data part of the body, taken through GetJsonDate.
                requestListener.onRequesSuccess(new GetJsonDate().getJsonData(response), jsonCode);
                break;
            case 401:
                // On 401 the listener is never called, so a caller waiting on onRequesSuccess or
                // onRequesError gets no callback at all. Both the token and the saved user are set
                // to empty strings.
                SPUtils.putString("Authorization", "");
                SPUtils.putString("UserBean", "");
                context.startActivity(new Intent(context, LoginActivity.class));
                // LoginActivity is started before the activity stack is cleared, and
                // LoginActivity's class is passed to the clearing call.
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
            default:
                // 状态码不是 0、200、401 时返回错误信息
                requestListener.onRequesError(new GetJsonDate().getJsonMsg(response), jsonCode);
                break;
        }

    }
}
