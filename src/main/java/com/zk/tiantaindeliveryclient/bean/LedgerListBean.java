/*
 * Gson target for the ledger list: string status and msg, a total allamount for the whole result,
 * and for each order its id, amount, joined image urls and goods type count.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 台账（历史订单）列表的bean，allamount 是合计金额
 */
public class LedgerListBean {

    private String status;
    private String msg;
    private String allamount;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAllamount() {
        return allamount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * goodsimgs holds the image urls joined with ";".
     */
    public static class DataBean {

        private String orderid;
        private String amount;
        /**
         * Splitting on ";" gives the separate urls; for example, "a.jpg;b.jpg" gives two.
         */
        private String goodsimgs;
        /**
         * A count carried as a string, so it needs parsing before any arithmetic.
         */
        private String goodstypenum;

        public String getOrderid() {
            return orderid;
        }

        public String getAmount() {
            return amount;
        }

        public String getGoodsimgs() {
            return goodsimgs;
        }

        public String getGoodstypenum() {
            return goodstypenum;
        }
    }
}
