/*
 * Lists order coupons by type name and shows the iv_select check icon on each coupon whose id
 * equals the held coupon id; setmCouponId replaces that id and redraws every row.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.OrderCouponBean;

import java.util.List;

public class SelectCouponRvAdapter extends BaseQuickAdapter<OrderCouponBean.DataBean, BaseViewHolder> {
    private String mCouponId = "";

    public SelectCouponRvAdapter(int layoutResId, List<OrderCouponBean.DataBean> data, String couponId) {
        super(layoutResId, data);
        mCouponId = couponId;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCouponBean.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getTypename());
        // getCouponsid() must be non-null because equals is called on it; a null held id simply
        // matches nothing.
        if (bean.getCouponsid().equals(mCouponId)) {
            holder.setVisible(R.id.iv_select, true);
        } else {
            holder.setVisible(R.id.iv_select, false);
        }
    }

    /**
     * Redraws all rows, so the icon on the previous match is hidden.
     */
    public void setmCouponId(String couponId) {
        this.mCouponId = couponId;
        notifyDataSetChanged();
    }
}
