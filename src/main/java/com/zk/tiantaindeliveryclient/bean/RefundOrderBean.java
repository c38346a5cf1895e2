/*
 * Holds an after-sale order list reply: a String code, a msg and one DataBean per after-sale order
 * with its review, finish and refund flags, images, goods type count and refund amount.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 售后（退款）订单列表的bean，code 是字符串，"200" 为成功
 */
public class RefundOrderBean {

    /**
     * code is text: compare it with "200" using equals, since == on strings checks identity, not
     * content.
     */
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
     * The flags are text: checkflag is the review state, serfinish the finish state, backtype the
     * refund way.
     */
    public static class DataBean {

        private String orderid;
        private String checkflag;
        private String serfinish;
        private String backtype;
        private String ispay;
        private String isback;
        private String goodsimgs;
        private String goodstypenum;
        /**
         * backmoney is text and keeps the form it arrived in, such as "12.50"; using it as a
         * number needs a parse step.
         */
        private String backmoney;

        public String getOrderid() {
            return orderid;
        }

        public String getCheckflag() {
            return checkflag;
        }

        public String getSerfinish() {
            return serfinish;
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

        public String getGoodsimgs() {
            return goodsimgs;
        }

        public String getGoodstypenum() {
            return goodstypenum;
        }

        public String getBackmoney() {
            return backmoney;
        }
    }
}
