/*
 * Holds a reply whose text status and msg come with a list of entries, each carrying one
 * dict_value string, all read through getters only.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 经营类型列表的bean
 */
public class ManageTypeListBean {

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

    public static class DataBean {

        private String dict_value;

        public String getDict_value() {
            return dict_value;
        }
    }
}
