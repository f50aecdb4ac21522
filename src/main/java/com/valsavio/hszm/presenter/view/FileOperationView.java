/*
 * Callbacks a page implements to receive upload results, progress and errors, each with its
 * request code.
 */
package com.valsavio.hszm.presenter.view;

/**
 * 文件操作的页面回调
 */
public interface FileOperationView {

    void FileOperationSuccess(Object data, int requestCode);

    void FileOperationProgress(float progress, int requestCode);

    void FileOperationError(String error, int requestCode);
}
