/*
 * Binds each place entry in the given list to one row of the supplied layout, showing only its
 * name in tv_name, with no click listeners of its own.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.SelectPlaceBean;

import java.util.List;

public class SelectPlaceRvAdapter extends BaseQuickAdapter<SelectPlaceBean.DataBean, BaseViewHolder> {
    public SelectPlaceRvAdapter(int layoutResId, List<SelectPlaceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectPlaceBean.DataBean bean) {
        holder.setText(R.id.tv_name,bean.getName());
    }
}
