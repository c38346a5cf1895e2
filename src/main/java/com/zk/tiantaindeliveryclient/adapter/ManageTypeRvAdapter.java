/*
 * Lists management types, showing each item's dict_value in tv_name; this adapter keeps no state
 * and adds no click handling.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.ManageTypeListBean;

import java.util.List;

public class ManageTypeRvAdapter extends BaseQuickAdapter<ManageTypeListBean.DataBean, BaseViewHolder> {
    public ManageTypeRvAdapter(int layoutResId, @Nullable List<ManageTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageTypeListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getDict_value());
    }
}
