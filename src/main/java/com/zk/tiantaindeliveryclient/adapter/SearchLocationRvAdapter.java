/*
 * Lists AMap input tips, each with its name and a description line.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;

import java.util.List;

public class SearchLocationRvAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public SearchLocationRvAdapter(int layoutResId, @Nullable List<Tip> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_location,item.getName())
                .setText(R.id.tv_desc,TextUtils.isEmpty(item.getAddress())?item.getName():item.getAddress());

    }
}
