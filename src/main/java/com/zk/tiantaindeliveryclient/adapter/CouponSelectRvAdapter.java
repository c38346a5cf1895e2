/*
 * Binds coupons offered for an order: amount, validity range, type name and a numbered rule text.
 * ll_rule opens and closes that text. tv_collect is only registered as a child click, so choosing
 * a coupon is handled by the adapter's listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.OrderCouponBean;

import java.util.List;

public class CouponSelectRvAdapter extends BaseQuickAdapter<OrderCouponBean.DataBean, BaseViewHolder> {
    public CouponSelectRvAdapter(int layoutResId, @Nullable List<OrderCouponBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCouponBean.DataBean item) {
        String memo = "";
        // Threshold line alone without a memo. With memo "x" and overtop 50 the text is "1.x" then
        // "2.满50可使用".
        if (TextUtils.isEmpty(item.getMemo())) {
            memo = "1.满" + item.getOvertop() + "可使用";
        } else {
            memo = "1." + item.getMemo() + "\n2.满" + item.getOvertop() + "可使用";
        }

        helper.setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_coupon_data, item.getStarttime() + "-" + item.getEndtime())
                .setText(R.id.tv_details, memo)
                .setText(R.id.tv_coupon_type, item.getTypename())
                .addOnClickListener(R.id.tv_collect);
        TextView tvDetails = helper.getView(R.id.tv_details);
        TextView tvCollect = helper.getView(R.id.tv_collect);
        ImageView ivArrow = helper.getView(R.id.iv_right_arrow);
        // Toggles from the view's current visibility and swaps the arrow icon to match.
        helper.getView(R.id.ll_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvDetails.getVisibility() == View.VISIBLE) {
                    tvDetails.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    tvDetails.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_down_arrow);
                }
            }
        });
    }
}
