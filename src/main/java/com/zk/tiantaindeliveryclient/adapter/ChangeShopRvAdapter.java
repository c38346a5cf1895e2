/*
 * Binds each shop in a list of ShopListBean.DataBean to a row that shows its name, receiver and
 * mobile, its image, and a look chosen by the issure field. The shopid field decides which
 * approved shop shows the selected icon. setShopid replaces that id and rebinds the rows so the
 * mark moves. Taps on tv_status are only registered as child clicks, so the adapter's child click
 * listener handles them.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.ShopListBean;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;

import java.util.List;

public class ChangeShopRvAdapter extends BaseQuickAdapter<ShopListBean.DataBean, BaseViewHolder> {

    /**
     * Id compared with each row's getShopid to choose the selected icon. It starts empty and the
     * constructor replaces it.
     */
    private String shopid = "";

    public ChangeShopRvAdapter(int layoutResId, @Nullable List<ShopListBean.DataBean> data, String shopid) {
        super(layoutResId, data);
        this.shopid = shopid;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.DataBean item) {
        // tv_name joins receiver and mobile with one space, e.g. receiver "A" and mobile "123"
        // give "A 123".
        helper.setText(R.id.tv_shop_name, item.getShopname()).setText(R.id.tv_name, item.getReceiver() + " " + item.getMobile())
                .addOnClickListener(R.id.tv_status);
        GlideUtils.with(mContext).displayImage(item.getShopimg(), helper.getView(R.id.niv_shop));
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivShop = helper.getView(R.id.iv_select_shop);
        ImageView ivKey = helper.getView(R.id.iv_key);
        RelativeLayout rlMyShop = helper.getView(R.id.rl_my_shop);
        // Only issure "1", "2" and "3" change the row. For any other value the views keep whatever
        // the previous bind on this recycled view left.
        if (item.getIssure().equals("1")){
            ivShop.setVisibility(View.INVISIBLE);
            tvStatus.setText("未审核");
            rlMyShop.setBackgroundResource(R.drawable.shape_myshop_bg);
            ivKey.setVisibility(View.GONE);
        }else if (item.getIssure().equals("2")){
            // Only status "2" makes the select icon visible and picks selected or unselected for
            // it.
            ivShop.setVisibility(View.VISIBLE);
            tvStatus.setText("管理");
            rlMyShop.setBackgroundResource(R.drawable.shape_change_bg);
            ivKey.setVisibility(View.VISIBLE);
            // The field is the receiver of equals, so an item whose getShopid is null simply
            // counts as unselected.
            if (shopid.equals(item.getShopid())){
                ivShop.setImageResource(R.drawable.icon_register_select);
            }else {
                ivShop.setImageResource(R.drawable.icon_register_unselect);
            }
        }else if (item.getIssure().equals("3")){
            ivShop.setVisibility(View.INVISIBLE);
            tvStatus.setText("未通过");
            rlMyShop.setBackgroundResource(R.drawable.shape_myshop_bg);
            ivKey.setVisibility(View.VISIBLE);
        }
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
        // The selected mark depends on this field and not on any item, so every visible row must
        // rebind.
        notifyDataSetChanged();
    }

    public String getShopid() {
        return shopid;
    }
}
