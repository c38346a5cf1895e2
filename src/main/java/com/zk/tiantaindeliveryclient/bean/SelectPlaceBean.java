package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 省市区选择的地区列表bean
 */
public class SelectPlaceBean {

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
     * id is the area code, sent as the parent id of the next level.
     */
    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
