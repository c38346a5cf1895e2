/*
 * Binds goods rows of a promotion list and lets single-SKU rows change their cart count in place.
 * ispromote picks the promotion badge. skutype "0" shows the unit price, the stepper and an
 * editable count, and any other value shows a price or price range with select and open buttons.
 * Taps on +, −, select and open are registered as child clicks for the host to handle. A count
 * typed and confirmed with Done is applied to the item at once and sent by getAddCardNum, whose
 * reply either posts on EventBus or takes the change back.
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
import com.zk.tiantaindeliveryclient.bean.FullSubFullGiveBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds no fields; getAddCardNum edits carnum directly on the items in the adapter's own list, so
 * the host sees the changed counts.
 */
public class FullSubFullGiveRvAdapter extends BaseQuickAdapter<FullSubFullGiveBean.DataBean, BaseViewHolder> {
    public FullSubFullGiveRvAdapter(int layoutResId, @Nullable List<FullSubFullGiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullSubFullGiveBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_sub_title, item.getShorttitle());


        GlideUtils.with(mContext).displayImage(item.getGoods_img(), helper.getView(R.id.iv_goods));

        ImageView mIvTip = helper.getView(R.id.iv_tip);
        TextView mTvTip = helper.getView(R.id.tv_tip);
        TextView mTvSubDesc = helper.getView(R.id.tv_sub_desc);

        //促销类型 3满减 4满赠
        if (item.getIspromote().equals("3")) {
            mIvTip.setVisibility(View.GONE);
            mIvTip.setImageResource(R.mipmap.icon_full_reduction);

            mTvTip.setVisibility(View.VISIBLE);
            // For "3" the memo text is the badge and the image badge is hidden; for "4" the image
            // badge shows and the text is hidden; any other value hides both.
            mTvTip.setText(item.getMemo());

        } else if (item.getIspromote().equals("4")) {
            mIvTip.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);

