/*
 * Binds goods rows from TypeGoodsListBean.DataBean: name, short title, image, a promotion badge
 * and a price. Rows with skutype "0" get an inline cart counter with add, subtract and an editable
 * count. Other rows get a select-type button and a price range. Pressing done on the count stores
 * it in the item's carnum and rebinds the row, then getAddCardNum posts the difference to the cart
 * endpoint and takes it back if the server refuses or the request fails. Delete, add, subtract,
 * select-type and open taps are only registered as child clicks for the adapter's listener.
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

import androidx.annotation.Nullable;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonGoodRvAdapter extends BaseQuickAdapter<TypeGoodsListBean.DataBean, BaseViewHolder> {

    private boolean isdelete;

    public CommonGoodRvAdapter(int layoutResId, @Nullable List<TypeGoodsListBean.DataBean> data, boolean isdelete) {
        super(layoutResId, data);
        this.isdelete = isdelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeGoodsListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name()).setText(R.id.tv_sub_title, item.getShorttitle())
                .addOnClickListener(R.id.iv_delete);
        GlideUtils.with(mContext)
                .displayImage(item.getGoods_img(), helper.getView(R.id.iv_goods));
        ImageView ivGive = helper.getView(R.id.iv_tip);
        TextView tvDesc = helper.getView(R.id.tv_sub_desc);
        // Badge rule: "0" hides it. "1" to "4" each pick an icon, but only while nowtime lies
        // strictly between starttime and endtime. With starttime 100, endtime 200 and nowtime 150
        // it shows; nowtime 200 hides it. Any other value also hides it.
        if (item.getIspromote().equals("0")) {
            ivGive.setVisibility(View.GONE);
        } else if (item.getIspromote().equals("1") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            ivGive.setVisibility(View.VISIBLE);
            ivGive.setImageResource(R.mipmap.icon_limit_time_tip);
        } else if (item.getIspromote().equals("2") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            ivGive.setVisibility(View.VISIBLE);
            ivGive.setImageResource(R.mipmap.icon_danpin_tip);
        } else if (item.getIspromote().equals("3") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            ivGive.setVisibility(View.VISIBLE);
            ivGive.setImageResource(R.mipmap.icon_full_reduction);
        } else if (item.getIspromote().equals("4") && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {
            ivGive.setVisibility(View.VISIBLE);
            ivGive.setImageResource(R.mipmap.icon_full_give);
        } else {
            ivGive.setVisibility(View.GONE);
        }
        ImageView ivAdd = helper.getView(R.id.iv_add);
        LinearLayout llCard = helper.getView(R.id.ll_card);
        ImageView ivSelectType = helper.getView(R.id.iv_select_type);
        TextView tvIsGoods = helper.getView(R.id.tv_is_goods);
        ImageView ivOpen = helper.getView(R.id.iv_open);
        // Both views are hidden on every bind, and neither branch below shows them again.
        ivOpen.setVisibility(View.INVISIBLE);
        tvIsGoods.setVisibility(View.INVISIBLE);
        // skutype "0" gets the counter and a unit description. Any other value gets the
        // select-type button and a low-to-top price.
        if (item.getSkutype().equals("0")) {
            llCard.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivSelectType.setVisibility(View.INVISIBLE);
            helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_sub)
                    .setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
            tvDesc.setVisibility(View.VISIBLE);
            String money = "";
            // A promotion "1" or "2" inside its time window prices the sub line with skusaleaprice
            // and the main line with skusaleaprice too. Otherwise the sub line uses skusaleprice
            // and the main line skulowprice.
            if ((item.getIspromote().equals("1") || item.getIspromote().equals("2")) && (item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime())) {
                money = "¥" + Utils.subZeroAndDot(item.getSkusaleaprice());
                helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkusaleaprice()) + "/" + item.getUnit());
            } else {
                money = "¥" + Utils.subZeroAndDot(item.getSkusaleprice());
                helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
            }
            money += "/" + item.getSkuunitname();
            // E.g. money "¥12", skuunitname "box", skuunitrate 6 and unit "kg" give
            // "¥12/box(6kg)".
            tvDesc.setText(money + "(" + item.getSkuunitrate() + item.getUnit() + ")");
            // With a positive count, subtract, number and add all show. At zero or below, only add
            // shows.
            if (item.getCarnum() > 0) {
                helper.setVisible(R.id.iv_sub, true).setVisible(R.id.iv_add, true).setVisible(R.id.tv_num, true)
                        .setText(R.id.tv_num, item.getCarnum() + "");
            } else {
                helper.setVisible(R.id.iv_sub, false).setVisible(R.id.tv_num, false)
                        .setVisible(R.id.iv_add, true);
            }
            // tv_num is an EditText, so the user can type a count directly.
            EditText etNum = helper.getView(R.id.tv_num);
            // The tag holds the count the row shows; the + and − replies keep it in step.
            etNum.setTag(item.getCarnum());
            etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // An empty field, or one starting with "0", is reset to "1" with the
                        // cursor after it and a toast; e.g. "05" becomes "1".
                        if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            RxToast.showToast("数量最小为1");
                        }
                        // only the difference to the current cart quantity is sent
                        int num = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                        // num is the typed count minus the tag: tag 3 and typed 5 give 2, typed 1
                        // gives -2, and typed 3 gives 0, which is still sent below.
                        Log.e("carnum", "onEditorAction: --->" + num);
                        // The local count changes before the request; if the server refuses it
                        // or the request fails, the row shows the count it had again.
                        item.setCarnum(Integer.parseInt(etNum.getText().toString()));
                        // Rebinding this row also sets the tag to the new carnum, so the next edit
                        // is measured from it.
                        notifyItemChanged(helper.getPosition());
                        // Sends the difference, not the new total, because the endpoint adds
                        // goodsnum to the cart.
                        getAddCardNum(item, num);
                        // Casts mContext, so this adapter must be created with an Activity as its
                        // context.
                        closeKeybord((Activity) mContext);
                        // Returning true consumes the done action. Other IME actions return false
                        // and get default handling.
                        return true;
                    }
                    return false;
                }
            });


        } else {
            // Multi-choice rows: the counter is hidden and the select-type and open taps become
            // child clicks.
            llCard.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            ivSelectType.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_select_type).addOnClickListener(R.id.iv_open);
            // The formatted prices are compared. Low 5 and top 5 give "¥5/kg"; low 5 and top 8
            // give "¥5-8/kg".
            if (Utils.subZeroAndDot(item.getSkulowprice()).equals(Utils.subZeroAndDot(item.getSkutopprice()))) {
                helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
            } else {
                helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice())
                        + "-" + Utils.subZeroAndDot(item.getSkutopprice())
                        + "/" + item.getUnit());
            }
        }
    }

    /**
     * Hides the soft keyboard for the activity's decor view window. Does nothing when the input
     * method service is not available.
     */
    private void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * Adds goodsnum, which may be negative, to the cart of the shop stored under "shopid". Status
     * "1" posts "1" on the default EventBus; any other status shows the server message, and
     * unless it is "3" (still added) it and a failed request take the change back from the count.
     */
    private void getAddCardNum(TypeGoodsListBean.DataBean item, int goodsnum) {
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", item.getGoodsid())
                .params("skuid", item.getSkuid())
                .params("goodsnum", goodsnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed into CommonBean, and status and msg drive the
                        // branches below.
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            // Posts the String "1" on the default bus. Subscribers to String
                            // events receive it.
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(bean.getMsg());
                            // Status "3" was still added; any other status left the cart as it was.
                            if (!bean.getStatus().equals("3")) {
                                // Subtracting the sent difference restores the count from before
                                // the edit: a row at 5 after sending +2 goes back to 3.
                                item.setCarnum(item.getCarnum() - goodsnum);
                                // The whole list rebinds because this callback does not hold the
                                // row's position.
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Same rollback as a refused change, so a failed request leaves the count
                        // as it was before the edit.
                        item.setCarnum(item.getCarnum() - goodsnum);
                        notifyDataSetChanged();
                    }
                });
    }
}
