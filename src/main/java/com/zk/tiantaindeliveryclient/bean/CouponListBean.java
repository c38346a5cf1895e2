/*
 * Gson target for the list of coupons that can be collected. An int code and msg give the result,
 * and each DataBean describes one coupon type with its id, collect flag, name, amount, threshold,
 * note and validity window. All amounts and times are kept as strings, so any arithmetic or date
 * handling is left to the caller.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 领券中心优惠券列表的bean
 */
public class CouponListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * recflag "0" means the coupon can still be collected; overtop is the order amount it needs.
     */
    public static class DataBean {

        private String typeid;
        private String recflag;
        private String typename;
        /**
         * money and overtop are strings, so comparing them needs parsing first; as plain text,
         * "10" sorts before "9".
         */
        private String money;
        private String overtop;
        private String memo;
        private String starttime;
        private String endtime;

        public String getTypeid() {
            return typeid;
        }

        public String getRecflag() {
            return recflag;
        }

        public String getTypename() {
            return typename;
        }

        public String getMoney() {
            return money;
        }

        public String getOvertop() {
            return overtop;
        }

        public String getMemo() {
            return memo;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