            mIvTip.setImageResource(R.mipmap.icon_full_give);
        } else {
            mIvTip.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
        }

        ImageView ivAdd = helper.getView(R.id.iv_add);
        LinearLayout ll_card = helper.getView(R.id.ll_card);
        ImageView ivSelectType = helper.getView(R.id.iv_select_type);
        TextView mTvIsGoods = helper.getView(R.id.tv_is_goods);
        TextView mTvMoney = helper.getView(R.id.tv_money);

        ImageView mIvOpen = helper.getView(R.id.iv_open);
        // Both views are hidden for every row, and neither skutype branch below shows them again.
        mIvOpen.setVisibility(View.INVISIBLE);
        mTvIsGoods.setVisibility(View.INVISIBLE);

        // Only the exact string "0" takes the single-SKU branch; every other value, including
        // unexpected ones, gets the multi-SKU layout.
        if (item.getSkutype().equals("0")) {
            ll_card.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivSelectType.setVisibility(View.INVISIBLE);
            helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_sub);
            mTvSubDesc.setVisibility(View.VISIBLE);

            // skut is the whole-pack price after Utils.subZeroAndDot, used only in the
            // sub-description built below.
            String skut = "¥" + Utils.subZeroAndDot(String.valueOf(item.getPrice()));

            // The per-unit price is price divided by unitrate, rounded HALF_UP to 2 places. For
            // example, 10 / 3 gives 3.33, and 9.9 / 3 shows as "3.3" because doubleValue drops the
            // trailing zero. A unitrate of 0 gives Infinity, which BigDecimal.valueOf
            // rejects with NumberFormatException.
            double price = item.getPrice() / item.getUnitrate();
            BigDecimal b = BigDecimal.valueOf(price);
            double f1 = b.setScale(2, RoundingMode.HALF_UP).doubleValue();

            mTvMoney.setText("¥" + f1 + "/" + item.getUnit());

            // The sub-description is the pack price per unitname, followed by unitrate and unit in
            // brackets. Unlike the price, unitrate is concatenated as-is, not passed through
            // subZeroAndDot.
            String tempStr = skut + "/" + item.getUnitname();
            tempStr = tempStr + "(" + item.getUnitrate() + (item.getUnit()) + ")";
            mTvSubDesc.setText(tempStr);

            // A positive carnum shows −, the count and +; zero or less shows only +, so a row with
            // nothing in the cart offers just the add button.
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

            EditText etNum = helper.getView(R.id.tv_num);
            // The tag holds the count the row shows; the + and − replies keep it in step.
            etNum.setTag(item.getCarnum());
            etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // An empty entry, or one starting with 0 such as "0" or "05", is replaced
                        // with 1 before parsing, so the count sent is never below 1.
                        if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            RxToast.showToast("数量最小为1");
                        }

                        // carnum is the signed change from the tagged count. With a tag of 3,
                        // typing 5 gives +2 and typing 1 gives −2. Text that isn't a whole number
                        // makes parseInt throw NumberFormatException here.
                        int carnum = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                        Log.e("carnum", "onEditorAction: --->" + carnum);

                        // The local count changes before the request returns, so the row redraws
                        // with the new number; a refusal or failure brings the old one back.
                        item.setCarnum(Integer.parseInt(etNum.getText().toString()));
                        notifyItemChanged(helper.getPosition());
                        getAddCardNum(item, carnum);
                        // The cast requires mContext to be an Activity, since closeKeybord takes
                        // the window token from its decor view.
                        closeKeybord((Activity) mContext);
                        // Returning true consumes the Done action; any other action returns false
                        // and is left to the editor's default handling.
                        return true;
                    }
                    return false;
                }
            });

        } else {
            // Multi-SKU rows hide the stepper and the sub-description and show the select button;
            // only the host's child click handling reacts to select and open.
            ll_card.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            mTvSubDesc.setVisibility(View.GONE);
            ivSelectType.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_select_type).addOnClickListener(R.id.iv_open);
            // The activity range from skulowaprice to skutopaprice is used only when ispromote is
            // "1" or "2" and nowtime lies strictly between starttime and endtime; at either
            // boundary time the regular range is shown.
            if ((item.getIspromote().equals("1") || item.getIspromote().equals("2"))
                    && item.getStarttime() < item.getNowtime() && item.getNowtime() < item.getEndtime()) {

                // The low and high prices are compared after formatting. Equal ones show one
                // price, and different ones a range, e.g. 5 and 8 give ¥5-8 per unit.
                if (Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())).equals(Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "/" + item.getUnit());
                } else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(item.getSkulowaprice())) + "-" + Utils.subZeroAndDot(String.valueOf(item.getSkutopaprice())) + "/" + item.getUnit());
                }

            } else {
                // The regular low and high prices are passed to subZeroAndDot directly, with no
                // String.valueOf conversion.
                if (Utils.subZeroAndDot(item.getSkulowprice()).equals(Utils.subZeroAndDot(item.getSkutopprice()))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "/" + item.getUnit());
                } else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(item.getSkulowprice()) + "-" + Utils.subZeroAndDot(item.getSkutopprice()) + "/" + item.getUnit());
                }
            }
        }
    }

    /**
     * Hides the soft keyboard through the window token of the activity's decor view, and does
     * nothing when the input method service isn't available.
     */
    private void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * goodsnum is a signed change to the cart. On status "1" the string "1" is posted on EventBus
     * for subscribers; any other status shows the server's msg, and a status other than "3" (still
     * added) or a failed request takes the change back from the item's count.
     */
    private void getAddCardNum(FullSubFullGiveBean.DataBean item, int carnum) {
        // shopid is read from SharedPreferUtils under "shopid", while goodsid and skuid come from
        // the row's item.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", item.getGoodsid())
                .params("skuid", item.getSkuid())
                .params("goodsnum", carnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(commonBean.getMsg());
                            if (!commonBean.getStatus().equals("3")) {
                                item.setCarnum(item.getCarnum() - carnum);
                                // Only the item, not its position, is kept in this callback, so
                                // the whole list is redrawn to repaint its row.
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // E.g. a count of 3 changed to 5 sends +2, and on failure the count goes
                        // back to 5 − 2 = 3.
                        item.setCarnum(item.getCarnum() - carnum);
                        notifyDataSetChanged();
                    }
                });
    }
}
