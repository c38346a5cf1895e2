/*
 * Binds one shop row of a cart: the shop name, a shop checkbox and a non-scrolling nested list of
 * the SKUs in the shop's first actdata group. Checking the shop box writes the new state to the
 * shop and to every SKU in that group, then refreshes the nested list so its rows redraw with the
 * new flags.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.CardListBean;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

import java.util.List;

public class CardListRvAdapter extends BaseQuickAdapter<CardListBean.DataBean, BaseViewHolder> {

    public CardListRvAdapter(int layoutResId, @Nullable List<CardListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getSuppliername());
        MyRecyclerView mrvGoods = helper.getView(R.id.mrv_goods);
        CheckBox cbShop = helper.getView(R.id.cb_shop);
        // A recycled row still holds the listener of the shop it showed before.
        cbShop.setOnCheckedChangeListener(null);
        // The box is set while no listener is attached, so restoring the stored state does not run
        // the cascade below.
        if (item.isSelect()) {
            cbShop.setChecked(true);
        } else {
            cbShop.setChecked(false);
        }
        // Vertical scrolling is turned off so the nested list lays out inside the outer list
        // instead of scrolling on its own.
        mrvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Only actdata index 0 is shown; an empty actdata list throws IndexOutOfBoundsException
        // here.
        ShopItemRvAdapter shopItemRvAdapter = new ShopItemRvAdapter(R.layout.item_shop_goods, item.getActdata().get(0).getSkudata());
        mrvGoods.setAdapter(shopItemRvAdapter);
        cbShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelect(isChecked);
                for (int i = 0; i <item.getActdata().get(0).getSkudata().size() ; i++) {
                    item.getActdata().get(0).getSkudata().get(i).setSelect(isChecked);
                    shopItemRvAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
