/*
 * Draws a strip of order-category tabs. The tab at selectPos gets the highlight colour and a
 * visible indicator; the others are grey with the indicator hidden. setSelectPos stores the new
 * index and rebinds every row, and getItemView gives each tab an equal share of the screen width.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.OrderFlagBean;

import java.util.List;

public class OrderTitleRvAdapter extends BaseQuickAdapter<OrderFlagBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted before setSelectPos is ever called.
     */
    private int selectPos=0;
    public OrderTitleRvAdapter(int layoutResId, @Nullable List<OrderFlagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFlagBean item) {
        helper.setText(R.id.tv_title_name,item.getName());
        View ivSelect = helper.getView(R.id.iv_select);
        // Both branches set the colour and the indicator, so a recycled tab never keeps the old
        // selected look.
        if(selectPos==helper.getPosition()){


            helper.setTextColor(R.id.tv_title_name, Color.parseColor("#FC4C52"));
            ivSelect.setVisibility(View.VISIBLE);
        }else{

            ivSelect.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_title_name, Color.parseColor("#666666"));
        }

    }
    public void setSelectPos(int pos){
        this.selectPos=pos;
        // A full rebind redraws both the old and the new selected tab.
        notifyDataSetChanged();

    }
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        // Each tab's width is the screen width divided by the item count; for example, 1080 px
        // across 5 tabs gives 216 px each, with any remainder dropped by integer division. The
        // count is read when the view is inflated, so existing tab views keep their width if the
        // list size changes later.
        view.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels / mData.size(), ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

}
