/*
 * Binds collectable coupons: amount, validity range, type name and a numbered rule text that opens
 * and closes under ll_rule. tv_collect is a child click for the adapter's listener. Its text,
 * colour and border follow the recflag field.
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
import com.zk.tiantaindeliveryclient.bean.CouponListBean;

import java.util.List;

public class CouponCollectRvAdapter extends BaseQuickAdapter<CouponListBean.DataBean, BaseViewHolder> {
    public CouponCollectRvAdapter(int layoutResId, @Nullable List<CouponListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.DataBean item) {
        String memo = "";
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
        // Toggles from the current visibility. Each bind starts closed, so a recycled row does not
        // keep the open state left by the previous bind.
        tvDetails.setVisibility(View.GONE);
        ivArrow.setImageResource(R.mipmap.icon_right_arrow);
        // A new listener replaces any left on this recycled view, so it always refers to this
        // bind's views.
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
        // recflag "0" shows the collect label in red with a red border. Any other value shows the
        // collected label in black with a grey border.
        if (item.getRecflag().equals("0")) {
            tvCollect.setText("立即领取");
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorCommonRed));
            tvCollect.setBackground(mContext.getDrawable(R.drawable.shape_stroke_1_ff6f5f));
        } else {
            tvCollect.setText("已领取");
            tvCollect.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            tvCollect.setBackground(mContext.getDrawable(R.drawable.shape_stroke_1_999999));
        }
    }
}
