/*
 * Binds each SKU of a goods-detail record to a list row. Each row gets a price line per sale unit,
 * a per-unit estimate, an optional promotion badge, and either cart-quantity controls or an
 * out-of-stock button. The promotion code and its time window decide which price is shown, and
 * virtualstock and carnum decide which controls appear. Taps on +, − and the out-of-stock button
 * are only registered here as child clicks, so the adapter's owner handles them through its
 * item-child click listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.GoodsDetailsBean;

import java.math.BigDecimal;
import java.util.List;

public class SkuRvGoodsDetailAdapter extends BaseQuickAdapter<GoodsDetailsBean.SkuBean, BaseViewHolder> {

    /**
     * Unit label appended after every per-unit estimate in tv_money; it is fixed for the adapter's
     * life.
     */
    private String mUnit;

    public SkuRvGoodsDetailAdapter(int layoutResId, List<GoodsDetailsBean.SkuBean> data, String unit) {
        super(layoutResId, data);
        mUnit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean.SkuBean item) {
        helper.setText(R.id.tv_unit, item.getSku());
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivSub = helper.getView(R.id.iv_sub);
        ImageView ivTip = helper.getView(R.id.iv_tip);
        EditText etNum = helper.getView(R.id.tv_num);
        TextView tvOldMoney = helper.getView(R.id.tv_original_money);
        TextView tvGoodsName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        helper.setVisible(R.id.tv_no_stock, false);
        //限时特价
        if (item.getIspromote().equals("1") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            tvGoodsName.setText("¥" + item.getActiveprice() + "/" + item.getUnitname());
            tvOldMoney.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
            tvOldMoney.setText("¥" + item.getPrice());
            // The strike-through flag is OR-ed in and never cleared; a recycled row that later
            // takes the regular branch hides tvOldMoney instead.
            tvOldMoney.setPaintFlags(tvOldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ivTip.setImageResource(R.mipmap.icon_limit_time_tip);
            // activeprice is a string parsed to double and divided by unitrate, then rounded
            // half-up to two places. doubleValue drops trailing zeros, so "15" over a unitrate of
            // 6 shows "≈¥2.5/" plus mUnit. A unitrate of 0 yields infinity, and BigDecimal.valueOf
            // then throws.
            double price = Double.valueOf(item.getActiveprice()) / item.getUnitrate();
            tvMoney.setText("≈¥" + BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + mUnit);
        //单品特价
        } else if (item.getIspromote().equals("2") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            tvGoodsName.setText("¥" + item.getActiveprice() + "/" + item.getUnitname());
            tvOldMoney.setVisibility(View.VISIBLE);
            ivTip.setVisibility(View.VISIBLE);
            tvOldMoney.setText("¥" + item.getPrice());
            tvOldMoney.setPaintFlags(tvOldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ivTip.setImageResource(R.mipmap.icon_danpin_tip);
            double price = Double.valueOf(item.getActiveprice()) / item.getUnitrate();
            tvMoney.setText("≈¥" + BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + mUnit);
        } else {
            // Codes "3" and "4" only add a badge and keep the regular price. A "1" or "2" outside
            // its window also reaches this branch and loses its badge.
            if (item.getIspromote().equals("3")) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageResource(R.mipmap.icon_full_reduction);
            } else if (item.getIspromote().equals("4")) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageResource(R.mipmap.icon_full_give);
            } else {
                ivTip.setVisibility(View.GONE);
            }
            tvGoodsName.setText("¥" + item.getPrice() + "/" + item.getUnitname());
            tvOldMoney.setVisibility(View.GONE);
            // Same rounding as the promotion branches but from price: "9" over a unitrate of 4
            // gives 2.25.
            double price = Double.valueOf(item.getPrice()) / item.getUnitrate();
            tvMoney.setText("≈¥" + BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + mUnit);
        }
        //点击事件
        TextView tvNoStock = helper.getView(R.id.tv_no_stock);
        LinearLayout llNum = helper.getView(R.id.ll_card_num);
        // With stock, the quantity block replaces the out-of-stock button; with zero or negative
        // virtualstock, only the button shows.
        if (item.getVirtualstock() > 0) {
            tvNoStock.setVisibility(View.GONE);
            llNum.setVisibility(View.VISIBLE);
            if (item.getCarnum() > 0) {
                ivAdd.setVisibility(View.VISIBLE);
                ivSub.setVisibility(View.VISIBLE);
                etNum.setVisibility(View.VISIBLE);
                helper
                        .setText(R.id.tv_num, String.valueOf(item.getCarnum()))
                        .addOnClickListener(R.id.iv_add)
                        .addOnClickListener(R.id.iv_sub);
            } else {
                // With nothing in the cart, − and the count field are INVISIBLE rather than GONE,
                // so + keeps its place; the count text is only written when positive.
                ivAdd.setVisibility(View.VISIBLE);
                ivSub.setVisibility(View.INVISIBLE);
                etNum.setVisibility(View.INVISIBLE);
                helper
                        .addOnClickListener(R.id.iv_add)
                        .addOnClickListener(R.id.iv_sub);
            }
        } else {
            tvNoStock.setVisibility(View.VISIBLE);
            llNum.setVisibility(View.GONE);
            // Only this button takes clicks when out of stock. remindnum "0" shows the reminder
            // label on shape_goods_all, and any other value shows the subscribed label on
            // shape_unselect_goods_all.
            helper.addOnClickListener(R.id.tv_no_stock);
            if (item.getRemindnum().equals("0")) {
                tvNoStock.setText("到货提醒");
                tvNoStock.setBackground(mContext.getDrawable(R.drawable.shape_goods_all));
            } else {
                tvNoStock.setText("已订阅");
                tvNoStock.setBackground(mContext.getDrawable(R.drawable.shape_unselect_goods_all));
            }
        }
    }

    /**
     * 关闭输入法
     *
     * @param mActivity Activity
     */
    private void closeKeybord(Activity mActivity) {
        // Hides the soft keyboard for the given activity's window; nothing happens if the input
        // service is unavailable.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
