/*
 * Holds a shop member list reply: a String status, a msg and one DataBean per member with its
 * record id, name and mobile.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 店铺成员列表的bean
 */
public class ShopStaffBean {

    /**
     * status is text, unlike the int code used by several other replies in this package.
     */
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
     * id is the member record, sent when the member is edited or deleted.
     */
    public static class DataBean {

        private String id;
        private String uname;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getUname() {
            return uname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
