/*
 * Holds the user's own reply: status and msg, business figures for year, month and week, shop
 * counts for all time, year and month, and the profile in DataBean.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 用户（业务员）信息的bean，业绩和拓展商家数在顶层
 */
public class ShopUserData {

    private String status;
    private String msg;
    /**
     * All six figures are text, so they keep the form they arrived in; using them in arithmetic
     * needs a parse step first, and an absent one stays null.
     */
    private String yearbusdata;
    private String monthbusdata;
    private String weekbusdata;
    private String allshopnum;
    private String yearshopnum;
    private String monthshopnum;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getYearbusdata() {
        return yearbusdata;
    }

    public String getMonthbusdata() {
        return monthbusdata;
    }

    public String getWeekbusdata() {
        return weekbusdata;
    }

    public String getAllshopnum() {
        return allshopnum;
    }

    public String getYearshopnum() {
        return yearshopnum;
    }

    public String getMonthshopnum() {
        return monthshopnum;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * isbus "0" means the user is no salesman; blevel "1", "2" or "3" is the salesman level.
     */
    public static class DataBean {

        /**
         * isbus and blevel are text, so "1" and "01" are different values, and null equals none of
         * the levels.
         */
        private String isbus;
        private String nickname;
        private String headimg;
        private String blevel;
        /**
         * mobile is text, so leading zeros and any separators survive as given.
         */
        private String mobile;

        public String getIsbus() {
            return isbus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getBlevel() {
            return blevel;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
