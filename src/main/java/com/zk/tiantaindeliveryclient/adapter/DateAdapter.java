/*
 * Binds DateEntity cells of a calendar grid; each cell's type picks its text, text colour,
 * background drawable, clickability and whether a label shows under the date. Type 1 blanks the
 * cell, and types 0 and 3 to 8 each show the date number, or the today text, styled by type. The
 * adapter holds no state of its own: BaseQuickAdapter calls convert once per visible cell with the
 * list given to the constructor. A type outside these eight values only makes the item clickable,
 * and the rest of the reused view stays as an earlier bind left it.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.DateEntity;

import java.util.List;

public class DateAdapter extends BaseQuickAdapter<DateEntity, BaseViewHolder> {
    public DateAdapter(int layoutResId, @Nullable List<DateEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateEntity item) {
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        // type 1 is an empty placeholder cell
        if (item.getType() == 1){
            tv_date.setText("");
            tv_desc.setText("");
            // Clickability is set in both directions, here and in the else branch, because a
            // reused view may still carry the value from the cell it showed before.
            helper.itemView.setClickable(false);

        } else {
            helper.itemView.setClickable(true);
            // a date value of 77 stands for today
            if (item.getType() == 0) {
                // Type 0 is an ordinary day: today is drawn in common_red and other days in
                // black_cc, with no label underneath and no background.
                helper.itemView.setBackgroundResource(0);
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_date.setTextColor(ContextCompat.getColor(mContext, item.getDate() != 77 ? R.color.black_cc : R.color.common_red));
                tv_desc.setVisibility(View.GONE);

            } else if (item.getType() == 3) {
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.itemView.setBackgroundResource(R.drawable.state_selected);
                tv_desc.setVisibility(View.GONE);

            } else if (item.getType() == 4) {
                // Type 4 overrides the clickable flag set just above, so these dates can't be
                // tapped, and they are drawn in black_cc_6 with no label.
                helper.itemView.setClickable(false);
                tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.black_cc_6));
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_desc.setVisibility(View.GONE);

            } else if (item.getType() == 5) {
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                // Type 5 parses a fixed hex colour instead of reading a colour resource, and draws
                // the date over the state_middle_range drawable.
                tv_date.setTextColor(Color.parseColor("#ff666666"));
                helper.itemView.setBackgroundResource(R.drawable.state_middle_range);
                tv_desc.setVisibility(View.GONE);

            } else if (item.getType() == 6) {
                // Types 6 and 7 differ only in the label text under the date. Setting VISIBLE is
                // needed because the other types leave the label GONE on views that may be reused.
                tv_desc.setVisibility(View.VISIBLE);
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_desc.setText("结束");
                tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.itemView.setBackgroundResource(R.drawable.state_selected);

            } else if (item.getType() == 7) {
                tv_desc.setVisibility(View.VISIBLE);
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_desc.setText("开始");
                tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.itemView.setBackgroundResource(R.drawable.state_selected);

            } else if (item.getType() == 8) {
                // Type 8 sets the same text, colour, drawable and hidden label as type 3.
                tv_date.setText(item.getDate() == 77 ? "今天" : item.getDate() + "");
                tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                helper.itemView.setBackgroundResource(R.drawable.state_selected);
                tv_desc.setVisibility(View.GONE);
            }
        }
    }
}
