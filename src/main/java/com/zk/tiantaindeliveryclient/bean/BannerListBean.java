/*
 * Gson target for the banner list reply. code and msg describe the result, and data holds one
 * entry per banner with its image url, a flag that picks the target, the target id and a link.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 轮播图列表的bean
 */
public class BannerListBean {

    /**
     * Unlike the beans with a status string, the result code here is an int.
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
     * flag "0" opens the goods targetid, "2" the category targetid, other values open url.
     */
    public static class DataBean {

        private String titleimgurl;
        private String flag;
        private String targetid;
        private String url;

        public String getTitleimgurl() {
            return titleimgurl;
        }

        public String getFlag() {
            return flag;
        }

        public String getTargetid() {
            return targetid;
        }

        public String getUrl() {
            return url;
        }
    }
}
