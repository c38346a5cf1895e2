/*
 * Gson target for the member save and delete replies read in ShopMangeActivity.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 通用的返回结果bean，只有状态和提示信息
 */
public class CommonBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
