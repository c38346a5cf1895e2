/*
 * Binds each goods category in the given list to one row of the supplied layout, writing only the
 * category name into tv_title_name; the adapter registers no click listeners of its own.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsTypeListBean;

import java.util.List;

public class SelectCategoryRvAdapter extends BaseQuickAdapter<GoodsTypeListBean.DataBean, BaseViewHolder> {
    public SelectCategoryRvAdapter(int layoutResId, List<GoodsTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsTypeListBean.DataBean bean) {
        holder.setText(R.id.tv_title_name, bean.getCategoryname());
    }
}
