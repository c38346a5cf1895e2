/*
 * Shows a list of category names where the row at selectPos gets the colorCommonRed text, the
 * iv_select marker and fake bold, and every other row gets grey text with no marker. setSelectPos
 * moves that highlight and redraws the list.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsTypeListBean;

import java.util.List;

public class GoodsTitleRvAdapter extends BaseQuickAdapter<GoodsTypeListBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first category shows as selected before the host calls setSelectPos.
     */
    private int selectPos = 0;

    public GoodsTitleRvAdapter(int layoutResId, @Nullable List<GoodsTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListBean.DataBean item) {
        helper.setText(R.id.tv_title_name, item.getCategoryname());

        View mIvSelect = helper.getView(R.id.iv_select);
        TextView mTvTitleName = helper.getView(R.id.tv_title_name);

        if (selectPos == helper.getPosition()) {
            mTvTitleName.setTextColor(mContext.getResources().getColor(R.color.colorCommonRed));
            mIvSelect.setVisibility(View.VISIBLE);
            mTvTitleName.getPaint().setFakeBoldText(true);
        } else {
            // The marker is set to GONE as well as made visible above, because a reused row may
            // still show it from a selected item.
            mIvSelect.setVisibility(View.GONE);
            mTvTitleName.setTextColor(Color.parseColor("#666666"));
            mTvTitleName.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * The whole list is redrawn so the old row drops its marker and the new one gains it.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
