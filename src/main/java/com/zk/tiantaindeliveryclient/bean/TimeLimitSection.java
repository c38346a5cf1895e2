package com.zk.tiantaindeliveryclient.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 限时抢购分组列表的一行：头部是一场活动（标题为 memo），其余是活动中的商品
 */
public class TimeLimitSection extends SectionEntity<TimeLimitSaleBean.DataBean.SkudataBean> {

    /**
     * The times of the sale this row belongs to, in seconds. They are longs, since the callers
     * multiply them by 1000.
     */
    private long startTime;
    private long endTime;
    private long nowTime;

    /**
     * Header row of one sale.
     */
    public TimeLimitSection(boolean isHeader, String header, long startTime, long endTime, long nowTime) {
        super(isHeader, header);
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
    }

    /**
     * Goods row. The times are set afterwards from the sale it belongs to.
     */
    public TimeLimitSection(TimeLimitSaleBean.DataBean.SkudataBean skudataBean) {
        super(skudataBean);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
