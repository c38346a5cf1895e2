/*
 * Binds each goods row of a category list: title, subtitle, image, a promotion badge and price
 * text, plus cart controls when the shop is opened and a token is stored. Goods with skutype "0"
 * get add, subtract and a typed quantity; any other skutype shows a price or price range and a
 * select-type button. A typed quantity updates the item's carnum at once and then posts the
 * difference to the cart endpoint in getAddCardNum. On status "1" an event is posted on the
 * default EventBus; on a refusal or a failed request the difference is taken back off and the list
 * is redrawn.
 */
package com.zk.tiantaindeliveryclient.adapter;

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
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Quantity edits change the DataBean in the adapter's list in place, so the row, the cart request
 * and any rollback all work on the same carnum.
 */
public class TypeGoodRvAdapter extends BaseQuickAdapter<TypeGoodsListBean.DataBean, BaseViewHolder> {

    public TypeGoodRvAdapter(int layoutId, List<TypeGoodsListBean.DataBean> data) {
        super(layoutId, data);
    }


    /**
     * The base adapter calls this for each row it binds, and again after notifyItemChanged or
     * notifyDataSetChanged, so every change to item.carnum is shown by passing through here.
     */
    @Override
    protected void convert(BaseViewHolder helper, final TypeGoodsListBean.DataBean item) {

        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_sub_title, item.getShorttitle());

        GlideUtils.with(mContext).displayImage(item.getGoods_img(), helper.getView(R.id.iv_goods));

        ImageView iv_tip = helper.getView(R.id.iv_tip);

        TextView tv_sub_desc = helper.getView(R.id.tv_sub_desc);

