/*
 * Plain mutable key and value pair with setters; both fields stay null until they are set.
 */
package com.zk.tiantaindeliveryclient.bean;

/**
 * 商品参数的一项（本地使用，不是接口数据）：由 "键:值##键:值" 拆分得到
 */
public class GoodsParameterBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
