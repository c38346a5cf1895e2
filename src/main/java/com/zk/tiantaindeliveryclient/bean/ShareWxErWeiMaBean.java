/*
 * Holds two strings, path and token, read through getters with no setters.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 分享小程序码的bean：小程序页面路径和微信 access_token
 */
public class ShareWxErWeiMaBean {

    private String path;
    private String token;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }
}
