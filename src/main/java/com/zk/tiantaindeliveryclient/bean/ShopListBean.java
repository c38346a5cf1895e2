/*
 * Holds a shop list reply: an int code, a msg and one DataBean per shop with its id, name,
 * receiver, mobile, image, review state and review note.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 我的店铺列表的bean
 */
public class ShopListBean {

    /**
     * An absent code reads as 0.
     */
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
     * issure "1", "2" or "3" is the review state of the shop; checkresult is the review note.
     */
    public static class DataBean {

        private String shopid;
        private String shopname;
        private String receiver;
        private String mobile;
        private String shopimg;
        /**
         * issure is text: compare with "1", "2" or "3" by equals; any other value, or null,
         * matches none of them.
         */
        private String issure;
        private String checkresult;

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopimg() {
            return shopimg;
        }

        public String getIssure() {
            return issure;
        }

        public String getCheckresult() {
            return checkresult;
        }
    }
}
