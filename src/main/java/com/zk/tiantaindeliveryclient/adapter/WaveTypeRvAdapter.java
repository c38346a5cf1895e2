/*
 * Shows each WaveHouseBean.DataBean as a row from the layout passed to the constructor, setting
 * only the store name into tv_name; the base adapter creates and reuses the rows.
 */
package com.zk.tiantaindeliveryclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.WaveHouseBean;

import java.util.List;

public class WaveTypeRvAdapter extends BaseQuickAdapter<WaveHouseBean.DataBean,BaseViewHolder> {

    public WaveTypeRvAdapter(int layoutResId, List<WaveHouseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaveHouseBean.DataBean item) {
            helper.setText(R.id.tv_name,item.getStorename());
    }
}
