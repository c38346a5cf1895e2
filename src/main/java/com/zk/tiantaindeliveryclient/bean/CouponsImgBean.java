/*
 * Gson target for the coupon-centre picture: string status and msg, plus couponsimg holding the
 * image reference as a string.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 领券中心图片的bean
 */
public class CouponsImgBean {

    private String status;
    private String msg;
    private String couponsimg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCouponsimg() {
        return couponsimg;
    }
}
