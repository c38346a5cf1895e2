package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 仓库列表的bean
 */
public class WaveHouseBean {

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
     * deptid is text: it is passed back with putExtra and read with getStringExtra.
     */
    public static class DataBean {

        private String storename;
        private String deptid;

        public String getStorename() {
            return storename;
        }

        public String getDeptid() {
            return deptid;
        }
    }
}
