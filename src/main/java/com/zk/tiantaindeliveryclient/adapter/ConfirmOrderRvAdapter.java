/*
 * Binds each order line of ConfirmOrderBean.DataBean to a read-only row: image, name, price per
 * unit name, quantity and a giveaway badge. No click listeners are registered.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.ConfirmOrderBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class ConfirmOrderRvAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean, BaseViewHolder> {
    public ConfirmOrderRvAdapter(int layoutResId, @Nullable List<ConfirmOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean item) {
        GlideUtils.with(mContext).displayImage(item.getGoods_img(),
                helper.getView(R.id.iv_goods));
        ImageView ivGive = helper.getView(R.id.iv_give_away);
        // E.g. price 12, unit name "box" and goodsnum 3 show "¥12/box" and "x3".
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_details,"¥"+item.getPrice()+"/"+item.getUnitname())
                .setText(R.id.tv_num,"x"+item.getGoodsnum());
        // isfree "0" hides the giveaway badge. Any other value shows it.
        if (item.getIsfree().equals("0")){
            ivGive.setVisibility(View.GONE);
        }else {
            ivGive.setVisibility(View.VISIBLE);
        }
    }
}
