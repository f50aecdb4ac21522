/*
 * Passes a single-file upload to FileOperationImpl and forwards its success, error and progress
 * callbacks to the view, each tagged with the request code given by the caller so one page can
 * tell several uploads apart.
 */
package com.valsavio.hszm.presenter;

import android.app.Activity;

import com.valsavio.hszm.biz.FileOperationBiz;
import com.valsavio.hszm.biz.bizimpl.FileOperationImpl;
import com.valsavio.hszm.presenter.view.FileOperationView;

import java.io.File;

/**
 * 文件上传，结果连同请求码交回页面
 */
public class FileOperationPresenetr {

    private FileOperationView view;
    private FileOperationBiz biz;

    public FileOperationPresenetr(FileOperationView view) {
        this.view = view;
        this.biz = new FileOperationImpl();
    }

    /**
     * 上传单个文件
     *
     * @param name 文件的参数名
     * @param url  上传地址
     * @param code 请求码
     */
    public void uploadSingleFileRequest(Activity context, String name, File file, String url, final int code) {
        // The business layer takes url before name, the reverse of this method's parameter order.
        biz.uploadSingleFileRequest(context, url, file, name, new FileOperationBiz.OnFileListener() {
            @Override
            public void onFileSuccess(Object response) {
                // code is captured from the call, so each upload's callbacks carry their own code.
                view.FileOperationSuccess(response, code);
            }

            @Override
            public void onFileError(String error) {
                view.FileOperationError(error, code);
            }

            @Override
            public void onFileProgress(float progress) {
                view.FileOperationProgress(progress, code);
            }
        });
    }
}
