/*
 * Gson target for hot search keywords: an int code, msg, and for each entry the keyword text and
 * an isclear flag.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 热门搜索词的bean
 */
public class HotSearcherKeyBean {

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
     * isclear "0" shows a grey tag, other values a red one.
     */
    public static class DataBean {

        private String keyname;
        /**
         * Kept as a string, so checks compare against "0", not the number 0.
         */
        private String isclear;

        public String getKeyname() {
            return keyname;
        }

        public String getIsclear() {
            return isclear;
        }
    }
}
