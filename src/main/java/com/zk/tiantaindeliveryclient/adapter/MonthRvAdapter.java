/*
 * Renders each month as a title plus a nested seven-column grid of its dates, with a new
 * DateAdapter created for every bound row. A tap on a date is passed to the registered
 * OnMonthChildClickListener as two numbers: the month row's adapter position and the date's
 * position inside that month. Taps made while no listener is set are dropped.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.MonthEntity;

import java.util.List;

public class MonthRvAdapter extends BaseQuickAdapter<MonthEntity,BaseViewHolder> {
    public MonthRvAdapter(int layoutResId, @Nullable List<MonthEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthEntity item) {
        // Seven spans give one column per weekday. Turning off the inner grid's own vertical
        // scrolling leaves scroll gestures to the outer month list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,7){

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        helper.setText(R.id.tv_cal_title,item.getTitle());

        RecyclerView rvCal = helper.getView(R.id.rv_cal);
        rvCal.setLayoutManager(gridLayoutManager);
        //日期的适配器
        DateAdapter dateAdapter = new DateAdapter(R.layout.item_cal_date,item.getList());
        rvCal.setAdapter(dateAdapter);

        // The listener field and helper.getPosition() are read when the tap happens, not at bind
        // time. A listener set after binding still receives clicks, and the month position
        // reflects the row's current place.
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childClickListener != null) {
                    childClickListener.onMonthClick(helper.getPosition(),position);

                }
            }
        });
    }
    /**
     * Null until setChildClickListener is called; while it is null, date clicks are ignored.
     */
    private OnMonthChildClickListener childClickListener;

    public void setChildClickListener(OnMonthChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface OnMonthChildClickListener{
        void onMonthClick(int monthPos, int datePos);

    }
}
