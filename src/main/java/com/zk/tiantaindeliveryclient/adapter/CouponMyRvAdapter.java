/*
 * Binds the user's own coupons: amount, validity range, type name and a numbered rule text. Both
 * ll_rule and tv_collect toggle the rule text with the same code. No child clicks are registered,
 * so taps never reach the adapter's child click listener.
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
import com.zk.tiantaindeliveryclient.bean.CouponMyListBean;

import java.util.List;

public class CouponMyRvAdapter extends BaseQuickAdapter<CouponMyListBean.DataBean, BaseViewHolder> {
    public CouponMyRvAdapter(int layoutResId, @Nullable List<CouponMyListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponMyListBean.DataBean item) {
        String memo = "";
        if (TextUtils.isEmpty(item.getMemo())) {
            memo = "1.满" + item.getOvertop() + "可使用";
        } else {
            memo = "1." + item.getMemo() + "\n2.满" + item.getOvertop() + "可使用";
        }

        helper.setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_coupon_data, item.getStarttime() + "-" + item.getEndtime())
                .setText(R.id.tv_details, memo)
                .setText(R.id.tv_coupon_type, item.getTypename());
        TextView tvDetails = helper.getView(R.id.tv_details);
        ImageView ivArrow = helper.getView(R.id.iv_right_arrow);
        // The toggle reads the view's current visibility, so the open state lives in the view and
        // not in the item.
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
        // Same toggle as ll_rule, so tapping either view opens or closes the same rule text.
        helper.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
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
