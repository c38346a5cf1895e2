/*
 * Shows each shop staff member's user name in tv_name and mobile number in tv_contact, and
 * forwards taps on the row's iv_edit button to the adapter's item-child click listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.ShopStaffBean;

import java.util.List;

public class ShopStaffRvAdapter extends BaseQuickAdapter<ShopStaffBean.DataBean, BaseViewHolder> {
    public ShopStaffRvAdapter( int layoutResId, List<ShopStaffBean.DataBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopStaffBean.DataBean bean) {
        holder.setText(R.id.tv_name,bean.getUname())
                .addOnClickListener(R.id.iv_edit)
                .setText(R.id.tv_contact,bean.getMobile());
    }
}
