/*
 * Holds only the status and msg of a reply to submitting a shop.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 提交（添加、修改）店铺的bean
 */
public class SubmitShopBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
