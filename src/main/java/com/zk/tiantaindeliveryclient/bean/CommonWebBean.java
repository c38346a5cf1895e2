/*
 * Parsed by Gson. status and msg report the call's outcome, and data carries the whole page body
 * as one string.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 协议、帮助等网页内容的bean，data 是 HTML 文本
 */
public class CommonWebBean {

    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
