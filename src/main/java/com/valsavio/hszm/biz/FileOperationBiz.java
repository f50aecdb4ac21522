package com.valsavio.hszm.biz;

import android.app.Activity;

import java.io.File;
import java.util.Map;

/**
 * 关于文件操作的回调
 */
public interface FileOperationBiz {

    /**
     * 上传单个文件
     *
     * @param context      上下文
     * @param uploadPath   上传路径
     * @param file         所传文件
     * @param fieldName    文件的参数名
     * @param onFileListener 请求反馈接口
     */
    public void uploadSingleFileRequest(Activity context, String uploadPath, File file, String fieldName, OnFileListener onFileListener);

    /**
     * 下载单个文件
     *
     * @param context      上下文
     * @param uploadPath   下载路径
     * @param filePath     存储路径
     * @param onFileListener 请求反馈接口
     */
    public void downloadFileRequest(Activity context, String uploadPath, String filePath, OnFileListener onFileListener);

    /**
     * 上传多个文件
     *
     * @param context      上下文
     * @param uploadPath   上传路径
     * @param filesMap     上传的文件
     * @param pramsName    参数名
     * @param onFileListener 请求反馈接口
     */
    public void uploadMultipleFileRequest(Activity context, String uploadPath, Map<String, File> filesMap, String pramsName, OnFileListener onFileListener);

    /**
     * 获取图片接口文件
     *
     * @param context      上下文
     * @param uploadPath   请求路径
     * @param onFileListener 请求反馈接口
     */
    public void getImageRequest(Activity context, String uploadPath, OnFileListener onFileListener);

    /**
     * Results of a file request: success gives an untyped response object, error gives a message
     * string, and progress gives a float whose range this interface does not fix.
     */
    public interface OnFileListener {
        void onFileSuccess(Object response);

        void onFileError(String error);

        void onFileProgress(float progress);
    }

}
