/*
 * Binds a goods item's SKU list to rows in the main goods list: a price line per sale unit, a
 * per-unit estimate, and either cart-quantity controls or an out-of-stock button. The promotion
 * code and its time window pick the price, and virtualstock and carnum pick the controls. Taps on
 * +, − and the out-of-stock button are registered as child clicks only, so the owning screen does
 * the cart and reminder work.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;

import java.math.BigDecimal;
import java.util.List;

public class SkuRvGoodsMainAdapter extends BaseQuickAdapter<SkuListBean.DataBean, BaseViewHolder> {

    /**
     * Unit label appended to every per-unit estimate.
     */
    private String mUnit;

    public SkuRvGoodsMainAdapter(int layoutResId, List<SkuListBean.DataBean> data, String unit) {
        super(layoutResId, data);
        mUnit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean.DataBean item) {
        helper.setText(R.id.tv_unit, item.getSku());
        //限时特价、单品特价
        if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            // Promotions "1" and "2" apply only inside starttime..endtime, as in the other SKU
            // lists. The per-unit price is activeprice / unitrate rounded half-up to two places.
            double price = item.getActiveprice() / item.getUnitrate();
            helper
                    .setText(R.id.tv_money, "≈ ¥" + BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + mUnit)
                    .setText(R.id.tv_name, "¥" + item.getActiveprice() + "/" + item.getUnitname());
        } else {
            // Outside a promotion, unitprice is printed as it comes, without the rounding of the
            // promotion branch; this text also has a space after ≈, unlike the other SKU lists.
            helper
                    .setText(R.id.tv_money, "≈ ¥" + item.getUnitprice() + "/" + mUnit)
                    .setText(R.id.tv_name, "¥" + item.getPrice() + "/" + item.getUnitname());
        }

        //点击事件
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivSub = helper.getView(R.id.iv_sub);
        EditText etNum = helper.getView(R.id.tv_num);
        TextView tvNoStock = helper.getView(R.id.tv_no_stock);
        LinearLayout llNum = helper.getView(R.id.ll_card_num);
        // Zero or negative virtualstock swaps the quantity block for the out-of-stock button.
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
                // With nothing in the cart, − and the count field are INVISIBLE so + keeps its
                // place; the count text is left as last bound.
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
            helper.addOnClickListener(R.id.tv_no_stock);
            // remindnum "0" shows the reminder label on shape_goods_all, and any other value shows
            // the subscribed label on the unselected shape. A null remindnum throws here.
            if (item.getRemindnum().equals("0")) {
                tvNoStock.setText("到货提醒");
                tvNoStock.setBackground(mContext.getDrawable(R.drawable.shape_goods_all));
            } else {
                tvNoStock.setText("已订阅");
                tvNoStock.setBackground(mContext.getDrawable(R.drawable.shape_unselect_goods_all));
            }
        }
    }

    private void closeKeybord(Activity mActivity) {
        // Hides the soft keyboard for the given activity's window; nothing happens if the input
        // service is unavailable.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
