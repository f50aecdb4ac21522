/*
 * Carries the single url string returned after a file upload.
 */
package com.valsavio.hszm.bean;

/**
 * 上传文件返回的地址
 */
public class FileBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
