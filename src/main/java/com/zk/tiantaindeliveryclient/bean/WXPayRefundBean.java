/*
 * Holds the refund reply for a cancelled WeChat Pay order: a status string and a message, both
 * read-only.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 微信支付订单取消退款的bean
 */
public class WXPayRefundBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
