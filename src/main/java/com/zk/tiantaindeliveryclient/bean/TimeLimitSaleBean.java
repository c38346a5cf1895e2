/*
 * Holds a timed-sale reply: status, msg, a datacount and one DataBean per sale. Each sale has its
 * memo, start, end and now times and its list of sku rows. A sku row carries ids, names, unit
 * data, the price set and a carnum, the only field in the file with a setter. Sales and their sku
 * rows nest as DataBean and SkudataBean, two levels below the reply.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 限时抢购列表的bean，每个 DataBean 是一场活动
 */
public class TimeLimitSaleBean {

    private String status;
    private String msg;
    /**
     * datacount is kept apart from data, so nothing here makes it equal to data.size().
     */
    private int datacount;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getDatacount() {
        return datacount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * starttime, endtime and nowtime are seconds, held as longs so they can be multiplied by 1000.
     */
    public static class DataBean {

        private String memo;
        /**
         * Seconds times 1000 must stay long: 1,500,000,000 * 1000 is far above the int limit of
         * 2,147,483,647, so int arithmetic would wrap. Absent times read as 0.
         */
        private long starttime;
        private long endtime;
        private long nowtime;
        /**
         * skudata stays null when never filled, so a sale without rows needs a null check before
         * iterating.
         */
        private List<SkudataBean> skudata;

        public String getMemo() {
            return memo;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public long getNowtime() {
            return nowtime;
        }

        public List<SkudataBean> getSkudata() {
            return skudata;
        }

        /**
         * The prices are text for subZeroAndDot and Double.valueOf, except skulowaprice and
         * skutopaprice, which are Doubles as in TypeGoodsListBean. unitrate is the int divisor for
         * the unit price.
         */
        public static class SkudataBean {

            private String goodsid;
            private String activeid;
            private String skuid;
            private String goods_name;
            private String shorttitle;
            private String goods_img;
            private String unit;
            private String unitname;
            /**
             * A text price must be parsed before dividing: for "12" and a unitrate of 4,
             * Double.valueOf gives 12.0 and 12.0 / 4 is 3.0. A unitrate of 0 gives Infinity, not
             * an exception.
             */
            private int unitrate;
            private String ispromote;
            private String skutype;
            /**
             * activeprice and the sale prices are text here, although TimeSkuBean holds
             * activeprice as a double.
             */
            private String activeprice;
            private String skusaleaprice;
            private String skusaleprice;
            private String skulowprice;
            private String skutopprice;
            /**
             * These two are boxed Doubles: an absent value stays null, and unboxing it into a
             * double throws NullPointerException.
             */
            private Double skulowaprice;
            private Double skutopaprice;
            /**
             * carnum can be overwritten with setCarnum, so it may differ from the value in the
             * reply after a local change.
             */
            private int carnum;

            public String getGoodsid() {
                return goodsid;
            }

            public String getActiveid() {
                return activeid;
            }

            public String getSkuid() {
                return skuid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShorttitle() {
                return shorttitle;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnitname() {
                return unitname;
            }

            public int getUnitrate() {
                return unitrate;
            }

            public String getIspromote() {
                return ispromote;
            }

            public String getSkutype() {
                return skutype;
            }

            public String getActiveprice() {
                return activeprice;
            }

            public String getSkusaleaprice() {
                return skusaleaprice;
            }

            public String getSkusaleprice() {
                return skusaleprice;
            }

            public String getSkulowprice() {
                return skulowprice;
            }

            public String getSkutopprice() {
                return skutopprice;
            }

            public Double getSkulowaprice() {
                return skulowaprice;
            }

            public Double getSkutopaprice() {
                return skutopaprice;
            }

            public int getCarnum() {
                return carnum;
            }

            public void setCarnum(int carnum) {
                this.carnum = carnum;
            }
        }
    }
}
