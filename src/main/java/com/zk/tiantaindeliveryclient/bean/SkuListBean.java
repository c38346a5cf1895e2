/*
 * Holds a sku list reply for one goods item: status, msg and one DataBean per sku. Each sku
 * carries prices in mixed types, stock, carnum, remindnum and three times. carnum is the only
 * field with a setter, so it is the one value that can change locally after the reply is read.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 商品规格列表的bean
 */
public class SkuListBean {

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
     * activeprice is a double and unitrate an int, so activeprice / unitrate is the price per
     * unit.
     * starttime, nowtime and endtime are only compared with each other.
     */
    public static class DataBean {

        private String skuid;
        private String sku;
        private String ispromote;
        /**
         * Since activeprice is a double, dividing by the int unitrate gives a double: 10.0 / 4 is
         * 2.5, not 2. A unitrate of 0 gives Infinity or NaN instead of an exception.
         */
        private double activeprice;
        private String price;
        /**
         * unitprice is text here, while price is text and activeprice a double, so the three
         * cannot be mixed without parsing.
         */
        private String unitprice;
        private String unitname;
        private int unitrate;
        private int virtualstock;
        /**
         * carnum can be overwritten with setCarnum, so after a local change it no longer matches
         * the reply.
         */
        private int carnum;
        private String remindnum;
        /**
         * The three times are primitive longs, so an absent value reads as 0 and compares as
         * earlier than any real time.
         */
        private long starttime;
        private long nowtime;
        private long endtime;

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

        public String getPrice() {
            return price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public String getUnitname() {
            return unitname;
        }

        public int getUnitrate() {
            return unitrate;
        }

        public int getVirtualstock() {
            return virtualstock;
        }

        public int getCarnum() {
            return carnum;
        }

        public void setCarnum(int carnum) {
            this.carnum = carnum;
        }

        public String getRemindnum() {
            return remindnum;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getNowtime() {
            return nowtime;
        }

        public long getEndtime() {
            return endtime;
        }
    }
}
