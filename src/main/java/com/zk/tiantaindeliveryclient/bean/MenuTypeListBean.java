/*
 * Holds a reply with an int code, a msg and a list of categories, each with an id, a name and an
 * img value, all read through getters with no setters.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 首页菜单分类的bean
 */
public class MenuTypeListBean {

    /**
     * code is an int, so when it is never filled it reads as 0, not null.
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

        private String category_id;
        private String category_name;
        private String img;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getImg() {
            return img;
        }
    }
}
