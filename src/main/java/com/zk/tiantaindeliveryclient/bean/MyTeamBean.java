/*
 * Holds a team list reply: an int code, a msg and one entry per member with headimg, nickname,
 * ctime, shopnum, allamount and blevel, all read-only.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 我的团队列表的bean，code 200 为成功
 */
public class MyTeamBean {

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

        private String headimg;
        private String nickname;
        private String ctime;
        /**
         * shopnum is an int and reads 0 when never filled, while allamount beside it stays text
         * and keeps whatever form it was given.
         */
        private int shopnum;
        private String allamount;
        private String blevel;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCtime() {
            return ctime;
        }

        public int getShopnum() {
            return shopnum;
        }

        public String getAllamount() {
            return allamount;
        }

        public String getBlevel() {
            return blevel;
        }
    }
}
