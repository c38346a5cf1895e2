/*
 * Holds a pair of strings set once in the constructor, with getters only and no setters.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 订单状态标签（本地使用）：flag 是请求用的状态码，name 是显示的名称
 */
public class OrderFlagBean {

    private String flag;
    private String name;

    public OrderFlagBean(String flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }
}
