/*
 * Uploads local files to an OSS bucket using a plain access-key pair. The constructor only stores
 * the settings, and each upload is an asynchronous put whose progress and success are posted
 * through a main-looper Handler. Failures never reach ProgressCallback; they are logged and shown
 * as a toast instead. Updates that arrive while no callback is set are dropped.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云 OSS 上传：initOSSClient 后 beginupload 把本地文件传到 bucket 下的 objectKey，
 * 进度和结果在主线程回调给 ProgressCallback
 */
public class OssService {
    private static final String TAG = "OssService";

    /**
     * Stays null until initOSSClient runs, and beginupload uses it directly.
     */
    private OSS oss;
    private Context context;
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String bucketName;
    /** 原样交还给 onProgressonSuccessCallback，调用方用它区分是哪一次上传 */
    private int requestCode;
    private ProgressCallback progressCallback;
    /**
     * Bound to the main looper, so every post made from the SDK's worker threads runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucketName, int requestCode) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.requestCode = requestCode;
    }

    public void initOSSClient() {
        // Builds the credentials directly from the stored key id and secret.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);   // 连接超时
        conf.setSocketTimeout(15 * 1000);       // socket 超时
        conf.setMaxConcurrentRequest(5);        // 最大并发请求数
        conf.setMaxErrorRetry(2);               // 失败后最大重试次数
        // endpoint 是 IP 时，SDK 用 Host 头指明 bucket（bucket.主机）
        conf.setIpWithHeader(bucketName + "." + Uri.parse(endpoint).getHost());
        oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * @param objectKey 上传后在 bucket 中的名字，如 "app_head_portrait/a.jpeg"
     * @param localPath 本地文件路径
     */
    public void beginupload(final Context context, String objectKey, String localPath) {
        // Puts the file at localPath into the configured bucket under objectKey. Every upload
        // started from this instance reports the same constructor requestCode, so a caller that
        // needs to tell uploads apart needs separate instances.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage is a double. A zero total gives 0 instead of dividing by zero,
                // and 512 of 2,048 bytes gives 25.0.
                final double progress = totalSize == 0 ? 0 : currentSize * 100.0 / totalSize;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the posted task runs, so a callback set or
                        // replaced after the upload started still receives the later updates.
                        if (progressCallback != null) {
                            progressCallback.onProgressCallback(progress);
                        }
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                Log.d(TAG, "上传成功：" + request.getObjectKey());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCallback != null) {
                            progressCallback.onProgressonSuccessCallback(request, result, requestCode);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null. clientException covers local or network errors and
                // serviceException covers an error response from the server, and each one is
                // logged when present.
                if (clientException != null) {
                    Log.e(TAG, "上传失败（本地）：" + clientException.getMessage());
                }
                if (serviceException != null) {
                    Log.e(TAG, "上传失败（服务端）：" + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                // Only a toast is shown here, using the context passed to beginupload.
                // ProgressCallback gets no failure call, so a caller waiting on it never hears
                // back.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public interface ProgressCallback {
        /** 上传成功，requestCode 为构造时传入的值 */
        void onProgressonSuccessCallback(PutObjectRequest request, PutObjectResult result, int requestCode);

        /** 上传进度，0～100 */
        void onProgressCallback(double progress);
    }
}
