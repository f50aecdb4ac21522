/*
 * Holds the face-verification response: a code and a message, plus a nested result whose only
 * field is the faceId string, all read through getters.
 */
package com.valsavio.hszm.bean;

/**
 * 刷脸faceId
 */
public class FaceidBean {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String faceId;

        public String getFaceId() {
            return faceId;
        }
    }
}
