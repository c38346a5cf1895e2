/*
 * Pairs a month title with its date cells; the constructor stores the given list itself, not a
 * copy, and nothing changes either field later.
 */
package com.zk.tiantaindeliveryclient.bean;

import java.util.List;

/**
 * 日历中的一个月（本地使用）：标题和当月的日期格子
 */
public class MonthEntity {

    private String title;
    private List<DateEntity> list;

    public MonthEntity(String title, List<DateEntity> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<DateEntity> getList() {
        return list;
    }
}
