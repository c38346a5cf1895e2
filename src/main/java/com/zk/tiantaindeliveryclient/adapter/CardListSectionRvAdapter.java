/*
 * Binds a sectioned cart list in which header rows carry a shop name and shop checkbox and content
 * rows wrap one SKU in t. A content row that is the head of its group shows the promotion banner
 * and the amount still missing for a deal. Every content row shows title, price, quantity and
 * stock-dependent controls, plus a per-unit price when a SKU holds several units. Checkbox clicks
 * go to the OnCheckedChange set through setOnCheckedChange, and are deferred with post while the
 * RecyclerView is computing layout. Button taps go out as child clicks by view id.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.CardListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

public class CardListSectionRvAdapter extends BaseSectionQuickAdapter<CardListBean.DataBean, BaseViewHolder> {

    /**
     * Null until setOnCheckedChange is called; until then checkbox clicks are dropped.
     */
    private OnCheckedChange onCheckedChange;
    /**
     * layoutResId is the content-row layout and sectionHeadResId is the header layout.
     */
    public CardListSectionRvAdapter(int layoutResId, int sectionHeadResId, List<CardListBean.DataBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }



    @Override
    protected void convertHead(BaseViewHolder helper, final CardListBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.header);
        final CheckBox cbShop = helper.getView(R.id.cb_shop);
        if (item.isSelect()) {
            cbShop.setChecked(true);
        } else {
            cbShop.setChecked(false);
        }

        //==============商铺的选择================
        cbShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckedChange != null) {
                    // RecyclerView throws if the adapter is notified while it computes layout, so
                    // in that case the callback is posted to run afterwards.
                    if (getRecyclerView().isComputingLayout()) {
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the shop's stored position and the holder's current
                                // position.
                                onCheckedChange.setHeadOnCheckedChangeListener(cbShop.isChecked(), item.getPosition(), helper.getPosition());
                            }
                        });
                    } else {
                        onCheckedChange.setHeadOnCheckedChangeListener(cbShop.isChecked(), item.getPosition(), helper.getPosition());
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final CardListBean.DataBean bean) {
        final CardListBean.DataBean.ActdataBean.SkudataBean skudataBean = bean.t;
        //添加满减优惠信息
        final RelativeLayout rlHead = helper.getView(R.id.rl_head);
        final RelativeLayout rlNoGoods = helper.getView(R.id.rl_no_goods);
        ImageView ivLabel = helper.getView(R.id.iv_label);
        TextView tvMemo = helper.getView(R.id.tv_memo);
        TextView tvMemoTip = helper.getView(R.id.tv_memo_tip);
        LinearLayout llMakeUp = helper.getView(R.id.ll_make_up);
        // Only the head SKU of a group shows the banner; other rows hide it.
        if (skudataBean.isHead()) {
            // ispromote "1" and "2" show fixed text without an icon, while "3" and "4" show their
            // icon with the server memo. Any other code hides the banner but still reaches the
            // make-up check below.
            if (skudataBean.getIspromote().equals("1")) {
                rlHead.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.GONE);
                tvMemo.setText("快点抢购您喜欢的产品吧！");
            } else if (skudataBean.getIspromote().equals("2")) {
                rlHead.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.GONE);
                tvMemo.setText("单品大促销，快点抢购吧！");
            } else if (skudataBean.getIspromote().equals("3")) {
                rlHead.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.icon_full_reduction);
                tvMemo.setText(skudataBean.getMemo());
            } else if (skudataBean.getIspromote().equals("4")) {
                rlHead.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.icon_full_give);
                tvMemo.setText(skudataBean.getMemo());
            } else {
                rlHead.setVisibility(View.GONE);
            }
            //处理凑单
            String money = skudataBean.getFormoney();
            // formoney must parse as a number. For example, "15.5" shows the shortfall tip with
            // ¥15.5 and the make-up link, while "0" or less hides both.
            if (Double.parseDouble(money)>0){
                tvMemoTip.setVisibility(View.VISIBLE);
                llMakeUp.setVisibility(View.VISIBLE);
                tvMemoTip.setText("还差¥"+money);
            }else {
                tvMemoTip.setVisibility(View.GONE);
                llMakeUp.setVisibility(View.GONE);
            }
        } else{
                rlHead.setVisibility(View.GONE);
        }
        final CheckBox cbGoods = helper.getView(R.id.cb_goods_card);
        TextView tvSku = helper.getView(R.id.tv_sku);
        TextView tvMoney = helper.getView(R.id.tv_money);
        // The title joins the name, four spaces, unitrate and unit, so "500" and "g" end it with
        // "500g". These child-click ids are registered on every row whatever its stock.
        helper.setText(R.id.tv_title, skudataBean.getGoods_name() + "    " + skudataBean.getUnitrate() + skudataBean.getUnit())
                .setText(R.id.tv_sub_title, skudataBean.getShorttitle())
                .setText(R.id.tv_money, "¥ " + skudataBean.getPrice())
                .setText(R.id.tv_num, skudataBean.getGoodsnum())
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_delete_two)
                .addOnClickListener(R.id.tv_num)
                .addOnClickListener(R.id.ll_make_up)
                .addOnClickListener(R.id.iv_sub);
        //判断虚拟库存是否有商品
        if (Long.valueOf(skudataBean.getVirtualstock()) > 0) {
            // virtualstock must parse as a long. Above zero the no-stock cover hides, and since
            // setGone's flag means visible, iv_delete shows and iv_delete_two hides.
            rlNoGoods.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_delete)
                    .setGone(R.id.iv_delete, true)
                    .setGone(R.id.iv_delete_two, false)
                    .addOnClickListener(R.id.tv_num)
                    .addOnClickListener(R.id.ll_make_up)
                    .addOnClickListener(R.id.iv_sub);
            // The box mirrors the SKU's select flag; this is done only for rows in stock.
            if (skudataBean.isSelect()) {
                cbGoods.setChecked(true);
            } else {
                cbGoods.setChecked(false);
            }



        //==============子条目的选择================
        cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same deferral as the header box. The callback gets the new state, the SKU's
                // stored grandfather, parent and child positions, and the holder's position.
                if (onCheckedChange != null) {
                    if (getRecyclerView().isComputingLayout()) {
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                onCheckedChange.setChildOnCheckedChangeListener(cbGoods.isChecked(), skudataBean.getGrandFatherPosition(),
                                        skudataBean.getParentPosition(), skudataBean.getChildPosition(), helper.getPosition());

                            }
                        });
                    } else {
                        onCheckedChange.setChildOnCheckedChangeListener(cbGoods.isChecked(), skudataBean.getGrandFatherPosition(),
                                skudataBean.getParentPosition(), skudataBean.getChildPosition(), helper.getPosition());
                    }
                }
            }
        });
        } else {
            //没有库存
            rlNoGoods.setVisibility(View.VISIBLE);
            // Out of stock: the delete control switches to iv_delete_two and the box is forced
            // unchecked. The box's listener left from an in-stock line of a recycled row is
            // dropped.
            helper.setGone(R.id.iv_delete, false)
                    .setGone(R.id.iv_delete_two, true)
                    .addOnClickListener(R.id.iv_delete_two);
            cbGoods.setChecked(false);
            cbGoods.setOnClickListener(null);
        }
        //单位rate等于1时
        if (skudataBean.getUnitrate().equals("1")) {
            // With unitrate "1" the spec reads like "1kg" and the price is per unit, e.g. "¥
            // 12/kg".
            tvSku.setText(skudataBean.getUnitrate() + skudataBean.getUnit());//规格
            tvMoney.setText("¥ " + skudataBean.getPrice() + "/" + skudataBean.getUnit());//价格
        } else {
            //单位rate不等于1时
            tvSku.setText(skudataBean.getPrice() + "/" + skudataBean.getSku() + "(" + skudataBean.getUnitrate() + skudataBean.getUnit() + ")");//规格
            // Otherwise the per-unit price is price divided by unitrate: price "12" with unitrate
            // "3" gives 4.0, shown as "¥ 4.0/" plus the unit. unitrate must be a whole number for
            // parseInt.
            double doublePrice = Double.parseDouble(skudataBean.getPrice()) / (Integer.parseInt(skudataBean.getUnitrate()));
            // HALF_UP is applied to the double's shortest decimal form, so 8.05 / 2 shows 4.03.
            // doubleValue drops trailing zeros, so 2.50 shows as 2.5.
            BigDecimal bigDecimal = BigDecimal.valueOf(doublePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvMoney.setText("¥ " + bigDecimal.doubleValue() + "/" + skudataBean.getUnit());
        }
        // The goods image is reloaded on each bind through GlideUtils.
        GlideUtils.with(mContext).displayImage(skudataBean.getGoods_img(), helper.getView(R.id.iv_goods));
    }

    /**
     * Replaces any earlier listener; one listener serves both header and content rows.
     */
    public void setOnCheckedChange(OnCheckedChange listener) {
        this.onCheckedChange = listener;
    }

    /**
     * isCheck is the box's state after the click, and position is the holder's position; the other
     * ints are the positions stored on the shop or SKU.
     */
    public interface OnCheckedChange {
        void setHeadOnCheckedChangeListener(boolean isCheck, int grandFatherPosition, int position);

        void setChildOnCheckedChangeListener(boolean isCheck, int grandFatherPosition, int parentPosition, int childPosition, int position);
    }
}
