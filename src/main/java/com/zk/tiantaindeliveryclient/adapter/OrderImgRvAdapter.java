/*
 * Displays a list of image URL strings, each loaded into iv_goods_img through GlideUtils.
 * RefundOrderRvAdapter uses it for the horizontal strip of a refund's goods images.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class OrderImgRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderImgRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.with(mContext).displayImage(item,helper.getView(R.id.iv_goods_img));
    }
}
