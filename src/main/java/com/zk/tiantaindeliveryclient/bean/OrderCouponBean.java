/*
 * Holds a coupon list response: a message, a String status, a String count named datanum and a
 * list of DataBean records keyed by couponsid. Every field in both classes is a String with plain
 * accessors and no parsing. Numbers, times and flags therefore arrive and leave as text, and any
 * check on them happens in the caller.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

public class OrderCouponBean {

    private String msg;
    /**
     * datanum is a String that is not kept in step with data, so its text can differ from
     * data.size(). Parsing it throws NumberFormatException on non-numeric text.
     */
    private String datanum;
    private String status;
    /**
     * data is stored and returned by reference and is null until set, so callers must check for
     * null before iterating.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getDatanum() {
        return datanum;
    }

    public void setDatanum(String datanum) {
        this.datanum = datanum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested record with only String fields, where any field that was never set reads as
     * null.
     */
    public static class DataBean {

        private String couponsid;
        private String memo;
        private String endtime;
        private String validtime;
        /**
         * isover, isallgoods and validtype are compared as text with equals. This class does not
         * restrict them to any set of values.
         */
        private String isover;
        private String starttime;
        /**
         * goodsids is held as a single String, and any splitting into separate ids is left to the
         * caller.
         */
        private String goodsids;
        private String validtype;
        /**
         * money, overtop and validdaynum are text, so comparing them as strings is lexicographic.
         * For example, "10".compareTo("9") is negative, the reverse of numeric order, so they must
         * be parsed before comparison.
         */
        private String money;
        private String overtop;
        private String typeid;
        private String validdaynum;
        private String typename;
        private String isallgoods;

        public String getIsallgoods() {
            return isallgoods;
        }

        public void setIsallgoods(String isallgoods) {
            this.isallgoods = isallgoods;
        }

        public String getCouponsid() {
            return couponsid;
        }

        public void setCouponsid(String couponsid) {
            this.couponsid = couponsid;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getValidtime() {
            return validtime;
        }

        public void setValidtime(String validtime) {
            this.validtime = validtime;
        }

        public String getIsover() {
            return isover;
        }

        public void setIsover(String isover) {
            this.isover = isover;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getGoodsids() {
            return goodsids;
        }

        public void setGoodsids(String goodsids) {
            this.goodsids = goodsids;
        }

        public String getValidtype() {
            return validtype;
        }

        public void setValidtype(String validtype) {
            this.validtype = validtype;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOvertop() {
            return overtop;
        }

        public void setOvertop(String overtop) {
            this.overtop = overtop;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getValiddaynum() {
            return validdaynum;
        }

        public void setValiddaynum(String validdaynum) {
            this.validdaynum = validdaynum;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
