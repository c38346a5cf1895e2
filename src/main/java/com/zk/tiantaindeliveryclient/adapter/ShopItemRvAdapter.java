/*
 * Binds shopping-cart SKU entries, each with a selection checkbox that writes back to the item's
 * select flag, a title, the price per pack and per unit, an image and an editable count. Taps on
 * the checkbox and on the add and sub buttons go to the adapter's item-child click listener. A
 * count typed and confirmed with Done is stored on the item as text and the row is rebound; no
 * request is sent from here.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.CardListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class ShopItemRvAdapter extends BaseQuickAdapter<CardListBean.DataBean.ActdataBean.SkudataBean, BaseViewHolder> {
    public ShopItemRvAdapter(int layoutResId, List<CardListBean.DataBean.ActdataBean.SkudataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.DataBean.ActdataBean.SkudataBean skudataBean) {
        // the listener is replaced before the state is set so a recycled row doesn't update its previous item
        ((CheckBox) helper.getView(R.id.cb_goods_card)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                skudataBean.setSelect(isChecked);
            }
        });
        // setChecked fires the new listener only when the state changes, and the listener then
        // stores the same value back on the item.
        CheckBox cbGoodsCard = helper.getView(R.id.cb_goods_card);

        if (skudataBean.isSelect()) {
            cbGoodsCard.setChecked(true);
        } else {
            cbGoodsCard.setChecked(false);
        }


        TextView tvSku = helper.getView(R.id.tv_sku);
        TextView tvMoney = helper.getView(R.id.tv_money);
        // The title joins the goods name, four spaces, the unit rate and the unit, so rate "6"
        // with unit "bottle" ends in "    6bottle"; the tv_money text set here is replaced below.
        helper.setText(R.id.tv_title, skudataBean.getGoods_name() + "    " + skudataBean.getUnitrate() + skudataBean.getUnit())
                .setText(R.id.tv_sub_title, skudataBean.getShorttitle())
                .setText(R.id.tv_money, "¥ " + skudataBean.getPrice())
                .setText(R.id.tv_num, skudataBean.getGoodsnum())
                .setChecked(R.id.cb_goods_card, skudataBean.isSelect())
                .addOnClickListener(R.id.cb_goods_card)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_sub);

        // unitrate is text. "1" shows the plain price per unit; any other value must parse as an
        // int and divides the pack price without rounding, so "10" over "3" shows "¥
        // 3.3333333333333335/" plus the unit, and "0" shows Infinity.
        if (skudataBean.getUnitrate().equals("1")) {
            tvSku.setText(skudataBean.getUnitrate() + skudataBean.getUnit());
            tvMoney.setText("¥ " + skudataBean.getPrice() + "/" + skudataBean.getUnit());
        } else {
            tvSku.setText(skudataBean.getPrice() + "/" + skudataBean.getSku() + "(" + skudataBean.getUnitrate() + skudataBean.getUnit() + ")");
            tvMoney.setText("¥ " + Double.parseDouble(skudataBean.getPrice()) / (Integer.parseInt(skudataBean.getUnitrate())) + "/" + skudataBean.getUnit());
        }
        GlideUtils.with(mContext).displayImage(skudataBean.getGoods_img(), helper.getView(R.id.iv_goods));

        EditText etNum = helper.getView(R.id.tv_num);
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty text or a leading "0" is reset to 1, so the stored count is at least
                    // 1.
                    if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                        etNum.setText("1");
                        etNum.setSelection(1);
                        RxToast.showToast("数量最小为1");
                    }
                    // goodsnum must parse as an int. The change from the old count is only logged,
                    // and the new text is stored and the row rebound so the field shows it.
                    int carnum = Integer.parseInt(etNum.getText().toString()) - Integer.parseInt(skudataBean.getGoodsnum());
                    Log.e("carnum", "onEditorAction: --->" + carnum);
                    skudataBean.setGoodsnum(etNum.getText().toString());
                    notifyItemChanged(helper.getPosition());
                    return true;
                }
                return false;
            }
        });

    }
}
