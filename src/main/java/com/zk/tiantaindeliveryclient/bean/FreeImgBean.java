/*
 * Gson target for gift images: string status and msg, then a list whose entries each carry one img
 * string.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 满赠活动赠品图片的bean
 */
public class FreeImgBean {

    private String status;
    private String msg;
    /**
     * Null when the reply omits data.
     */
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

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
