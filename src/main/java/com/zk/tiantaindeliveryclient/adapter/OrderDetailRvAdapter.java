/*
 * Shows each goods line of an order detail: image, name, unit rate joined with unit name, price
 * with a yuan sign, and quantity prefixed with "x". A giveaway marker appears unless isfree is
 * "0".
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.OrderDetailsBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class OrderDetailRvAdapter extends BaseQuickAdapter<OrderDetailsBean.GoodsdataBean, BaseViewHolder> {
    public OrderDetailRvAdapter(int layoutResId, @Nullable List<OrderDetailsBean.GoodsdataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.GoodsdataBean item) {
        GlideUtils.with(mContext).displayImage(item.getImg(),helper.getView(R.id.iv_goods));
        ImageView ivGiveAway = helper.getView(R.id.iv_give_away);
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_details,item.getUnitrate()+item.getUnitname())
                .setText(R.id.tv_money,"¥"+item.getPrice())
                .setText(R.id.tv_num,"x"+item.getNum());
        // Both branches set visibility, so a recycled row never keeps the previous item's marker
        // state. Every isfree value other than "0" shows the marker.
        if(item.getIsfree().equals("0")){

            ivGiveAway.setVisibility(View.GONE);

        }else{

            ivGiveAway.setVisibility(View.VISIBLE);
        }
    }
}
