/*
 * Binds ledger order rows: a horizontal strip of goods images, the goods count, the order number
 * and the amount. Clicks on tv_submit_left are registered as child clicks for the host to handle.
 */
package com.zk.tiantaindeliveryclient.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.LedgerListBean;

import java.util.Arrays;
import java.util.List;

public class LedgerRvAdapter extends BaseQuickAdapter<LedgerListBean.DataBean, BaseViewHolder> {
    public LedgerRvAdapter(int layoutResId, @Nullable List<LedgerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LedgerListBean.DataBean item) {
        // goodsimgs holds entries joined by ';', e.g. "a.jpg;b.jpg" gives two entries, and an
        // empty string gives one empty entry.
        List<String> img = Arrays.asList(item.getGoodsimgs().split(";"));
        RecyclerView mRvGoodsImg = helper.getView(R.id.rv_goods_img);
        // A new layout manager and a new OrderImgRvAdapter are made on every bind, so a reused row
        // always shows this item's images and not those of the row it showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        mRvGoodsImg.setLayoutManager(layoutManager);
        OrderImgRvAdapter adapter = new OrderImgRvAdapter(R.layout.item_order_img,img);
        mRvGoodsImg.setAdapter(adapter);

        helper.setText(R.id.tv_goods_num,"共" + item.getGoodstypenum() + "件商品")
                .setText(R.id.tv_order_no,"订单编号：" + item.getOrderid())
                .setText(R.id.tv_money,"¥ " + item.getAmount())
                .addOnClickListener(R.id.tv_submit_left);
    }
}
