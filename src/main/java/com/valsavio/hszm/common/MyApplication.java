/*
 * Sets up app-wide services once when the process starts: shared-preference storage, the shared
 * OkHttp client used by OkHttpUtils, the default header and footer factories for
 * SmartRefreshLayout, and activity tracking through ActivityStackManager.
 */
package com.valsavio.hszm.common;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SP 存储（登录令牌、用户信息）
        SPUtils.init(this);
        // 网络请求（上传视频要的时间长些）
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
        // 下拉刷新的头部和上拉加载的底部（没有时下拉、上拉都不会回调）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // Activity 栈管理
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
