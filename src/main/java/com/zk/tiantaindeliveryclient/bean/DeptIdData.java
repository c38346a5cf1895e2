/*
 * Gson target that nests the shop's deptid one level down, under data, next to a string status; it
 * has no message field.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 店铺所属仓库（部门）的bean
 */
public class DeptIdData {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deptid;

        public String getDeptid() {
            return deptid;
        }
    }
}
