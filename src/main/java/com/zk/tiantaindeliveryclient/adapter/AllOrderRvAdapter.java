/*
 * Binds one order row of a list. The saleflag code picks the status label and the text, colour,
 * background and visibility of two action buttons. The row then shows a horizontal strip of goods
 * images, the goods count, the order number and the amount. Both buttons are registered as
 * child-click views, so taps reach the item-child-click listener the owner sets on the adapter,
 * and the owner tells them apart by view id. Each bind builds a fresh image adapter from the row's
 * semicolon-separated image string.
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

public class AllOrderRvAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public AllOrderRvAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        // Rows are recycled, so every handled saleflag sets the visibility of both buttons. A code
        // outside "01" to "10" leaves the status text and buttons as the previous order left them.
        TextView tvSubmitLeft = helper.getView(R.id.tv_submit_left);
        TextView tvSubmitRight = helper.getView(R.id.tv_submit_right);
        // "01": a grey cancel button on the left, and on the right a pay button with white text
        // and the to-pay background.
        if (item.getSaleflag().equals("01")) {
            helper.setText(R.id.tv_status, "待付款");
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("取消订单");
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("去支付");
            tvSubmitRight.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_to_pay));
        } else if (item.getSaleflag().equals("02")) {
            helper.setText(R.id.tv_status, "待受理");
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("取消订单");
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("再来一单");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
        } else if (item.getSaleflag().equals("03")) {
            helper.setText(R.id.tv_status, "待发货");
            tvSubmitLeft.setVisibility(View.GONE);
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("再来一单");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
        } else if (item.getSaleflag().equals("04")) {
            helper.setText(R.id.tv_status, "待收货");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("确定收货");
            tvSubmitRight.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_to_pay));
            tvSubmitLeft.setVisibility(View.GONE);
        } else if (item.getSaleflag().equals("05")) {
            helper.setText(R.id.tv_status, "已完成");
            // For "05", isser "0" adds the refund button. Any other isser hides it, and its text
            // and style are still set but not seen.
            if (item.getIsser().equals("0")) {
                tvSubmitLeft.setVisibility(View.VISIBLE);
                tvSubmitLeft.setText("申请退款");
                tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitLeft.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
                tvSubmitRight.setVisibility(View.VISIBLE);
                tvSubmitRight.setText("再来一单");
                tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            } else {
                tvSubmitLeft.setVisibility(View.GONE);
                tvSubmitLeft.setText("申请退款");
                tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitLeft.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
                tvSubmitRight.setVisibility(View.VISIBLE);
                tvSubmitRight.setText("再来一单");
                tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            }
        } else if (item.getSaleflag().equals("06")) {
            helper.setText(R.id.tv_status, "售后");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("售后");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setVisibility(View.GONE);
        } else if (item.getSaleflag().equals("07")) {
            helper.setText(R.id.tv_status, "售后");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("售后");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setVisibility(View.GONE);
        } else if (item.getSaleflag().equals("08")) {
            helper.setText(R.id.tv_status, "售后");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("售后");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setVisibility(View.GONE);
        } else if (item.getSaleflag().equals("09")) {
            helper.setText(R.id.tv_status, "售后");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("售后");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setVisibility(View.GONE);
        } else if (item.getSaleflag().equals("10")) {
            helper.setText(R.id.tv_status, "已取消");
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("再来一单");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(mContext.getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setVisibility(View.GONE);
        }
        // goodsimgs is split on ";", so "a.jpg;b.jpg" gives two images. String.split drops
        // trailing empty strings, so "a.jpg;" gives one.
        List<String> list = Arrays.asList(item.getGoodsimgs().split(";"));
        RecyclerView rvGoodsImg = helper.getView(R.id.rv_goods_img);
        //设置布局管理器
        rvGoodsImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsImg.setAdapter(new OrderImgRvAdapter(R.layout.item_order_img, list));
        // The count comes from goodstypenum, and the amount is shown as returned after "¥ ", with
        // no number formatting.
        helper.setText(R.id.tv_goods_num, "共" + item.getGoodstypenum() + "件商品")
                .setText(R.id.tv_orderId, "订单编号:" + item.getOrderid())
                .setText(R.id.tv_money, "¥ " + item.getAmount())
                .addOnClickListener(R.id.tv_submit_left)
                .addOnClickListener(R.id.tv_submit_right);
    }
}
