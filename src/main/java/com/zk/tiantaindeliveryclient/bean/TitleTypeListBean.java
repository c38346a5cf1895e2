/*
 * Holds a reply with an int code, a msg and a list of entries, each an itemid with a title and
 * subtitle.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 首页专题标题的bean
 */
public class TitleTypeListBean {

    /**
     * Like the other int codes in this package, an absent code reads as 0.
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

        private String itemid;
        private String title;
        private String subtitle;

        public String getItemid() {
            return itemid;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