        // A badge for codes "1" to "4" shows only while nowtime lies strictly between starttime
        // and endtime. With starttime 100 and nowtime 100 the test fails, so the final else hides
        // the badge, as it does for any other code.
        if (item.getIspromote().equals("0")) {
            iv_tip.setVisibility(View.GONE);
        } else if (item.getIspromote().equals("1") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_limit_time_tip);//限时特惠
        } else if (item.getIspromote().equals("2") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_danpin_tip);//指定单品优惠
        } else if (item.getIspromote().equals("3") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_full_reduction);//满减
        } else if (item.getIspromote().equals("4") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_full_give);//满赠
        } else {
            iv_tip.setVisibility(View.GONE);
        }

        ImageView iv_add = helper.getView(R.id.iv_add);
        LinearLayout ll_card = helper.getView(R.id.ll_card);
        ImageView iv_select_type = helper.getView(R.id.iv_select_type);
        TextView tv_is_goods = helper.getView(R.id.tv_is_goods);
        ImageView iv_open = helper.getView(R.id.iv_open);

        // Both conditions must hold: the shop is opened and the token is not empty. Otherwise the
        // row keeps its name, image and badge, but the cart area is hidden and the price is
        // replaced by a placeholder text.
        if (CommonUtils.shopIsUsed(mContext) && !CommonUtils.isTokenEmpty(mContext)) {//开通

            iv_open.setVisibility(View.INVISIBLE);
            tv_is_goods.setVisibility(View.INVISIBLE);

            if (item.getSkutype().equals("0")) {//控制是属于独立商品还是多规格商品  多规格无法加入购物车  无法加减
                ll_card.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.VISIBLE);
                iv_select_type.setVisibility(View.INVISIBLE);
                // Taps on add and subtract go to the base adapter's child click listener, so the
                // screen that registers that listener handles them and not this class.
                helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_sub);
                tv_sub_desc.setVisibility(View.VISIBLE);

                String mSkubaseun = "";
                if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime()//判断当前商品有无促销 如果有的话 显示促销金额
                        && item.getNowtime() < item.getEndtime()) {
                    // The promotional branch reads skusaleaprice, and the other branch reads
                    // skusaleprice.
                    mSkubaseun = "¥" + Utils.subZeroAndDot((item.getSkusaleaprice())) + "/" + item.getSkuunitname();// 售卖价格
                    // The price per base unit is the sale price divided by skuunitrate. For
                    // example, 12 / 6 gives 2.0. A zero rate yields an infinite or NaN double,
                    // which BigDecimal.valueOf rejects with an exception.
                    double b = Double.valueOf(item.getSkusaleaprice()) / item.getSkuunitrate();
                    // tv_money shows the base-unit price rounded half up to two places;
                    // doubleValue then drops trailing zeros, so 2.50 prints as "2.5" and 2 prints
                    // as "2.0".
                    helper.setText(R.id.tv_money, "¥" + BigDecimal.valueOf(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + item.getUnit());
                } else {
                    mSkubaseun = "¥" + Utils.subZeroAndDot((item.getSkusaleprice())) + "/" + item.getSkuunitname();// 售卖价格
                    double b = Double.valueOf(item.getSkusaleprice()) / item.getSkuunitrate();
                    helper.setText(R.id.tv_money, "¥" + BigDecimal.valueOf(b).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "/" + item.getUnit());
                }
                // With sale price 12, skuunitname X, rate 6 and unit Y, this reads "¥12/X(6Y)".
                tv_sub_desc.setText(mSkubaseun + "(" + item.getSkuunitrate() + item.getUnit() + ")");//显示规格倍率

                if (item.getCarnum() > 0) {//根据返回的添加到购物车的实时数量来控制  减号，数量，
                    helper.setVisible(R.id.iv_sub, true)
                            .setVisible(R.id.iv_add, true)
                            .setVisible(R.id.tv_num, true)
                            .setText(R.id.tv_num, item.getCarnum() + "");
                } else {
                    helper.setVisible(R.id.iv_sub, false)
                            .setVisible(R.id.tv_num, false)
                            .setVisible(R.id.iv_add, true);
                }


                // tv_num is an EditText, so the user can type a quantity. The listener is set
                // again on each bind and captures this row's item and helper.
                EditText et_num = helper.getView(R.id.tv_num);
                // The tag holds the count the row shows; the + and − replies keep it in step.
                et_num.setTag(item.getCarnum());
                et_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                        if (action == EditorInfo.IME_ACTION_DONE) {
                            // Empty input and any input with a leading zero become 1. For example,
                            // "0" and "05" are both set to 1, so typing "05" sends the difference
                            // for 1, not 5.
                            if (et_num.getText().toString().startsWith("0") || et_num.getText().toString().equals("")) {
                                et_num.setText("1");
                                et_num.setSelection(1);

                                RxToast.showToast("数量最小为1");
                            }

                            // The server takes a change, not a total, so it is taken from the
                            // count the row shows. With 3 in the cart, typing 5 sends 2 and
                            // typing 1 sends -2.
                            int mCarnum = Integer.parseInt(et_num.getText().toString()) - (int) et_num.getTag();
                            Log.e("carnum", "onEditorAction: --->" + mCarnum);
                            // The new total is stored before the request so the rebind shows it
                            // right away; getAddCardNum subtracts the same difference if the
                            // server refuses or the request fails.
                            item.setCarnum(Integer.parseInt(et_num.getText().toString()));
                            // Rebinding reapplies the visibility of minus and quantity for the new
                            // count; a refusal or a failed request brings the old count back.
                            notifyItemChanged(helper.getPosition());
                            getAddCardNum(item, mCarnum);

                            // The cast needs mContext to be an Activity; any other context throws
                            // ClassCastException here.
                            closeKeybord((Activity) mContext);
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                // When skutype is not "0", the row cannot be added to the cart from here, so the
                // cart controls are hidden and the select-type and open buttons are wired to the
                // child click listener instead.
                ll_card.setVisibility(View.INVISIBLE);
                iv_add.setVisibility(View.INVISIBLE);
                iv_select_type.setVisibility(View.VISIBLE);
                tv_sub_desc.setVisibility(View.GONE);

                helper.addOnClickListener(R.id.iv_select_type)
                        .addOnClickListener(R.id.iv_open);

                // The promotional prices are numbers turned into text first, while the regular
                // ones are already strings. When low and high match after subZeroAndDot, one price
                // shows; otherwise a range shows, such as low 5 and high 8 giving "¥5-8/" and the
                // unit.
                if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime()//判断当前商品有无促销 如果有的话 显示促销金额
                        && item.getNowtime() < item.getEndtime()) {
                    if (Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())).equals(Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())))) {
                        helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "/" + item.getUnit());
                    } else {
                        helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "-" + Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())) + "/" + item.getUnit());
                    }
                } else {
                    if (Utils.subZeroAndDot(item.getSkulowprice()).equals(Utils.subZeroAndDot(item.getSkutopprice()))) {
                        helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
                    } else {
                        helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "-" + Utils.subZeroAndDot(item.getSkutopprice()) + "/" + item.getUnit());
                    }
                }
            }
        } else {//未开通
            // Only ll_card is hidden here. Views that the opened branch sets, such as iv_add,
            // iv_open and tv_sub_desc, are left as they were.
            ll_card.setVisibility(View.INVISIBLE);

            helper.setText(R.id.tv_money, "入住后可见");
        }
    }

    //隐藏键盘
    private void closeKeybord(Activity activity) {
        // The window token comes from the activity's decor view, so the keyboard closes whichever
        // view in the window holds focus.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //修改购物车中商品数量
    private void getAddCardNum(TypeGoodsListBean.DataBean item, int carnum) {

        // goodsnum is the signed change, not the total; shopid is read from SharedPreferUtils on
        // each call.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", item.getGoodsid())
                .params("skuid", item.getSkuid())
                .params("goodsnum", carnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is parsed into CommonBean. Status "1" counts as
                        // success and posts the string "1" on the default EventBus.
                        CommonBean mAddCardBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (mAddCardBean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(mAddCardBean.getMsg());
                            // Status "3" was still added; any other status left the cart as it was.
                            if (!mAddCardBean.getStatus().equals("3")) {
                                // Rolling back subtracts the sent difference. With 3 in the cart
                                // and 5 typed, 2 was sent, so this brings carnum back to 3; the
                                // full rebind then resets the EditText's tag from carnum.
                                item.setCarnum(item.getCarnum() - carnum);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP error rolls back the same way as a refusal, but shows
                        // no message.
                        item.setCarnum(item.getCarnum() - carnum);
                        notifyDataSetChanged();
                    }
                });
    }


}
