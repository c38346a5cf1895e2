/*
 * Holds a flat reply with status and msg plus a shop id, a mobile, two order flags, an amount, a
 * key flag and two image values, all text and read through getters.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 启动页数据的bean，字段都在顶层
 */
public class SplashDataBean {

    private String status;
    private String msg;
    private String shopid;
    private String deptmobile;
    /**
     * ispayoreder is used as spelled, in the field and in its getter.
     */
    private String ispayoreder;
    private String nopayorder;
    /**
     * amount is text and keeps the form it arrived in; any arithmetic needs a parse step.
     */
    private String amount;
    private String isusekey;
    private String startimg;
    private String saleimg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getShopid() {
        return shopid;
    }

    public String getDeptmobile() {
        return deptmobile;
    }

    public String getIspayoreder() {
        return ispayoreder;
    }

    public String getNopayorder() {
        return nopayorder;
    }

    public String getAmount() {
        return amount;
    }

    public String getIsusekey() {
        return isusekey;
    }

    public String getStartimg() {
        return startimg;
    }

    public String getSaleimg() {
        return saleimg;
    }
}
