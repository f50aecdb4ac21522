/*
 * Implements file operations over HTTP with OkHttpUtils. Only single-file upload sends a request;
 * the other three report an error to the listener at once. An upload goes out as a multipart POST
 * with the saved Authorization token. Progress goes to onFileProgress and request failures go to
 * onFileError. A received body goes to SuccessfulTreatment, which reads its status code through
 * GetJsonDate and picks the listener callback.
 */
package com.valsavio.hszm.biz.bizimpl;

import android.app.Activity;
import android.content.Intent;

import com.valsavio.hszm.biz.FileOperationBiz;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.GetJsonDate;
import com.valsavio.hszm.ui.activity.LoginActivity;
import com.valsavio.hszm.utils.L;
import com.valsavio.hszm.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * 文件上传（multipart POST），返回体按 PublicInterfaceImpl 的方式处理
 */
public class FileOperationImpl implements FileOperationBiz {

    @Override
    public void uploadSingleFileRequest(Activity context, String uploadPath, File file, String fieldName, OnFileListener onFileListener) {
        L.e("Https", "Upload url = " + uploadPath + " file = " + file.getPath());
        // Adds the file under the caller's field name, using the file's own name as the upload
        // filename.
        upload(context, OkHttpUtils.post().url(uploadPath).addFile(fieldName, file.getName(), file), onFileListener);
    }

    @Override
    public void downloadFileRequest(Activity context, String uploadPath, String filePath, OnFileListener onFileListener) {
        // Called synchronously with no request made, so the error arrives before this method
        // returns.
        onFileListener.onFileError("暂不支持下载");
    }

    @Override
    public void uploadMultipleFileRequest(Activity context, String uploadPath, Map<String, File> filesMap, String pramsName, OnFileListener onFileListener) {
        onFileListener.onFileError("暂不支持多文件上传");
    }

    @Override
    public void getImageRequest(Activity context, String uploadPath, OnFileListener onFileListener) {
        onFileListener.onFileError("暂不支持获取图片");
    }

    private void upload(final Activity context, PostFormBuilder builder, final OnFileListener onFileListener) {
        // The token is read from SharedPreferences on every upload, so a new login takes effect at
        // once. Tagging the request with the activity lets it be found later by that tag.
        builder.addHeader("Authorization", SPUtils.getString("Authorization", ""))
                .tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures of the request itself arrive here as exception text. Error
                        // codes inside a delivered body go through SuccessfulTreatment instead.
                        onFileListener.onFileError(e.toString());
                        L.e("Https", "onError = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SuccessfulTreatment(response, onFileListener, context);
                        L.e("Https", "Successful = " + response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Passes each upload progress report straight through to the listener.
                        onFileListener.onFileProgress(progress);
                    }
                });
    }

    /**
     * 按返回的状态码分发结果：0 原样返回，200 返回 data，401 清除登录信息并跳转登录页，其他返回错误信息
     */
    private void SuccessfulTreatment(String response, OnFileListener onFileListener, Activity context) {
        int jsonCode = new GetJsonDate().getJsonCode(response);
        switch (jsonCode) {
            case 0:
                onFileListener.onFileSuccess(response);
                break;
            case 200:
                onFileListener.onFileSuccess(new GetJsonDate().getJsonData(response));
                break;
            // No listener method runs for 401, so the caller gets neither success nor error. The
            // token and the stored user are both blanked before the login screen opens.
            case 401:
                SPUtils.putString("Authorization", "");
                SPUtils.putString("UserBean", "");
                context.startActivity(new Intent(context, LoginActivity.class));
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
            default:
                onFileListener.onFileError(new GetJsonDate().getJsonMsg(response));
                break;
        }
    }
}
