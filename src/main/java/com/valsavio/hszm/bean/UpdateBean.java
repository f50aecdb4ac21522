/*
 * Describes an available app update: the numeric version code, the download URL, the change notes
 * and the version name, all read-only.
 */
package com.valsavio.hszm.bean;

/**
 * 版本更新
 */
public class UpdateBean {

    private int code;           //版本号
    private String url;         //下载地址
    private String contents;    //更新内容
    private String version;     //版本名

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getContents() {
        return contents;
    }

    public String getVersion() {
        return version;
    }
}
