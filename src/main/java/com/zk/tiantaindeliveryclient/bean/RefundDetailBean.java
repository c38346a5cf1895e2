/*
 * Holds the reply for one after-sale order: status and msg, the goods lines in sergoodsdata, shop
 * and receiver data in DataBean, and the after-sale record in ServiceBean. The goods lines reuse
 * the row type of OrderDetailsBean, so a change to that type changes what this reply holds too.
 * Every field is read through a getter, and none has a setter.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 售后订单详情的bean。sergoodsdata 用 OrderDetailsBean 的商品行，交给 OrderDetailRvAdapter 显示
 */
public class RefundDetailBean {

    private String status;
    private String msg;
    /**
     * Stays null when never filled, so iterating it without a check throws NullPointerException.
     */
    private List<OrderDetailsBean.GoodsdataBean> sergoodsdata;
    private DataBean data;
    private ServiceBean service;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderDetailsBean.GoodsdataBean> getSergoodsdata() {
        return sergoodsdata;
    }

    public DataBean getData() {
        return data;
    }

    public ServiceBean getService() {
        return service;
    }

    public static class DataBean {

        /**
         * The receiver, mobile, shop address and shop name are all text, kept as given.
         */
        private String receiver;
        private String mobile;
        private String shopaddress;
        private String shopname;
        /**
         * isotherpost is a text flag, so compare it with equals; null matches no value.
         */
        private String isotherpost;

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getShopname() {
            return shopname;
        }

        public String getIsotherpost() {
            return isotherpost;
        }
    }

    /**
     * The after-sale record. Unlike OrderDetailsBean.ServiceBean it also carries backtype, ispay
     * and isback. ctime, the request's time, is a long handed to RxTimeTool.milliseconds2String.
     */
    public static class ServiceBean {

        private String serid;
        private String memo;
        private String reason;
        private String checkflag;
        private String finishflag;
        private String backtype;
        private String ispay;
        private String isback;
        /**
         * backmoney is kept as text, so its formatting is left as received and any arithmetic
         * needs a parse step.
         */
        private String backmoney;
        /**
         * ctime is a primitive long, so an absent value reads as 0 rather than null, and 0
         * converts to the start of the epoch.
         */
        private long ctime;

        public String getSerid() {
            return serid;
        }

        public String getMemo() {
            return memo;
        }

        public String getReason() {
            return reason;
        }

        public String getCheckflag() {
            return checkflag;
        }

        public String getFinishflag() {
            return finishflag;
        }

        public String getBacktype() {
            return backtype;
        }

        public String getIspay() {
            return ispay;
        }

        public String getIsback() {
            return isback;
        }

        public String getBackmoney() {
            return backmoney;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
