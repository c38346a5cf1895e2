/*
 * Binds refund orders. Each row shows a status label decided from several flag strings, a
 * horizontal strip of goods images, the goods count, the refund amount, and the refund number. Its
 * "查看详情" button is registered for the base adapter's child-click listener.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.RefundOrderBean;

import java.util.Arrays;
import java.util.List;

public class RefundOrderRvAdapter extends BaseQuickAdapter<RefundOrderBean.DataBean, BaseViewHolder> {
    public RefundOrderRvAdapter(int layoutResId, @Nullable List<RefundOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderBean.DataBean data) {
        TextView tvSubmitLeft = helper.getView(R.id.tv_submit_left);
        tvSubmitLeft.setText("查看详情");
        // Flags are tested in a fixed order. checkflag "0" or "1" gives a fixed label, and only
        // "2" goes on to serfinish, then backtype, then isback and ispay. A combination that
        // matches no branch leaves tv_status with its previous text.
        if(data.getCheckflag().equals("0")){

           helper.setText(R.id.tv_status,"待处理");

        }else if(data.getCheckflag().equals("1")){

            helper.setText(R.id.tv_status,"已驳回");

        }else if(data.getCheckflag().equals("2")){

            // serfinish "1" means completed, whatever backtype, isback and ispay hold.
            if(data.getSerfinish().equals("1")){


                helper.setText(R.id.tv_status,"已完成");

            }else if(data.getSerfinish().equals("0")){

                // backtype "0" goes straight to ispay. backtype "1" first checks isback and shows
                // "待取回" while isback is "0".
                if(data.getBacktype().equals("0")){

                   // ispay "0" and "1" both show "退款中"; only "2" shows "已完成". The same mapping
                   // repeats in the backtype "1" branch.
                   if(data.getIspay().equals("0")){

                       helper.setText(R.id.tv_status,"退款中");

                   }else if(data.getIspay().equals("1")){

                       helper.setText(R.id.tv_status,"退款中");

                   }else if(data.getIspay().equals("2")){

                       helper.setText(R.id.tv_status,"已完成");
                   }

                }else if(data.getBacktype().equals("1")){

                    if(data.getIsback().equals("0")){

                        helper.setText(R.id.tv_status,"待取回");

                    }else if(data.getIsback().equals("1")){

                       if(data.getIspay().equals("0")){

                           helper.setText(R.id.tv_status,"退款中");

                       }else if(data.getIspay().equals("1")){

                           helper.setText(R.id.tv_status,"退款中");

                       }else if(data.getIspay().equals("2")){

                           helper.setText(R.id.tv_status,"已完成");
                       }

                    }

                }
            }
        }

         // goodsimgs is split on ";", so "a.jpg;b.jpg" gives two images, and String.split drops
         // trailing empty parts, so "a.jpg;" gives one. Arrays.asList returns a fixed-size list.
         List<String> goodsImgs = Arrays.asList(data.getGoodsimgs().split(";"));
        RecyclerView rvImg = helper.getView(R.id.rv_goods_img);
        // A new layout manager and a new image adapter are built on every bind of the row.
        rvImg.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        OrderImgRvAdapter orderImgRvAdapter = new OrderImgRvAdapter(R.layout.item_order_img, goodsImgs);
        rvImg.setAdapter(orderImgRvAdapter);
        helper.setText(R.id.tv_goods_num,"共"+data.getGoodstypenum()+"件商品")
                .setText(R.id.tv_money,"¥ "+data.getBackmoney())
                .setText(R.id.tv_order_no,"退款编号："+data.getOrderid())
                .addOnClickListener(R.id.tv_submit_left);
    }
}
