/*
 * Shows goods by name, short title and image, loaded through GlideUtils. Each row's iv_delete is
 * registered for the base adapter's child-click listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class SearchGoodRvAdapter extends BaseQuickAdapter<TypeGoodsListBean.DataBean, BaseViewHolder> {
    public SearchGoodRvAdapter(int layoutResId, @Nullable List<TypeGoodsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeGoodsListBean.DataBean item) {

        helper.setText(R.id.tv_title,item.getGoods_name())
                .setText(R.id.tv_sub_title,item.getShorttitle())
                .addOnClickListener(R.id.iv_delete);
        GlideUtils.with(mContext).displayImage(item.getGoods_img(),helper.getView(R.id.iv_goods));

    }
}
