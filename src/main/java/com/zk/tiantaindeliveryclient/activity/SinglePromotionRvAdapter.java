/*
 * Binds each row of a hot-sale product list: title, subtitle, image and price text, plus a cart
 * quantity editor for some items. convert picks one of two layouts from skutype. For "0" it shows
 * + / − controls, a count box and a per-unit price. For any other value it shows a price range and
 * registers the spec picker buttons as child clicks. Confirming a typed count updates the item's
 * carnum and redraws the row first, then getAddCardNum posts the difference to the cart endpoint.
 * It rolls carnum back when the server refuses or the request fails, and posts "1" on the default
 * EventBus on success.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zk.tiantaindeliveryclient.bean.SinglePromotionBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热卖单品——RecycleView
 */
public class SinglePromotionRvAdapter extends BaseQuickAdapter<SinglePromotionBean.DataBean, BaseViewHolder> {
    /**
     * Rows are inflated from layoutResId, and data is the list BaseQuickAdapter shows and hands to
     * convert one item at a time.
     */
    public SinglePromotionRvAdapter(int layoutResId, List<SinglePromotionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(BaseViewHolder helper, SinglePromotionBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_sub_title, item.getShorttitle());
        GlideUtils.with(mContext).displayImage(item.getGoods_img(), (ImageView) helper.getView(R.id.iv_goods));
        ImageView ivTip = helper.getView(R.id.iv_tip);
        TextView tvTip = helper.getView(R.id.tv_tip);
        TextView tv_sub_desc = helper.getView(R.id.tv_sub_desc);
        // The tip icon is shown and the text tip hidden on every bind, so a recycled row never
        // keeps the other state.
        ivTip.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        ivTip.setImageResource(R.mipmap.icon_danpin_tip);
        ImageView iv_add = helper.getView(R.id.iv_add);
        LinearLayout ll_card = helper.getView(R.id.ll_card);
        ImageView iv_select_type = helper.getView(R.id.iv_select_type);
        TextView tv_is_goods = helper.getView(R.id.tv_is_goods);
        ImageView iv_open = helper.getView(R.id.iv_open);
        // iv_open and tv_is_goods start invisible in every row; only the multi-spec branch
        // registers iv_open as a child click.
        iv_open.setVisibility(View.INVISIBLE);
        tv_is_goods.setVisibility(View.INVISIBLE);
        // skutype "0" marks an item with no spec to choose, so it can go into the cart straight
        // from the row; equals is called on the value itself, so a null skutype throws here.
        if(item.getSkutype().equals("0")){//不可选
            ll_card.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.VISIBLE);
            iv_select_type.setVisibility(View.INVISIBLE);
            // Registering iv_add and iv_sub sends their taps to the adapter's item-child click
            // listener; the tv_money text set here is always overwritten by one of the two
            // branches below.
            helper.addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub)
                    .setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowprice())) + "/" + item.getUnit());
            tv_sub_desc.setVisibility(View.VISIBLE);
            String lowPrice;
            // The promotion price applies only when ispromote is "1" or "2" and nowtime lies
            // strictly between starttime and endtime; at exactly starttime or endtime the regular
            // price is shown.
            if((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()){//促销价
                lowPrice = "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkusaleaprice()));
                // A non-numeric price or rate makes the parse throw NumberFormatException, and a
                // skuunitrate of 0 makes the divide below throw ArithmeticException.
                double basePrice = Double.parseDouble(item.getSkusaleaprice());
                int skuUnitRate = Integer.parseInt(item.getSkuunitrate());
                // Per-unit price is the pack price divided by skuunitrate in decimals, rounded
                // half-up to 2 places. For example, 10 / 3 = 3.333 shows as 3.33, 8.05 / 2 as 4.03,
                // and 12 / 4 shows as 3.0 after doubleValue.
                helper.setText(R.id.tv_money, "¥" + BigDecimal.valueOf(basePrice).divide(BigDecimal.valueOf(skuUnitRate), 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + item.getUnit());
            }else{
                lowPrice = "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkusaleprice()));
                double basePrice = Double.valueOf(item.getSkusaleprice());
                int skuUnitRate = Integer.parseInt(item.getSkuunitrate());
                helper.setText(R.id.tv_money, "¥" + BigDecimal.valueOf(basePrice).divide(BigDecimal.valueOf(skuUnitRate), 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + item.getUnit());
            }
            // With lowPrice "¥10", skuunitname "box", skuunitrate "3" and unit "kg", tv_sub_desc
            // reads "¥10/box(3kg)".
            String unitPrice = lowPrice + "/" + item.getSkuunitname();
            tv_sub_desc.setText(unitPrice + "(" + item.getSkuunitrate() + item.getUnit() + ")");
            //数量
            if(item.getCarnum()>0) {
                helper.setVisible(R.id.iv_sub, true)
                        .setVisible(R.id.iv_add, true)
                        .setVisible(R.id.tv_num, true)
                        .setText(R.id.tv_num, "" + item.getCarnum());
            }else{
                helper.setVisible(R.id.iv_sub, false)
                        .setVisible(R.id.tv_num, false)
                        .setVisible(R.id.iv_add, true);
            }

            // tv_num is an EditText, so the user can type a count and confirm it with the
            // keyboard's Done action.
            EditText etNum = helper.getView(R.id.tv_num);
            // The tag holds the count the row shows; the + and − replies keep it in step.
            etNum.setTag(item.getCarnum());
            // A new listener replaces the old one on every bind, so a recycled view always acts on
            // the item and holder it now shows.
            etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Text that is empty or starts with "0", such as "0" or "05", is replaced
                        // by 1 before the change is worked out; any other text is parsed as typed.
                        if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            RxToast.showToast("数量最小为1");
                        }
                        // difference between the entered quantity and the current cart quantity
                        int changeNum = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                        Log.e("carnum", "onEditorAction: --->" + changeNum);
                        // The local count and row are updated before the request is sent; a
                        // refusal or a failed request brings the old count back.
                        item.setCarnum(Integer.parseInt(etNum.getText().toString()));
                        // Redrawing the row runs convert again, which shows the new count and
                        // resets the tag to it.
                        notifyItemChanged(helper.getPosition());
                        // For example, with a tag of 2 and "5" typed, changeNum is 3 and 3 is
                        // sent; if the request fails, carnum goes back to 5 − 3 = 2.
                        getAddCardNum(item, changeNum);
                        // mContext is cast to Activity here, so the adapter must be built with an
                        // Activity context.
                        closeKeybord(((Activity) mContext));
                        return true;
                    }
                    return false;
                }
            });


        }else{
            // Items with specs hide the quantity controls; the choice is made through
            // iv_select_type instead.
            ll_card.setVisibility(View.INVISIBLE);
            iv_add.setVisibility(View.INVISIBLE);
            iv_select_type.setVisibility(View.VISIBLE);
            tv_sub_desc.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_select_type)
                    .addOnClickListener(R.id.iv_open);
            if((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()){//促销价
                // When the lowest and highest promotion prices format to the same text, a single
                // price shows; otherwise tv_money reads "¥low-high/unit".
                if(Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())).equals(Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())))){
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "/" + item.getUnit());
                }else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "-" + Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())) + "/" + item.getUnit());
                }
            } else {
                // The same single-or-range choice as above, using the regular lowest and highest
                // prices.
                if(Utils.subZeroAndDot(String.valueOf(item.getSkulowprice())).equals(Utils.subZeroAndDot(String.valueOf(item.getSkutopprice())))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowprice())) + "/" + item.getUnit());
                }else{
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowprice())) + "-" + Utils.subZeroAndDot(String.valueOf(item.getSkutopprice())) + "/" + item.getUnit());
                }
            }
        }


    }

    //关闭键盘事件
    private void closeKeybord(Activity mainAct) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding through the decor view's window token closes the keyboard whichever view in
            // the window holds focus.
            imm.hideSoftInputFromWindow(mainAct.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //加入购物车
    private void getAddCardNum(SinglePromotionBean.DataBean item, int goodsNum) {
        // goodsnum is the change in count, not the new total, so it is negative when the user
        // lowers the count; shopid comes from SharedPreferences.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", item.getGoodsid())
                .params("skuid", item.getSkuid())
                .params("goodsnum", goodsNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        // The body is parsed into CommonBean, and only status "1" counts as a
                        // plain success.
                        if(commonBean.getStatus().equals("1")){
                            // The string "1" is posted on the default EventBus, reaching any
                            // subscriber to String events.
                            EventBus.getDefault().post("1");

                        }else{
                            RxToast.error(commonBean.getMsg());
                            // Status "3" was still added; any other status left the cart as it was.
                            if (!commonBean.getStatus().equals("3")) {
                                item.setCarnum(item.getCarnum() - goodsNum);
                                // notifyDataSetChanged redraws every row, so the edited row shows
                                // the restored count.
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the whole change is undone, as for a refusal.
                        item.setCarnum(item.getCarnum() - goodsNum);
                        notifyDataSetChanged();
                    }
                });
    }


}
