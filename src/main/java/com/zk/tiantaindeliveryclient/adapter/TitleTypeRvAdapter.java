/*
 * Binds a horizontal row of category tabs, each with a title and subtitle, and stretches every tab
 * to an equal share of the screen width. The selected index is held in position. setPosition
 * changes it and rebinds all rows, so convert gives the selected tab its highlight and resets the
 * rest.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.TitleTypeListBean;

import java.util.List;

public class TitleTypeRvAdapter extends BaseQuickAdapter<TitleTypeListBean.DataBean, BaseViewHolder> {

    /**
     * Index of the selected tab; the first tab starts selected.
     */
    private int position = 0;


    public TitleTypeRvAdapter(int layoutResId, List<TitleTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleTypeListBean.DataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);

        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubtitle());
        // Both branches set every style, because holders are reused and would otherwise keep a
        // previous tab's highlight or background.
        if (helper.getPosition()==position){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tv_color_select));
            tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tvSubTitle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_index_select_sub));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.tv_color_unselect));
            tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.tv_color_unselect));
            tvSubTitle.setBackground(null);
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Each tab gets the screen width divided by the item count, with integer division; for
        // example 1080 px over 4 tabs gives 270 px.
        view.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels/mData.size(),ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
        // A full refresh is used because both the old and the new selected tab must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }
}
