/*
 * Gson target for the cart count: status and msg are strings, and data is an int that stays 0 if
 * the field is absent.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 购物车商品数量的bean
 */
public class CardNumBean {

    private String status;
    private String msg;
    private int data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
