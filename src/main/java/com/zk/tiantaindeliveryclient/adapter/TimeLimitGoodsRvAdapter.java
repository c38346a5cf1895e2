/*
 * Binds a sectioned list of time-limited sale goods, with header rows showing a countdown for a
 * sale window and item rows showing a goods image, a promotion badge, prices and cart controls.
 * convertHead reads the start, now and end times from the section and treats them as seconds.
 * Before starting a header's timer it cancels the one stored for the same time view, and
 * cancelAllTimers stops every stored timer. For goods with skutype "0", the quantity field's Done
 * action updates the local count at once and sends the difference through getAddCardNum. The
 * request's reply then posts "1" on EventBus or rolls the count back.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.TimeLimitSaleBean;
import com.zk.tiantaindeliveryclient.bean.TimeLimitSection;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.TimeTools;
import com.zk.tiantaindeliveryclient.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TimeLimitGoodsRvAdapter extends BaseSectionQuickAdapter<TimeLimitSection, BaseViewHolder> {


    /**
     * Running header timers, keyed by the hash code of the header's time TextView, so a recycled
     * header view maps to one entry that each rebind can find and replace.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public TimeLimitGoodsRvAdapter(int layoutResId, int sectionHeadResId, ArrayList<TimeLimitSection> timeLimitSections) {
        super(layoutResId, sectionHeadResId, timeLimitSections);
        countDownCounters = new SparseArray<CountDownTimer>();
    }


    /**
     * 处理headerview的数据
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convertHead(BaseViewHolder helper, final TimeLimitSection item) {
        final TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_time_status);

        // Cancelling first matters: a reused header would otherwise keep an old timer writing the
        // previous section's countdown into the same TextView next to the new one.
        CountDownTimer aCounter = countDownCounters.get(tvTime.hashCode());
        if (aCounter != null) {
            aCounter.cancel();
        }
        // Only the active window yields a positive value. Before the start, now - start is
        // negative, so the branch below hides the status and shows the start time instead; an
        // ended sale shows its status with the finished countdown.
        long remainingTime = 0;
        if (item.getNowTime() < item.getStartTime()) {
            remainingTime = item.getNowTime() - item.getStartTime();
            tvStatus.setText("活动开始");
        } else if (item.getNowTime() < item.getEndTime()) {
            remainingTime = item.getEndTime() - item.getNowTime();
            tvStatus.setText("距结束");
        } else {
            tvStatus.setText("已经结束");
            remainingTime = 0;
        }
        if (remainingTime > 0) {
            // Times are in seconds, so they are scaled to milliseconds; for example 90 seconds
            // left gives a 90000 ms timer that ticks every second and formats the millis left
            // through TimeTools.
            CountDownTimer countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvTime.setText("00:00:00");
                }
            }.start();
            tvStatus.setVisibility(View.VISIBLE);
            // The new timer is stored under the same key, replacing the cancelled one.
            countDownCounters.put(tvTime.hashCode(), countDownTimer);
        } else if (item.getNowTime() < item.getStartTime()) {
            tvStatus.setVisibility(View.GONE);
            // Not started yet: the start time is scaled from seconds to milliseconds for
            // RxTimeTool, and "开售" is appended to it.
            tvTime.setText(RxTimeTool.milliseconds2String(item.getStartTime() * 1000) + "开售");
        } else {
            // Reached when now is at or past the end time.
            tvStatus.setVisibility(View.VISIBLE);
            tvTime.setText("00:00:00");
        }
    }

    /**
     * 处理listview的数据
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, final TimeLimitSection item) {

        // For an item row, the section's t field carries the sku bean to bind.
        final TimeLimitSaleBean.DataBean.SkudataBean skudataBean = item.t;
        helper.setText(R.id.tv_title, skudataBean.getGoods_name())
                .setText(R.id.tv_sub_title, skudataBean.getShorttitle());

        GlideUtils.with(mContext).displayImage(skudataBean.getGoods_img(), helper.getView(R.id.iv_goods));

        ImageView ivTip = helper.getView(R.id.iv_tip);
        TextView tvSubDesc = helper.getView(R.id.tv_sub_desc);

        // The badge is chosen by ispromote: "1" to "4" each pick their own image, while "0" and
        // any other value hide it.
        if (skudataBean.getIspromote().equals("0")) {
            ivTip.setVisibility(View.GONE);
        } else if (skudataBean.getIspromote().equals("1")) {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_limit_time_tip);
        } else if (skudataBean.getIspromote().equals("2")) {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_danpin_tip);
        } else if (skudataBean.getIspromote().equals("3")) {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_full_reduction);
        } else if (skudataBean.getIspromote().equals("4")) {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(R.mipmap.icon_full_give);
        } else {
            ivTip.setVisibility(View.GONE);
        }
        final ImageView ivAdd = helper.getView(R.id.iv_add);
        LinearLayout llCard = helper.getView(R.id.ll_card);
        ImageView ivSelectType = helper.getView(R.id.iv_select_type);
        TextView tvIsGoods = helper.getView(R.id.tv_is_goods);
        ImageView ivOpen = helper.getView(R.id.iv_open);
        // These two views are hidden on every bind, whichever branch follows.
        ivOpen.setVisibility(View.INVISIBLE);
        tvIsGoods.setVisibility(View.INVISIBLE);
        // Goods with skutype "0" get the inline cart controls and a single price; any other value
        // gets a select button and a price range instead.
        if (skudataBean.getSkutype().equals("0")) {
            llCard.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivSelectType.setVisibility(View.INVISIBLE);
            helper.addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_sub)
                    .setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(skudataBean.getActiveprice()) + "/" + skudataBean.getUnit());
            tvSubDesc.setVisibility(View.GONE);
            tvSubDesc.setVisibility(View.VISIBLE);
            String money;
            // The promotional price applies only for ispromote "1" or "2" while now lies strictly
            // between start and end, so at exactly the start or end time the regular price is
            // used.
            if ((skudataBean.getIspromote().equals("1") || skudataBean.getIspromote().equals("2")) && (item.getStartTime() < item.getNowTime() && item.getNowTime() < item.getEndTime())) {
                money = "¥" + Utils.subZeroAndDot(skudataBean.getSkusaleaprice());
                // The per-unit price is the package price divided by unitrate, rounded half up to
                // two decimals; for example 10 / 3 = 3.333… shows as 3.33.
                double i = Double.valueOf(skudataBean.getSkusaleaprice()) / skudataBean.getUnitrate();
                //设置保留位数
                BigDecimal b = BigDecimal.valueOf(i);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                helper.setText(R.id.tv_money, "¥" + f1 + "/" + skudataBean.getUnit());

            } else {
                money = "¥" + Utils.subZeroAndDot(skudataBean.getSkusaleprice());
                double i = Double.valueOf(skudataBean.getSkusaleprice()) / skudataBean.getUnitrate();
                //设置保留位数
                BigDecimal b = BigDecimal.valueOf(i);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                helper.setText(R.id.tv_money, "¥" + f1 + "/" + skudataBean.getUnit() );
            }

            // The description shows package price, unit name and rate; for example price "10",
            // unit name "box", rate 3 and unit "kg" give "¥10/box(3kg)".
            money = money + "/" + skudataBean.getUnitname();
            tvSubDesc.setText(money + "(" + skudataBean.getUnitrate() + skudataBean.getUnit() + ")");

            // A positive cart count shows the minus button and the count; zero leaves only the
            // plus button visible.
            if (skudataBean.getCarnum() > 0) {
                helper.setVisible(R.id.iv_sub, true)
                        .setVisible(R.id.iv_add, true)
                        .setVisible(R.id.tv_num, true)
                        .setText(R.id.tv_num, skudataBean.getCarnum() + "");

            } else {
                helper.setVisible(R.id.iv_sub, false)
                        .setVisible(R.id.tv_num, false)
                        .setVisible(R.id.iv_add, true);
            }
            final EditText etNum = helper.getView(R.id.tv_num);
            // The tag holds the count the row shows; the + and − replies keep it in step.
            etNum.setTag(skudataBean.getCarnum());
            etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {//编辑器动作监听
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is handled; any other action returns false, so the
                    // editor keeps its default behaviour.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Empty input or input starting with zero is reset to 1; for example "05"
                        // becomes "1".
                        if (etNum.getText().toString().startsWith("0") || etNum.getText().toString().equals("")) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            RxToast.showToast("数量最小为1");
                        }
                        // The request sends the change, not the new total, taken from the count
                        // the row shows. For example, cart 3 and typed 5 gives +2.
                        int carnum = Integer.parseInt(etNum.getText().toString()) - (int) etNum.getTag();
                        Log.e("carnum", "onEditorAction: --->" + carnum);
                        // A refusal or a failed request brings the old count back.
                        skudataBean.setCarnum(Integer.parseInt(etNum.getText().toString()));
                        // Rebinding the row runs convert again, which resets the tag to the new
                        // count, so the next edit is measured from it.
                        notifyItemChanged(helper.getPosition());
                        getAddCardNum(skudataBean, carnum);
                        // The cast requires the adapter's context to be an Activity.
                        closeKeybord((Activity) mContext);
                        return true;
                    }


                    return false;
                }
            });
        } else {
            // Other sku types hide the cart card and show the select button; price is a single
            // value or a low-high range.
            llCard.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            ivSelectType.setVisibility(View.VISIBLE);
            tvSubDesc.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.iv_select_type)
                    .addOnClickListener(R.id.iv_open);

            if ((skudataBean.getIspromote().equals("1") || skudataBean.getIspromote().equals("2")) && (item.getStartTime() < item.getNowTime() && item.getNowTime() < item.getEndTime())) {
                // Low and high promotional prices are compared after formatting with
                // Utils.subZeroAndDot; if they match, one price is shown, otherwise
                // "¥low-high/unit".
                if (Utils.subZeroAndDot(String.valueOf(skudataBean.getSkulowaprice())).equals(Utils.subZeroAndDot(String.valueOf(skudataBean.getSkutopaprice())))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(skudataBean.getSkulowaprice())) + "/" + skudataBean.getUnit());
                } else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(String.valueOf(skudataBean.getSkulowaprice())) + "-" + Utils.subZeroAndDot(String.valueOf(skudataBean.getSkutopaprice())) + "/" + skudataBean.getUnit());
                }

            } else {
                if (Utils.subZeroAndDot(skudataBean.getSkulowprice()).equals(Utils.subZeroAndDot(skudataBean.getSkutopprice()))) {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(skudataBean.getSkulowprice()) + "/" + skudataBean.getUnit());
                } else {
                    helper.setText(R.id.tv_money, "¥" + Utils.subZeroAndDot(skudataBean.getSkulowprice()) + "-" + Utils.subZeroAndDot(skudataBean.getSkutopprice()) + "/" + skudataBean.getUnit());
                }
            }


        }
    }

    /**
     * Cancels every stored timer but leaves the entries in place; a later rebind cancels the same
     * stale timer again, which CountDownTimer allows.
     */
    public void cancelAllTimers() {
        if (this.countDownCounters == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownCounters.size());
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * 关闭输入法
     *
     * @param mActivity
     */
    private void closeKeybord(Activity mActivity) {
        // Hides the soft keyboard using the window token of the activity's decor view.
        InputMethodManager imm = (InputMethodManager) mActivity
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
    private void getAddCardNum(TimeLimitSaleBean.DataBean.SkudataBean skudataBean, int goodsnum) {
        // Posts the shop id from shared preferences, the goods and sku ids, and the signed change
        // in count, which may be negative.
        OkGo.<String>post(Constant.CARD_LIST_ADD)
                .params("shopid", SharedPreferUtils.getInstance().get(mContext, "shopid"))
                .params("goodsid", skudataBean.getGoodsid())
                .params("skuid", skudataBean.getSkuid())
                .params("goodsnum", goodsnum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                        // Status "1" posts "1" on the default EventBus for whoever listens.
                        if (commonBean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                        } else {
                            RxToast.error(commonBean.getMsg());
                            // Status "3" was still added; any other status left the cart as it was.
                            if (!commonBean.getStatus().equals("3")) {
                                // Rollback subtracts the sent change; for example a count moved
                                // from 3 to 5 sent +2, so a refusal sets it back to 5 − 2 = 3.
                                skudataBean.setCarnum(skudataBean.getCarnum() - goodsnum);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request rolls the count back the same way, without a toast.
                        skudataBean.setCarnum(skudataBean.getCarnum() - goodsnum);
                        notifyDataSetChanged();
                    }
                });
    }


}
