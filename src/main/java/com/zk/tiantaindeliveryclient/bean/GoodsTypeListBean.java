/*
 * Gson target for the goods categories: an int code, msg, and for each category its id and name.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 商品分类列表的bean，名称的键是 categoryname
 */
public class GoodsTypeListBean {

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

        /**
         * The field names match the JSON keys exactly, underscore included, because Gson maps by
         * field name here.
         */
        private String category_id;
        private String categoryname;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategoryname() {
            return categoryname;
        }
    }
}
