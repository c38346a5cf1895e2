/*
 * Binds a goods item's SKU list to rows with a price line, a per-unit estimate and cart-quantity
 * controls, and lets the user type a quantity straight into a row. Confirming the typed count with
 * the IME done action updates the item at once, then posts the difference to the cart endpoint. A
 * success broadcasts "1" on the default EventBus, while a refused or failed request subtracts the
 * same difference back and redraws the list. Taps on + and − are only registered as child clicks
 * for the owner to handle.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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

public class SkuRvGoodsIdAdapter extends BaseQuickAdapter<SkuListBean.DataBean, BaseViewHolder> {

    private String mUnit;
    /**
     * Goods id sent with every cart change made from this list's rows.
     */
    private String mGoodsId;

    public SkuRvGoodsIdAdapter(int layoutResId, List<SkuListBean.DataBean> data, String unit, String goodsId) {
        super(layoutResId, data);
        mUnit = unit;
        mGoodsId = goodsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean.DataBean item) {
        helper.setText(R.id.tv_unit, item.getSku());
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivSub = helper.getView(R.id.iv_sub);
        EditText etNum = helper.getView(R.id.tv_num);
        helper.setVisible(R.id.tv_no_stock, false);
        //限时特价、单品特价
        if (((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime())) {
            // activeprice over unitrate is rounded half-up to two places and printed through
            // doubleValue, so trailing zeros are dropped.
            double realPrice = BigDecimal.valueOf(item.getActiveprice() / item.getUnitrate()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            helper
                    .setText(R.id.tv_name, "¥" + item.getActiveprice())
                    .setText(R.id.tv_money, "≈¥" + realPrice + "/" + mUnit);
        } else {
            // Outside a promotion, the per-unit text comes from unitprice passed through
            // Utils.subZeroAndDot, with no rounding done here.
            helper
                    .setText(R.id.tv_name, "¥" + item.getPrice())
                    .setText(R.id.tv_money, "≈¥" + Utils.subZeroAndDot(item.getUnitprice()) + "/" + mUnit);
        }
        // Stock is not checked in this list: every row gets quantity controls, with − and the
        // field INVISIBLE while the cart count is zero.
        if (item.getCarnum() > 0) {
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.VISIBLE);
            etNum.setVisibility(View.VISIBLE);
            helper
                    .setText(R.id.tv_num, String.valueOf(item.getCarnum()))
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            ivSub.setVisibility(View.INVISIBLE);
            etNum.setVisibility(View.INVISIBLE);
            helper
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub);
        }
        // The tag holds the count the row shows; the + and − replies keep it in step.
        etNum.setTag(item.getCarnum());
        // The listener is set anew on each bind, so a recycled EditText always acts on the item
        // and holder bound last. Other IME actions return false and fall through to default
        // handling.
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty text or a leading zero, such as "0" or "05", is reset to 1 before
                    // parsing, so the delta below is computed from 1.
                    if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                        etNum.setText("1");
                        etNum.setSelection(1);
                        RxToast.showToast("数量最小为1");
                    }
                    // The delta is taken from the count the row shows. With 3 in the cart, typing
                    // 5 sends goodsnum 2, and typing 1 sends -2.
                    int skuNum = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                    // The item is updated before the request so that notifyItemChanged rebinds the
                    // row with the new count and resets the tag to it; the next edit's delta
                    // starts from there.
                    item.setCarnum(Integer.parseInt(etNum.getText().toString()));
                    // The new count is shown right away. If the cart refuses it or the request
                    // fails, the row shows the count it had again.
                    notifyItemChanged(helper.getPosition());
                    getAddCardNum(item, skuNum);
                    // The cast assumes the list's context is an Activity; any other context throws
                    // ClassCastException.
                    closeKeybord((Activity) mContext);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard for the activity's window once a count is confirmed; nothing happens
     * if the input service is unavailable.
     */
    private void closeKeybord(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void getAddCardNum(SkuListBean.DataBean item, int skuNum) {
        // Sends shopid from shared preferences, mGoodsId, the row's skuid and the signed delta;
        // goodsnum is the change, not the new total.
        PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ADD);
        request.params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"));
        request.params("goodsid", mGoodsId);
        request.params("skuid", item.getSkuid());
        request.params("goodsnum", skuNum);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // The body is parsed as CommonBean; status "1" means success and posts the String
                // "1" to EventBus subscribers.
                CommonBean addBean = gson.fromJson(response.body(), CommonBean.class);
                if (addBean.getStatus().equals("1")) {
                    EventBus.getDefault().post("1");
                } else {
                    RxToast.error(addBean.getMsg());
                    // Status "3" was still added; any other status left the cart as it was.
                    if (!addBean.getStatus().equals("3")) {
                        // Subtracting the delta undoes the edit: 3 raised to 5 sent 2, and 5 − 2
                        // brings the count back to 3. notifyDataSetChanged rebinds every row, not
                        // just this one.
                        item.setCarnum(item.getCarnum() - skuNum);
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request reverts the count the same way, without a toast.
                item.setCarnum(item.getCarnum() - skuNum);
                notifyDataSetChanged();
            }
        });
    }
}
