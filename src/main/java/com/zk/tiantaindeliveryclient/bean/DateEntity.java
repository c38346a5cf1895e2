package com.zk.tiantaindeliveryclient.bean;

/**
 * 日历中的一个日期格子（本地使用）。type 决定 DateAdapter 的画法：
 * 0 普通日期，1 空白占位，3 选中，4 不可选，5 区间中间，6 区间结束，7 区间开始，8 选中；
 * date 是几号，77 表示今天
 */
public class DateEntity {

    private int type;
    private int date;

    public DateEntity(int type, int date) {
        this.type = type;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public int getDate() {
        return date;
    }
}
