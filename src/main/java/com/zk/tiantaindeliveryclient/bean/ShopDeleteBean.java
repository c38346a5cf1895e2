/*
 * Wraps one response that returns the current shop and address details after a cart deletion, with
 * msg and status as Strings. The details sit in the nested static DataBean. DataBean's shopareaid
 * is the only numeric field, and every other value is text. Getters return what setters stored, or
 * null or 0 when a setter was never called. Nothing here validates or links the fields.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 删除购物车时返回的地址bean类
 */
public class ShopDeleteBean {

    /**
     * msg : 获取商家列表
     * data : {"receiver":"","shopaddress":"","mobile":"","shopareaid":1730,"shopname":"","issure":1,"shopimg":"","shopid":"T20000033","bustype":"P","bh":"S20180756EV3046001","recmobile":"","shopareaname":"金阳新区"}
     * status : 0
     */

    private String msg;
    /**
     * Address and shop details. The field is null until setData is called, so check it before
     * reading the nested values.
     */
    private DataBean data;
    /**
     * Text flag. The sample shows "0" next to a descriptive msg, so compare it with equals against
     * the expected String.
     */
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Shop and address fields of the response. In the sample, most text fields are empty Strings
     * rather than missing, so a presence test should treat "" and null alike. Unlike
     * ShopInfoBean.DataBean, where shopareaid is a String, here it is an int.
     */
    public static class DataBean {
        /**
         * receiver :
         * shopaddress :
         * mobile :
         * shopareaid : 1730
         * shopname :
         * issure : 1
         * shopimg :
         * shopid : T20000033
         * bustype : P
         * bh : S20180756EV3046001
         * recmobile :
         * shopareaname : 金阳新区
         */

        private String receiver;
        private String shopaddress;
        private String mobile;
        /**
         * An int, so it reads 0 when never set. The sample value 1730 is stored without any
         * parsing step, in contrast to the String fields around it.
         */
        private int shopareaid;
        private String shopname;
        /**
         * Declared String although the sample writes it as a bare 1. Compare it with
         * "1".equals(...), not against an int.
         */
        private String issure;
        private String shopimg;
        private String shopid;
        private String bustype;
        private String bh;
        /**
         * Kept separately from mobile. In the sample both are empty, and setting one leaves the
         * other unchanged.
         */
        private String recmobile;
        /**
         * Name of the area whose identifier is in shopareaid. The two are set independently, and
         * nothing here keeps them in step.
         */
        private String shopareaname;

        public String getRecmobile() {
            return recmobile;
        }

        public void setRecmobile(String recmobile) {
            this.recmobile = recmobile;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getShopareaname() {
            return shopareaname;
        }

        public void setShopareaname(String shopareaname) {
            this.shopareaname = shopareaname;
        }

        public String getBh() {
            return bh;
        }

        public void setBh(String bh) {
            this.bh = bh;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public void setShopaddress(String shopaddress) {
            this.shopaddress = shopaddress;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getShopimg() {
            return shopimg;
        }

        public void setShopimg(String shopimg) {
            this.shopimg = shopimg;
        }

        public String getIssure() {
            return issure;
        }

        public void setIssure(String issure) {
            this.issure = issure;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public int getShopareaid() {
            return shopareaid;
        }

        public void setShopareaid(int shopareaid) {
            this.shopareaid = shopareaid;
        }

        public String getBustype() {
            return bustype;
        }

        public void setBustype(String bustype) {
            this.bustype = bustype;
        }
    }
}
