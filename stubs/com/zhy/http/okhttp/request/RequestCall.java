// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this
// app calls. Runs the built request on okhttp3 and hands the answer to the callback on the main
// thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {

    private final Request request;
    /**
     * The request id is always 0 in this stub, while okhttputils passes on the id set on the
     * request builder.
     */
    private static final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * 异步执行。每个应答体（不论 HTTP 状态码）都交给 onResponse，连接或读取失败才走 onError。
     */
    public void execute(final Callback callback) {
        // A null callback fails here, whereas okhttputils replaces it with a default callback that
        // does nothing.
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        Request real = request;
        if (request.body() instanceof MultipartBody) {
            // 上传文件时把已写出的字节数报给 inProgress
            real = request.newBuilder().method(request.method(), new CountingBody(request.body(), callback, id)).build();
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(real).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final int id;

        CountingBody(RequestBody delegate, Callback callback, int id) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Handler delivery = OkHttpUtils.getInstance().getDelivery();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1.0f / total : 1f;
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
