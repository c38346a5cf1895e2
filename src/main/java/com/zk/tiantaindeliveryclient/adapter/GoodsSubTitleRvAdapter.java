/*
 * Shows a list of subcategory names with one row, at selectPos, highlighted by its text colour, a
 * white background and fake bold; every other row gets grey text on another background.
 * setSelectPos moves the highlight and redraws the list.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsTypeListBean;

import java.util.List;

public class GoodsSubTitleRvAdapter extends BaseQuickAdapter<GoodsTypeListBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first subcategory is highlighted before any selection is made.
     */
    private int selectPos = 0;

    public GoodsSubTitleRvAdapter(int layoutResId, @Nullable List<GoodsTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListBean.DataBean item) {
        helper.setText(R.id.tv_sub_title, item.getCategoryname());

        TextView mTvSubTitle = helper.getView(R.id.tv_sub_title);

        if (selectPos == helper.getPosition()) {
            mTvSubTitle.setTextColor(Color.parseColor("#FF0400"));
            helper.setBackgroundColor(R.id.tv_sub_title, Color.parseColor("#FFFFFF"));
            mTvSubTitle.getPaint().setFakeBoldText(true);
        } else {
            mTvSubTitle.setTextColor(Color.parseColor("#666666"));
            helper.setBackgroundColor(R.id.tv_sub_title, Color.parseColor("#F5F5F5"));
            // Both branches set all three styles, since a reused row may still carry the selected
            // look.
            mTvSubTitle.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * The whole list is redrawn so the previous row is restyled too; a position no row has leaves
     * every row unhighlighted.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
