/*
 * Shows a goods item's SKUs as selectable chips, each with its name and price. The chip whose
 * holder position equals selectPos gets the selected drawable and text colour, and every other
 * chip gets the unselected ones. isShow controls tv_style on every chip together.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsDetailsBean;

import java.util.List;

public class GoodsSkuRvAdapter extends BaseQuickAdapter<GoodsDetailsBean.SkuBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first chip is highlighted until setSelectPos is called. It is matched
     * against holder positions, not SKU values.
     */
    private int selectPos = 0;
    private boolean isShow = false;

    public GoodsSkuRvAdapter(int layoutResId, @Nullable List<GoodsDetailsBean.SkuBean> data, boolean isShow) {
        super(layoutResId, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean.SkuBean item) {
        LinearLayout ll_sku = helper.getView(R.id.ll_sku);
        TextView mTvSku = helper.getView(R.id.tv_sku);
        TextView mTvStyle = helper.getView(R.id.tv_style);
        TextView mTvMoney = helper.getView(R.id.tv_money);

        mTvSku.setText(item.getSku());
        // The price is joined to ¥ as-is, with no rounding or trimming.
        mTvMoney.setText("¥" + item.getPrice());

        if (helper.getPosition() == selectPos) {
            ll_sku.setBackgroundResource(R.drawable.shape_sku_select);
            mTvSku.setTextColor(Color.parseColor("#ffff6861"));
            mTvMoney.setTextColor(Color.parseColor("#ffff6861"));
        } else {
            ll_sku.setBackgroundResource(R.drawable.shape_sku_unselect);
            mTvSku.setTextColor(Color.parseColor("#666666"));
            mTvMoney.setTextColor(Color.parseColor("#666666"));
        }

        if (isShow) {
            mTvStyle.setVisibility(View.VISIBLE);
        } else {
            mTvStyle.setVisibility(View.GONE);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * notifyDataSetChanged redraws every chip, so the old chip loses its highlight as the new one
     * gains it.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Unlike setSelectPos, this doesn't notify the adapter, so the change shows only once the rows
     * are bound again.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
