/*
 * Lists a goods item's parameters as name/value rows, writing each GoodsParameterBean's key into
 * tv_name and its value into tv_value.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsParameterBean;

import java.util.List;

public class GoodDetailParameterRvAdapter extends BaseQuickAdapter<GoodsParameterBean, BaseViewHolder> {
    public GoodDetailParameterRvAdapter(int layoutResId, @Nullable List<GoodsParameterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsParameterBean item) {
        helper.setText(R.id.tv_name, item.getKey())
                .setText(R.id.tv_value, item.getValue());
    }
}
