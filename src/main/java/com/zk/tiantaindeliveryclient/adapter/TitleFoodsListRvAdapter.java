/*
 * Binds goods rows for a title's goods list, showing name, image, an optional corner label and a
 * price. The price and the add button appear only when CommonUtils reports the shop check passing
 * and a non-empty token. Otherwise a placeholder text takes the price's place. With prices
 * visible, skutype "0" shows a single package price per unit name, while other values show a low
 * price with the package price as a description.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.TitleGoodsListBean;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class TitleFoodsListRvAdapter extends BaseQuickAdapter<TitleGoodsListBean.DataBean, BaseViewHolder> {

   private boolean issure;

    public TitleFoodsListRvAdapter(int layoutResId, List<TitleGoodsListBean.DataBean> data) {
        super(layoutResId, data);
        Log.e("sss", "TitleFoodsListRvAdapter: ---11"+issure );
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleGoodsListBean.DataBean item) {
        TextView tvFoodsUnit = helper.getView(R.id.tv_foods_unit);
        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .addOnClickListener(R.id.iv_add);
        GlideUtils.with(mContext).displayImage(item.getGoods_img(), helper.getView(R.id.iv_foods));

        Log.e("sss", "TitleFoodsListRvAdapter: ---11"+ (CommonUtils.shopIsUsed(mContext)&&!CommonUtils.isTokenEmpty(mContext)) );
        // Both conditions are required. Otherwise the price field shows a placeholder text and the
        // currency symbol and add button are removed; a row bound before login gets them back.
        if (CommonUtils.shopIsUsed(mContext)&&!CommonUtils.isTokenEmpty(mContext)){
            ((TextView) helper.getView(R.id.tv_foods_price)).setTextSize(16f);
            helper.setGone(R.id.tv_symbol,true)
            .setGone(R.id.iv_add,true);
            // The promotional price is picked by ispromote "1" or "2" alone; no sale window is
            // checked here.
            if (item.getSkutype().equals("0")) {
                helper.setText(R.id.tv_price_dec, item.getSkuunitrate()+item.getUnit());
                if (item.getIspromote().equals("1") || item.getIspromote().equals("2")) {
                    helper.setText(R.id.tv_foods_price, item.getSkusaleaprice());
                } else {
                    helper.setText(R.id.tv_foods_price, item.getSkusaleprice());
                }
                tvFoodsUnit.setText("/" + item.getSkuunitname());

            } else {
                // For other sku types the description reads "¥" + package price + "/unit name (
                // rate unit )"; for example "10", "box", "3" and "kg" give "¥10/box ( 3kg )".
                String money = "";
                if (item.getIspromote().equals("1") || item.getIspromote().equals("2")) {

                    money = item.getSkusaleaprice()+"/"+item.getSkuunitname()+" ( "+item.getSkuunitrate()+item.getUnit()+" )";
                    helper.setText(R.id.tv_foods_price, item.getSkulowaprice() );
                } else {
                    money = item.getSkusaleprice()+"/"+item.getSkuunitname()+" ( "+item.getSkuunitrate()+item.getUnit()+" )";
                    helper.setText(R.id.tv_foods_price, item.getSkulowprice());
                }

                helper.setText(R.id.tv_price_dec, "¥" + money);
                tvFoodsUnit.setText("/"+item.getUnit());
            }
        }else{
            TextView tvFoodsPrice = helper.getView(R.id.tv_foods_price);
            tvFoodsPrice.setText("入住后可见");
            tvFoodsPrice.setTextSize(14f);
            helper.setGone(R.id.tv_symbol,false)
            .setGone(R.id.iv_add,false);
        }
        TextView tvRightTop = helper.getView(R.id.tv_right_top);
        TextView tvLeftTop = helper.getView(R.id.tv_left_top);
        // TextUtils.isEmpty treats null as empty, so a missing label hides the corner tag as well.
        if (TextUtils.isEmpty(item.getLabelcode())){
            tvLeftTop.setVisibility(View.GONE);
        }else {
            tvLeftTop.setVisibility(View.VISIBLE);
            tvLeftTop.setText(item.getLabelcode());
        }

    }
}
