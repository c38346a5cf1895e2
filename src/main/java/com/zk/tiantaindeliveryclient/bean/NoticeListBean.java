/*
 * Holds a notice list reply with an int code, a msg and a list of entries, each a title with its
 * labelcode.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 公告列表的bean
 */
public class NoticeListBean {

    /**
     * Reads 0 when the reply gives no code.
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

    public static class DataBean {

        private String labelcode;
        private String title;

        public String getLabelcode() {
            return labelcode;
        }

        public String getTitle() {
            return title;
        }
    }
}
