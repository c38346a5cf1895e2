/*
 * Lists an order's goods as selectable rows. Each row shows image, name, unit, price and quantity,
 * a giveaway tag when isfree is not "0", and a check icon drawn from item.isSelect(). Taps on the
 * check icon go to the base adapter's child-click listener. This adapter only reads the selection
 * flag; changing it and redrawing happen outside it.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.SkuOrderGoodsBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class OrderSkuGoodsRvAdapter extends BaseQuickAdapter<SkuOrderGoodsBean.DataBean, BaseViewHolder> {
    public OrderSkuGoodsRvAdapter(int layoutResId, @Nullable List<SkuOrderGoodsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuOrderGoodsBean.DataBean item) {
        GlideUtils.with(mContext).displayImage(item.getImg(),helper.getView(R.id.iv_goods));
        TextView tvGiveAway = helper.getView(R.id.tv_give_away);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_goods_details,item.getUnitrate()+item.getUnitname())
                .setText(R.id.tv_money,"¥"+item.getPrice())
                .addOnClickListener(R.id.iv_check)
                .setText(R.id.tv_num,"x"+item.getNum());
        // Both branches set visibility, so a recycled row always reflects its own item. Only "0"
        // hides the tag.
        if(item.getIsfree().equals("0")){

            tvGiveAway.setVisibility(View.GONE);
        }else{
            tvGiveAway.setVisibility(View.VISIBLE);
        }
        // Each bind sets the icon from the item's flag. After the flag changes, the row must be
        // rebound for the icon to follow.
        if(item.isSelect()){

            ivCheck.setImageResource(R.mipmap.icon_register_select);

        }else{

            ivCheck.setImageResource(R.mipmap.icon_register_unselect);
        }
    }
}
