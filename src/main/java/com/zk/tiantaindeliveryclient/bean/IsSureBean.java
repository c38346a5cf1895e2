package com.zk.tiantaindeliveryclient.bean;

/**
 * 店铺审核状态的bean
 */
public class IsSureBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * issure is kept as a String: it is stored in the prefs and read back with getString.
     */
    public static class DataBean {

        private String issure;

        public String getIssure() {
            return issure;
        }
    }
}
