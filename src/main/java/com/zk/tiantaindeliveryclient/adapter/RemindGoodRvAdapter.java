/*
 * Lists goods with name, unit and price. The isarrive value, fixed at construction, shows or hides
 * ll_goods_card on every row. A row whose skutype is "0" shows only the add button; other rows
 * show the select-type text instead. Delete, add and sub taps, plus select-type and open taps for
 * rows whose skutype is not "0", go to the base adapter's child-click listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.RemindGoodsListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class RemindGoodRvAdapter extends BaseQuickAdapter<RemindGoodsListBean.DataBean, BaseViewHolder> {
    /**
     * The same value applies to all rows; only "1" shows the goods card.
     */
    private String isarrive;
    public RemindGoodRvAdapter(int layoutResId, @Nullable List<RemindGoodsListBean.DataBean> data,String isarrive) {
        super(layoutResId, data);
        this.isarrive=isarrive;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindGoodsListBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getGoods_name())
                .setText(R.id.tv_sub_title,item.getUnitrate()+item.getUnit())
                .setText(R.id.tv_money,"￥ "+item.getPrice())
                .addOnClickListener(R.id.iv_delete);
        GlideUtils.with(mContext).displayImage(item.getGoods_img(),helper.getView(R.id.iv_goods));
        // Both branches set visibility, so recycled rows follow the current isarrive value.
        if(isarrive.equals("1")){

            helper.setVisible(R.id.ll_goods_card,true);
        }else{

            helper.setVisible(R.id.ll_goods_card,false);
        }
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivSub = helper.getView(R.id.iv_sub);
        TextView tvSelecttype = helper.getView(R.id.tv_select_type);
        TextView tvNum = helper.getView(R.id.tv_num);

        helper.addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_sub);
        // Both branches hide iv_sub and tv_num. They differ only in whether iv_add or
        // tv_select_type is the visible control.
        if(item.getSkutype().equals("0")){

            ivAdd.setVisibility(View.VISIBLE);
            tvSelecttype.setVisibility(View.INVISIBLE);
            ivSub.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);

        }else{

            ivAdd.setVisibility(View.INVISIBLE);
            tvSelecttype.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);
            // These two targets are registered only for rows whose skutype is not "0".
            helper.addOnClickListener(R.id.tv_select_type)
                    .addOnClickListener(R.id.iv_open);
        }

    }
}
