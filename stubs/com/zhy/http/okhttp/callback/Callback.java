// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this
// app calls. All methods but parseNetworkResponse run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * 在子线程把应答体转成结果
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * 上传进度，progress 为 0~1
     */
    public void inProgress(float progress, long total, int id) {
    }
}
