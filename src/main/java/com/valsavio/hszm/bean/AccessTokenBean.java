/*
 * Carries the access token returned by login, exposed through a getter only.
 */
package com.valsavio.hszm.bean;

/**
 * 登录返回的token
 */
public class AccessTokenBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
