/*
 * Holds the sku list of a timed-sale goods item: status, msg and one DataBean per sku with its
 * ids, promotion flag, active price, unit rate, price, unit price and carnum, all read-only.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 限时抢购商品规格的bean
 */
public class TimeSkuBean {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * activeprice is a double, so activeprice / unitrate is not an integer division.
     */
    public static class DataBean {

        private String skuid;
        private String sku;
        private String ispromote;
        /**
         * With activeprice 10.0 and unitrate 4 the quotient is 2.5; a unitrate of 0 gives Infinity
         * or NaN, not an exception.
         */
        private double activeprice;
        private int unitrate;
        private String price;
        /**
         * unitprice is a double here but text in SkuListBean.
         */
        private double unitprice;
        private int carnum;

        public String getSkuid() {
            return skuid;
        }

        public String getSku() {
            return sku;
        }

        public String getIspromote() {
            return ispromote;
        }

        public double getActiveprice() {
            return activeprice;
        }

        public int getUnitrate() {
            return unitrate;
        }

        public String getPrice() {
            return price;
        }

        public double getUnitprice() {
            return unitprice;
        }

        public int getCarnum() {
            return carnum;
        }
    }
}
