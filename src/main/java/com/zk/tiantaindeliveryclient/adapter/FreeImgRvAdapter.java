/*
 * Shows one goods image per row, passing each FreeImgBean.DataBean's img value to GlideUtils for
 * display in iv_goods_img; it keeps no state and adds no click listeners.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.FreeImgBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class FreeImgRvAdapter extends BaseQuickAdapter<FreeImgBean.DataBean, BaseViewHolder> {
    public FreeImgRvAdapter(int layoutResId, @Nullable List<FreeImgBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeImgBean.DataBean item) {
        GlideUtils.with(mContext).displayImage(item.getImg(), helper.getView(R.id.iv_goods_img));
    }
}
