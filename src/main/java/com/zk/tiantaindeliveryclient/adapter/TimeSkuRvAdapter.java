/*
 * Binds the spec rows of one goods item, each showing a spec name, a package price, an approximate
 * per-unit price and cart controls. The sale window times and the unit label come from the
 * constructor and are shared by every row, so all rows choose between promotional and regular
 * prices the same way. The add and minus buttons are registered as child clicks for the owner of
 * the adapter to handle.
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
import com.zk.tiantaindeliveryclient.bean.TimeSkuBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeSkuRvAdapter extends BaseQuickAdapter<TimeSkuBean.DataBean, BaseViewHolder> {
    /**
     * The window is fixed at construction with no setters, so a different sale window needs a new
     * adapter.
     */
    private long mStartTime;
    private long mNowTime;
    private long mEndTime;
    private String mUnit;
    public TimeSkuRvAdapter(int layoutResId, List<TimeSkuBean.DataBean> data, String unit, long startTime, long nowTime, long endTime) {
        super(layoutResId, data);
        mUnit=unit;
        mStartTime=startTime;
        mNowTime=nowTime;
        mEndTime=endTime;

    }

    @Override
    protected void convert(BaseViewHolder helper, final TimeSkuBean.DataBean item) {
        helper.setText(R.id.tv_unit, item.getSku());
        final ImageView ivAdd = helper.getView(R.id.iv_add);
        final ImageView ivSub = helper.getView(R.id.iv_sub);
        final TextView tvNum = helper.getView(R.id.tv_num);
        // The no-stock label is hidden on every bind.
        helper.setVisible(R.id.tv_no_stock, false);
        // The promotional price applies only for ispromote "1" or "2" while now lies strictly
        // inside the window.
        if((item.getIspromote().equals("1") || item.getIspromote().equals("2") )&& (mStartTime<mNowTime&&mNowTime<mEndTime)){

            // The per-unit price is activeprice divided by unitrate, rounded half up to two
            // decimals; for example 12 / 5 shows as "≈¥2.4/unit".
            double i=item.getActiveprice()/item.getUnitrate();
            //设置保留位数
            BigDecimal b   =   BigDecimal.valueOf(i);
            double f1   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();

            helper.setText(R.id.tv_name, "¥" + item.getActiveprice())
                        .setText(R.id.tv_money, "≈¥" +f1 + "/" + mUnit);
        }else{
            // Outside a promotion the row shows the regular price and the item's own unit price as
            // trimmed by Utils.subZeroAndDot.
            helper.setText(R.id.tv_name, "¥" + item.getPrice())
                    .setText(R.id.tv_money,"≈¥"+ Utils.subZeroAndDot(item.getUnitprice()+"")+"/" + mUnit);
        }
        // A positive count shows minus and count; zero leaves only plus visible. Both branches
        // register clicks on the two buttons.
        if (item.getCarnum()>0){
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num, item.getCarnum()+"")
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        }else {
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);
            helper.addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        }

    }

    /**
     * 关闭输入法
     *
     * @param mActivity
     */
    private void closeKeybord(Activity mActivity) {
        // Gets the input service from the adapter context and hides the keyboard using the given
        // activity's decor view token.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 请求购物车添加或减少商品的数量
     *
     * @param goodsid  商品id
     * @param skuid    商品skuid
     * @param goodsnum 商品数量
     */
    private void getAddCardNum(String goodsid, String skuid, int goodsnum
    ) {
        // The reply is only reported: status "1" posts "1" on EventBus, and any other status shows
        // the server message as a toast; no local count is changed.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", goodsid)
                .params("skuid", skuid)
                .params("goodsnum", goodsnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
