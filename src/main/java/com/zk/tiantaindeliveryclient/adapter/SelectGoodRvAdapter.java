/*
 * Shows the goods of one category as rows with a promotion badge, a price and cart controls, and
 * sends cart quantity changes to the server. Single-SKU goods get add and sub buttons and an
 * editable count; multi-SKU goods show a price range and forward taps on iv_select_type and
 * iv_open instead. When the user confirms a typed count, the row's item is updated and redrawn
 * first, then getAddCardNum posts the difference, and its callbacks undo that difference if the
 * server refuses it or the request fails. Promotion state depends on the item's own nowtime lying
 * strictly between its start and end times.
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
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectGoodRvAdapter extends BaseQuickAdapter<TypeGoodsListBean.DataBean, BaseViewHolder> {
    public SelectGoodRvAdapter(int layoutResId, List<TypeGoodsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeGoodsListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_sub_title, item.getShorttitle());
        GlideUtils.with(mContext).displayImage(item.getGoods_img(), helper.getView(R.id.iv_goods));
        //判断商品是否为促销
        ImageView ivTip = helper.getView(R.id.iv_tip);
        TextView tvSubDesc = helper.getView(R.id.tv_sub_desc);
        // ispromote must be non-null. "0" means no promotion; "1" to "4" show their badge only
        // while starttime < nowtime < endtime, using the server-sent nowtime, so a time equal to
        // either bound counts as outside the window and falls to the last branch.
        if (item.getIspromote().equals("0")) {
            ivTip.setVisibility(View.GONE);
        } else if (item.getIspromote().equals("1") && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
            //特价
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_limit_time_tip);
        } else if (item.getIspromote().equals("2") && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
            //单品点活动
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_danpin_tip);
        } else if (item.getIspromote().equals("3") && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
            //满减
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_full_reduction);
        } else if (item.getIspromote().equals("4") && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
            //满赠
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_full_give);
        } else {
            //既无满减也无满赠
            ivTip.setVisibility(View.GONE);
        }
        //是否有多个sku
        ImageView ivAdd = helper.getView(R.id.iv_add);
        LinearLayout llCard = helper.getView(R.id.ll_card);
        ImageView ivSelectType = helper.getView(R.id.iv_select_type);
        TextView tvIsGoods = helper.getView(R.id.tv_is_goods);
        ImageView ivOpen = helper.getView(R.id.iv_open);
        // These start hidden on every bind and nothing below makes them visible, so a recycled row
        // never keeps them showing.
        ivOpen.setVisibility(View.INVISIBLE);
        tvIsGoods.setVisibility(View.INVISIBLE);
        // skutype "0" means a single SKU that is sold straight from the row with add and sub
        // buttons; any other value is treated as multi-SKU.
        if (item.getSkutype().equals("0")) {
            //无多个sku
            llCard.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivSelectType.setVisibility(View.INVISIBLE);
            // Taps on iv_add and iv_sub go to the adapter's item-child click listener rather than
            // being handled here.
            helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_sub);
            tvSubDesc.setVisibility(View.VISIBLE);
            //判断是否为特价
            String money;
            // Only promotion types "1" and "2" inside their window switch to the active price
            // skusaleaprice; types "3" and "4" show a badge but keep the regular price.
            if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
                //是特价
                money = "¥" + Utils.subZeroAndDot(item.getSkusaleaprice());
                //一sku为单位算出单价！
                double itemPrice = Double.valueOf(item.getSkusaleaprice()) / item.getSkuunitrate();
                // The unit price is rounded half-up to two places, so 10 / 3 = 3.333… becomes
                // 3.33. skuunitrate must be nonzero: x / 0 is Infinity, and BigDecimal.valueOf then
                // throws NumberFormatException.
                BigDecimal b = BigDecimal.valueOf(itemPrice);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // The per-unit price is printed as a double, so trailing zeros drop: a price of 12
                // at rate 5 gives 2.4 and shows "¥2.4/" plus the unit.
                helper.setText(R.id.tv_money, "¥" + f1 + "/" + item.getUnit());
            } else {
                //非活动商品
                money = "¥" + Utils.subZeroAndDot(item.getSkusaleprice());
                // Same per-unit rounding as the active branch, on the regular price skusaleprice;
                // a price of 9 at rate 4 gives 2.25 and shows "¥2.25/" plus the unit.
                double itemPrice = Double.valueOf(item.getSkusaleprice()) / item.getSkuunitrate();
                BigDecimal b = BigDecimal.valueOf(itemPrice);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                helper.setText(R.id.tv_money, "¥" + f1 + "/" + item.getUnit());
            }
            String subMoney = money + "/" + item.getSkuunitname();
            // tv_sub_desc shows the pack price, the pack name and the pack size; for example, rate
            // 6 and unit "bottle" append "(6bottle)" after the pack name.
            tvSubDesc.setText(subMoney + "(" + item.getSkuunitrate() + item.getUnit() + ")");
            //是否添加购物车
            if (item.getCarnum() > 0) {
                helper.setVisible(R.id.iv_sub, true)
                        .setVisible(R.id.iv_add, true)
                        .setVisible(R.id.tv_num, true)
                        .setText(R.id.tv_num, item.getCarnum() + "");
            } else {
                helper.setVisible(R.id.iv_sub, false)
                        .setVisible(R.id.tv_num, false)
                        .setVisible(R.id.iv_add, true);
            }
            //实时监测用户增加数量
            EditText etNum = helper.getView(R.id.tv_num);
            // The tag holds the count the row shows; the + and − replies keep it in step.
            etNum.setTag(item.getCarnum());
            // Only the keyboard's Done action is handled; returning false for any other action
            // leaves it to the default handling.
            etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Empty text, or text starting with "0" such as "0" or "05", is reset to 1
                        // before the change is worked out, so the new count is at least 1.
                        if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            RxToast.showToast("数量最小为1");
                        }
                        // The server receives the change, not the total, taken from the count the
                        // row shows. With an old count of 3, typing 5 sends 2 and typing 1 sends
                        // -2.
                        int carnum = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                        Log.e("carnum", "onEditorAction: --->" + carnum);
                        // The item's count is set and the row rebound before the request, so the
                        // tag picks up the new count and a second edit measures its change from
                        // it; getAddCardNum undoes the change if the server refuses it.
                        item.setCarnum(Integer.parseInt(etNum.getText().toString()));
                        notifyItemChanged(helper.getPosition());
                        getAddCardNum(item, carnum);
                        // mContext must be an Activity here, or the cast throws
                        // ClassCastException.
                        closeKeybord((Activity) mContext);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            //有多个sku
            llCard.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            ivSelectType.setVisibility(View.VISIBLE);
            tvSubDesc.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_select_type)
                    .addOnClickListener(R.id.iv_open);
            if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && (item.getStarttime() < item.getNowtime()) && (item.getNowtime() < item.getEndtime())) {
                //是特价
                if (Utils.subZeroAndDot((String.valueOf(item.getSkulowaprice()))).equals(Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())))) {
                    //最高和最低相等
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "/" + item.getUnit());
                } else {
                    //最高和最低不等
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "-" + Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())) + "/" + item.getUnit());
                }
            } else {
                //非活动商品
                if (Utils.subZeroAndDot(item.getSkulowprice()).equals(Utils.subZeroAndDot(item.getSkutopprice()))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
                } else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "-" + Utils.subZeroAndDot(item.getSkutopprice()) + "/" + item.getUnit());
                }
            }
        }

    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view; the input
     * method service is looked up from mContext, and a null manager is skipped.
     */
    private void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 添加到购物车中
     */
    private void getAddCardNum(TypeGoodsListBean.DataBean item, int goodsnum) {
        // Sends a quantity change for one SKU of the shop id kept in preferences. Only status "1"
        // counts as success, and it posts "1" on the default EventBus. Any other status shows the
        // server message; unless it is "3" (still added), it and a failed request take the change
        // back from the item's count.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", item.getGoodsid())
                .params("skuid", item.getSkuid())
                .params("goodsnum", goodsnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body must parse into a CommonBean with a non-null status, or this
                        // callback throws.
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(bean.getMsg());
                            if (!bean.getStatus().equals("3")) {
                                // Subtracting the sent change restores the earlier count; for
                                // example, a count of 5 after sending +2 goes back to 3, and all
                                // rows are redrawn.
                                item.setCarnum(item.getCarnum() - goodsnum);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request is undone the same way: a count of 1 after sending -2
                        // goes back to 3.
                        item.setCarnum(item.getCarnum() - goodsnum);
                        notifyDataSetChanged();
                    }
                });
    }
}
