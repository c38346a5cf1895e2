/*
 * Binds order rows from OrderListBean.DataBean: payment status, two action buttons, a horizontal
 * strip of goods images, item count, order id and amount. Both buttons are child clicks handled by
 * the adapter's listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.OrderListBean;

import java.util.Arrays;
import java.util.List;

public class CreditRvAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    public CreditRvAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        TextView tvSubmitLeft = helper.getView(R.id.tv_submit_left);
        TextView tvSubmitRight = helper.getView(R.id.tv_submit_right);
        // ispay "1" hides the right button. Any other value shows it as the pay button with white
        // text.
        if (item.getIspay().equals("1")) {
            tvSubmitRight.setVisibility(View.GONE);
            helper.setText(R.id.tv_status, "已支付");
        } else {
            helper.setText(R.id.tv_status, "未支付");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("去支付");
            tvSubmitRight.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_89c589_15));
        }
        // The left button gets the same reorder text and style on every bind, whatever the payment
        // state.
        tvSubmitLeft.setVisibility(View.VISIBLE);
        tvSubmitLeft.setText("再来一单");
        tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
        tvSubmitLeft.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
        // goodsimgs is split on semicolons, so "a.jpg;b.jpg" gives two images and a string with no
        // semicolon gives one.
        List<String> imgs = Arrays.asList(item.getGoodsimgs().split(";"));
        RecyclerView rvGoodsImg = helper.getView(R.id.rv_goods_img);
        // Each bind creates a new layout manager and a new nested OrderImgRvAdapter for this row's
        // images.
        rvGoodsImg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvGoodsImg.setAdapter(new OrderImgRvAdapter(R.layout.item_order_img, imgs));
        helper.setText(R.id.tv_goods_num, "共" + item.getGoodstypenum() + "件商品")
                .setText(R.id.tv_orderId, "订单编号:" + item.getOrderid())
                .setText(R.id.tv_money, "¥ " + item.getAmount())
                .addOnClickListener(R.id.tv_submit_left).addOnClickListener(R.id.tv_submit_right);
    }
}
