/*
 * Holds an order list reply: a String code, a msg and one DataBean per order with its id, state,
 * amount, payment and service flags, images and goods type count.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 订单列表的bean，code 是字符串，"200" 为成功
 */
public class OrderListBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * saleflag is the order state ("01" to "10"); goodsimgs holds the image urls joined with ";".
     */
    public static class DataBean {

        private String orderid;
        /**
         * saleflag is text, so compare it with equals: "01" and "1" are different values, and null
         * matches no state.
         */
        private String saleflag;
        private String amount;
        private String ispay;
        private String isser;
        /**
         * With two images the value reads like "x.jpg;y.jpg", and splitting on ";" gives two
         * parts; goodstypenum below is text as well, not an int.
         */
        private String goodsimgs;
        private String goodstypenum;

        public String getOrderid() {
            return orderid;
        }

        public String getSaleflag() {
            return saleflag;
        }

        public String getAmount() {
            return amount;
        }

        public String getIspay() {
            return ispay;
        }

        public String getIsser() {
            return isser;
        }

        public String getGoodsimgs() {
            return goodsimgs;
        }

        public String getGoodstypenum() {
            return goodstypenum;
        }
    }
}
