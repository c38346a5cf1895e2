/*
 * Binds goods in a search result list: name and image, a price placeholder when the shop check
 * fails, a top-left label from labelcode, and a top-right promotion badge from ispromote.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class SeacherListRvAdapter extends BaseQuickAdapter<TypeGoodsListBean.DataBean, BaseViewHolder> {
    private String issure;
    public SeacherListRvAdapter(int layoutResId, @Nullable List<TypeGoodsListBean.DataBean> data, String issure) {
        super(layoutResId, data);
        this.issure=issure;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeGoodsListBean.DataBean item) {
        TextView tvUnit = helper.getView(R.id.tv_foods_unit);
        helper.setText(R.id.tv_goods_name,item.getGoods_name());
        GlideUtils.with(mContext).displayImage(item.getGoods_img(),helper.getView(R.id.iv_foods));
        // When CommonUtils.shopIsUsed returns false the price reads "暂不可见". Otherwise
        // tv_foods_price is not set here and keeps whatever text it already had.
        if(!CommonUtils.shopIsUsed(mContext)){
            helper.setText(R.id.tv_foods_price,"暂不可见");
        }
        TextView tvRightTop = helper.getView(R.id.tv_right_top);
        TextView tvLeftTop = helper.getView(R.id.tv_left_top);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the left label.
        if(TextUtils.isEmpty(item.getLabelcode())){
            tvLeftTop.setVisibility(View.GONE);
        }else{
            tvLeftTop.setVisibility(View.VISIBLE);
            tvLeftTop.setText(item.getLabelcode());
        }
        // "0" hides the badge with INVISIBLE, which keeps its space. "1" and "2" both show "促销",
        // "3" shows "满减" and "4" shows "满送". Any other value leaves the badge as the recycled view
        // had it.
        if(item.getIspromote().equals("0")){
            tvRightTop.setVisibility(View.INVISIBLE);
        }else if(item.getIspromote().equals("1")){
            tvRightTop.setVisibility(View.VISIBLE);
            tvRightTop.setText("促销");
        }else if(item.getIspromote().equals("2")){
            tvRightTop.setVisibility(View.VISIBLE);
            tvRightTop.setText("促销");
        }else if(item.getIspromote().equals("3")){
            tvRightTop.setVisibility(View.VISIBLE);
            tvRightTop.setText("满减");
        }else if(item.getIspromote().equals("4")){
            tvRightTop.setVisibility(View.VISIBLE);
            tvRightTop.setText("满送");
        }


    }
}
