/*
 * Lists the SKUs of one goods item, each with its pack name, its pack price and an approximate
 * price per base unit named by the unit passed in, plus add and sub controls shaped by the cart
 * count. Taps on those controls go to the adapter's item-child click listener. It also declares a
 * keyboard-hiding helper and a cart-update request, which posts "1" on the default EventBus when
 * the server answers status "1" and otherwise shows the server message.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkuRvAdapter extends BaseQuickAdapter<SkuListBean.DataBean, BaseViewHolder> {
    /**
     * Base unit name written after "/" in every per-unit price.
     */
    private String mUnit;

    public SkuRvAdapter(int layoutResId, List<SkuListBean.DataBean> data, String unit) {
        super(layoutResId, data);
        mUnit=unit;
    }

    @Override
    protected void convert(BaseViewHolder holder, SkuListBean.DataBean bean) {
        holder.setText(R.id.tv_unit, bean.getSku());
        ImageView ivAdd = holder.getView(R.id.iv_add);
        ImageView ivSub = holder.getView(R.id.iv_sub);
        TextView tvNum = holder.getView(R.id.tv_num);
        //判断是否有库存
        holder.setVisible(R.id.tv_no_stock, false);
        // ispromote must be non-null; only types "1" and "2" strictly inside the server-sent
        // window starttime < nowtime < endtime use the active price.
        if ((bean.getIspromote().equals("1") || bean.getIspromote().equals("2")
        )&& (bean.getStarttime() < bean.getNowtime()) &&(bean.getNowtime() < bean.getEndtime() )){
            //是特价
            // The per-unit price is rounded half-up, so 25 / 3 = 8.333… shows "≈¥8.33/unit".
            // unitrate must be nonzero; otherwise BigDecimal.valueOf gets Infinity and throws
            // NumberFormatException.
            double itemPrice=bean.getActiveprice()/bean.getUnitrate();
            BigDecimal b = BigDecimal.valueOf(itemPrice);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.setText(R.id.tv_name, "¥"+ bean.getActiveprice())
                    .setText(R.id.tv_money, "≈¥"+f1+"/"+ mUnit);
        }else {
            //非活动商品
            holder.setText(R.id.tv_name, "¥"+ bean.getPrice())
                    .setText(R.id.tv_money, "≈¥"+ Utils.subZeroAndDot(bean.getUnitprice())+"/"+ mUnit);
        }

        // A positive count shows sub, count and add; otherwise sub and the count turn INVISIBLE,
        // keeping their space, and only add shows. Both branches register the same two click ids.
        if (bean.getCarnum() > 0) {
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num, String.valueOf(bean.getCarnum()))
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);
            holder.addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        }
    }


    private void closeKeybord(Activity activity) {
        // A null input method manager is skipped; otherwise the keyboard is hidden using the decor
        // view's window token.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 添加到购物车中
     */
    private void getAddCardNum(String goodsId, String skuId,  int goodsnum) {
        // Sends the quantity change for the given goods and SKU under the shop id from
        // preferences; there is no error callback, and a refused change is not undone on any item.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", goodsId)
                .params("skuid", skuId)
                .params("goodsnum", goodsnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body without a status field makes the equals call throw.
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }
}
