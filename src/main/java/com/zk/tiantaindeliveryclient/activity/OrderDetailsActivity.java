/*
 * Shows one order's details and its actions, keyed by the order id and the status flag that
 * initView reads from the intent. initData posts the id, fills the views from the reply and stores
 * amount, ispay, postname, postmobile and isser in fields. It then calls getOrderDetailHead, which
 * uses the flag to set the status text and the two bottom buttons. Those buttons open the cancel
 * dialog or the pay or refund screen, reorder, or confirm receipt; each server action finishes the
 * screen on status "1" or toasts the returned msg. An unpaid order runs a countdown timer that
 * onDestroy cancels.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.OrderDetailRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.OrderDetailsBean;
import com.zk.tiantaindeliveryclient.bean.WXPayRefundBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;

/**
 * Supplies the layout and the initView, initData and initEvent hooks of BaseActivityImp. The
 * BindView fields refer to views in activity_order_details and are used by every hook, so they
 * must be bound before initView runs.
 */
public class OrderDetailsActivity extends BaseActivityImp {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_submit_left)
    TextView tvSubmitLeft;
    @BindView(R.id.tv_submit_right)
    TextView tvSubmitRight;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;
    @BindView(R.id.rl_full_give)
    RelativeLayout rlFullGive;
    @BindView(R.id.tv_discount_give)
    TextView tvDiscountGive;
    @BindView(R.id.rl_full_sub)
    RelativeLayout rlFullSub;
    @BindView(R.id.iv_confirm_order)
    ImageView ivConfirmOrder;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_discount_content)
    TextView tvDiscountContent;
    @BindView(R.id.rv_order)
    MyRecyclerView rvOrder;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.tv_orderdis_money)
    TextView tvOrderdisMoney;
    @BindView(R.id.tv_post_money)
    TextView tvPostMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_style)
    TextView tvPayStyle;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_is_print)
    TextView tvIsPrint;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout llFinishTime;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_line)
    TextView tvPostLine;
    @BindView(R.id.ll_post_line)
    LinearLayout llPostLine;
    @BindView(R.id.ll_post_name)
    LinearLayout llPostName;
    /**
     * Created anew from the goods list of each successful detail reply; null until one arrives.
     */
    private OrderDetailRvAdapter confirmOrderRvAdapter;
    /**
     * Set only when the flag is "01" and the remaining pay time is positive, which is why
     * onDestroy checks it for null.
     */
    private CountDownTimer timer;
    /**
     * orderid and flag come from the intent; the rest are copied from the detail reply and read
     * later by the button handlers. ispay starts at "0" and isser at "" so both hold a value
     * before the reply arrives; with ispay "0", cancelling a "02" order takes the plain cancel
     * path.
     */
    private String orderid, flag, ispay = "0", amount, postname, postmobile, isser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("订单详情");
        // orderid and flag must be set here, before initData posts the id and before any branch
        // compares the flag.
        orderid = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        // Vertical scrolling is switched off on the goods list so the list does not scroll inside
        // the page.
        rvOrder.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * paytime is the remaining pay window in seconds and is used only by the "01" branch. Flags
     * "01" to "05" and "10" each set the status text, the info line and the two buttons; any other
     * flag leaves them as the layout defines. initData calls this only after assigning the fields
     * it reads (amount, postname, postmobile, isser).
     */
    private void getOrderDetailHead(long paytime) {
        if (flag.equals("01")) {
            tvStatus.setText("待支付");
            /*支付倒计时*/
            setTimerCount(paytime);
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("取消订单");
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("去支付");
            tvSubmitRight.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitRight.setBackground(getResources().getDrawable(R.drawable.shape_to_pay));
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 显示提示对话框
                    getShowCancelDialog();
                }
            });
            // amount was stored by initData before this branch ran, so the pay screen receives the
            // order total along with its id.
            tvSubmitRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", orderid);
                    bundle.putString("amount",amount);
                    startActivity(SelectPayModeActivity.class, bundle);
                }
            });
        } else if (flag.equals("02")) {
            tvStatus.setText("待受理");
            tvStatusInfo.setText("等待商家接单");
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("取消订单");
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShowCancelDialog();
                }
            });
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("再来一单");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getComeAgainData(orderid);
                }
            });
        } else if (flag.equals("03")) {
            tvStatus.setText("待发货");
            tvStatusInfo.setText("等待商家发货");
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("再来一单");
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setVisibility(View.GONE);
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getComeAgainData(orderid);
                }
            });
        } else if (flag.equals("04")) {
            tvStatus.setText("待收货");
            // Shows the courier name and phone that initData stored from the reply, separated by a
            // space.
            tvStatusInfo.setText(postname + " " + postmobile);
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setText("确定收货");
            tvSubmitLeft.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_to_pay));
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSureReceipt(orderid);
                }
            });
            tvSubmitRight.setVisibility(View.GONE);
        } else if (flag.equals("05")) {
            tvStatus.setText("已完成");
            tvStatusInfo.setText("感谢您对天天配送的支持");

            // isser "0" shows the refund button on the left; any other value hides it. Both
            // branches style the right button the same way.
            if (isser.equals("0")) {
                tvSubmitLeft.setVisibility(View.VISIBLE);
                tvSubmitLeft.setText("申请退款");
                tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitLeft.setBackground(getDrawable(R.drawable.shape_pay_cancel));
                tvSubmitRight.setVisibility(View.VISIBLE);
                tvSubmitRight.setText("再来一单");
                tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitRight.setBackground(getDrawable(R.drawable.shape_pay_cancel));
            } else {
                tvSubmitLeft.setVisibility(View.GONE);
                tvSubmitLeft.setText("申请退款");
                tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitLeft.setBackground(getDrawable(R.drawable.shape_pay_cancel));
                tvSubmitRight.setVisibility(View.VISIBLE);
                tvSubmitRight.setText("再来一单");
                tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
                tvSubmitRight.setBackground(getDrawable(R.drawable.shape_pay_cancel));
            }

            // These steps run after either branch and replace the left button's text, colour and
            // background. A visible refund button therefore ends up white on shape_to_pay. The
            // visibility chosen above is kept, and the listener is attached even when the button
            // is hidden.
            tvSubmitLeft.setTextColor(Color.parseColor("#ffffffff"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_to_pay));
            tvSubmitLeft.setText("申请退款");
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //申请退款
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", orderid);
                    startActivity(RequestRefundActivity.class, bundle);
                }
            });
            // The right button is shown and restyled again here, whichever branch ran, and is
            // wired to reorder.
            tvSubmitRight.setVisibility(View.VISIBLE);
            tvSubmitRight.setText("再来一单");
            tvSubmitRight.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitRight.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getComeAgainData(orderid);
                }
            });
        } else if (flag.equals("10")) {
            // A cancelled order offers only reorder, on the left button; the right button is
            // hidden.
            tvStatus.setText("订单已经取消");
            tvStatusInfo.setText("感谢您对天天配送的支持");
            tvSubmitLeft.setVisibility(View.VISIBLE);
            tvSubmitLeft.setTextColor(Color.parseColor("#ff999999"));
            tvSubmitLeft.setBackground(getResources().getDrawable(R.drawable.shape_pay_cancel));
            tvSubmitLeft.setText("再来一单");
            tvSubmitLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getComeAgainData(orderid);
                }
            });
            tvSubmitRight.setVisibility(View.GONE);
        }
    }

   /* 再来一单*/

    private void getComeAgainData(String orderid) {
        // Reorder posts the order id with the shopid saved in SharedPreferUtils. On status "1" it
        // opens MainActivity with position 3 in the bundle; otherwise it toasts the msg and stays
        // on this screen.
        OkGo.<String>post(Constant.ORDER_TWO)
                .params("orderid", orderid)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 3);
                            startActivity(MainActivity.class, bundle);
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /*确认收货*/
    private void getSureReceipt(String orderid) {
        // Confirming receipt posts only the order id; success closes this screen and failure
        // toasts the server msg.
        OkGo.<String>post(Constant.REC_SURE)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            finish();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    // 取消订单
    private void getShowCancelDialog() {
        // The dialog opens only from the "01" and "02" cancel buttons. Confirm routes by flag:
        // "01" calls the unpaid cancel, and "02" calls the refund cancel when ispay is "1" and the
        // plain cancel otherwise; any other flag only dismisses. The dialog closes as soon as the
        // request is sent, not when the server answers.
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("您确定要取消该订单吗？")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (flag.equals("01")) {
                            getNoPayCancelOrder();
                        } else if (flag.equals("02")) {
                            if (ispay.equals("1")) {
                                getCancelRefund();
                            } else {
                                getCancelOrder();
                            }

                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /*取消订单退款*/
    private void getCancelRefund() {
        // Sends the order id with paymoney set to the stored amount. The reply is parsed as
        // WXPayRefundBean, but only its status and msg are read.
        OkGo.<String>post(Constant.GET_XCXPAY)
                .params("orderid", orderid)
                .params("paymoney",amount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WXPayRefundBean bean = new Gson().fromJson(response.body(), WXPayRefundBean.class);
                        if (bean.getStatus().equals("1")) {
                            finish();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /*直接取消订单*/
    private void getCancelOrder() {
        // Cancel path for a "02" order that is not marked paid; it posts only the order id.
        OkGo.<String>post(Constant.GET_ORDER_DEL)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            finish();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /*未支付订单取消*/
    private void getNoPayCancelOrder() {
        // Cancel path for a "01" order, which has not been paid yet; it posts only the order id.
        OkGo.<String>post(Constant.WEIXIN_NOPAY_CANCEL)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            finish();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /*倒计时*/
    private void setTimerCount(long paytime) {
        // paytime is in seconds and is turned into milliseconds, with one tick per second. For
        // paytime 90 the timer runs for 90000 ms, and a tick at 65000 ms reads 请在01:05内完成支付. When
        // the timer ends, or when paytime is zero or negative, only the info text changes to
        // cancelled; no request is sent and the buttons stay as they were set.
        if (paytime > 0) {
            timer = new CountDownTimer(paytime * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    tvStatusInfo.setText("请在" + getMillisecondsTimes(millisUntilFinished) + "内完成支付");
                }

                public void onFinish() {
                    tvStatusInfo.setText("订单已经取消");

                }
            };
            timer.start();
        } else {
            tvStatusInfo.setText("订单已经取消");
        }
    }

    /**
     * Turns remaining milliseconds into zero-padded minutes and seconds. For 125000 ms, the
     * minutes are 2 and the seconds are 5000 / 1000 = 5, which gives "02:05". Minutes do not wrap
     * at 60, so 3700000 ms gives 61. Leftover milliseconds are computed but never appended.
     */
    private String getMillisecondsTimes(long millisecond) {
        long minute = millisecond / 60000;//分
        long second = millisecond % 60000;
        long minSecond = second / 1000;
        long mill = millisecond % 1000;
        StringBuffer mTimes = new StringBuffer();
        if (minute >= 10) {
            mTimes.append(String.valueOf(minute) + ":");
        } else {
            mTimes.append("0" + String.valueOf(minute) + ":");
        }
        if (minSecond >= 10) {
            mTimes.append(String.valueOf(minSecond));
        } else {
            mTimes.append("0" + String.valueOf(minSecond));
        }
        return mTimes.toString();
    }

    @Override
    public void initData() {
        // Loads the order by the id read in initView. The fields set below must be assigned before
        // getOrderDetailHead is called, because its branches and click handlers read them.
        OkGo.<String>post(Constant.GET_ORDER_BYID)
                .params("orderid", orderid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderDetailsBean bean = new Gson().fromJson(response.body(), OrderDetailsBean.class);
                        if (bean.getStatus().equals("1")) {
                            // The goods list comes from the top-level goodsdata, while every other
                            // value is read from data.
                            confirmOrderRvAdapter = new OrderDetailRvAdapter(R.layout.item_corder_goods, bean.getGoodsdata());
                            rvOrder.setAdapter(confirmOrderRvAdapter);
                            tvGoodsNum.setText("共" + bean.getData().getTotalnum() + "件商品 小计 ");
                            tvMoney.setText("¥" + bean.getData().getAmount());
                            amount =bean.getData().getAmount();
                            ispay = bean.getData().getIspay();
                            postname = bean.getData().getPostname();
                            postmobile = bean.getData().getPostmobile();
                            isser = bean.getData().getIsser();
                            tvReceiveName.setText(bean.getData().getReceiver());
                            tvMobile.setText(bean.getData().getMobile());
                            tvReceiveAddress.setText(bean.getData().getShopaddress());
                            tvShopName.setText(bean.getData().getShopname());
                            // The courier rows depend on the server's saleflag, while the status
                            // head and the time rows depend on the intent flag, so the two can
                            // disagree.
                            if ("04".equals(bean.getData().getSaleflag())) {
                                tvPostName.setText(bean.getData().getPostname() + "  " + bean.getData().getPostmobile());
                                tvPostLine.setText(bean.getData().getLinename());
                                //显示配送信息
                                llPostLine.setVisibility(View.VISIBLE);
                                llPostName.setVisibility(View.VISIBLE);
                            } else {
                                //隐藏配送信息
                                llPostLine.setVisibility(View.GONE);
                                llPostName.setVisibility(View.GONE);
                            }
                            // needpaytime arrives as a string and is parsed into a long count of
                            // seconds for the countdown.
                            getOrderDetailHead(Long.valueOf(bean.getData().getNeedpaytime()));
                            // cutmoney is a string parsed as a double. "5.5" shows the discount
                            // row as -5.5, while "0" or a negative value hides the row.
                            if (Double.valueOf(bean.getData().getCutmoney()) > 0) {
                                rlFullSub.setVisibility(View.VISIBLE);
                                tvOrderdisMoney.setText("-" + bean.getData().getCutmoney());
                            } else {
                                rlFullSub.setVisibility(View.GONE);
                            }
                            // The time rows follow the intent flag. "01" and "02" hide pay time
                            // and finish time, "03" and "04" show pay time and pay type, and "05"
                            // shows pay time and finish time. Pay time text is written only when
                            // the timestamp is positive and is blanked otherwise; for "02" it is
                            // filled even though its row stays hidden.
                            if (flag.equals("01")) {
                                llPayTime.setVisibility(View.GONE);
                                llFinishTime.setVisibility(View.GONE);
                            } else if (flag.equals("02")) {
                                llPayTime.setVisibility(View.GONE);
                                llFinishTime.setVisibility(View.GONE);
                                if (bean.getData().getPaytime() > 0) {
                                    tvPayTime.setText(RxTimeTool.milliseconds2String(bean.getData().getPaytime()));
                                } else {
                                    tvPayTime.setText("");
                                }
                            } else if (flag.equals("03")) {
                                llPayTime.setVisibility(View.VISIBLE);
                                llFinishTime.setVisibility(View.GONE);
                                llPayType.setVisibility(View.VISIBLE);
                                if (bean.getData().getPaytime() > 0) {
                                    tvPayTime.setText(RxTimeTool.milliseconds2String(bean.getData().getPaytime()));
                                } else {
                                    tvPayTime.setText("");
                                }
                            } else if (flag.equals("04")) {
                                llPayTime.setVisibility(View.VISIBLE);
                                llFinishTime.setVisibility(View.GONE);
                                llPayType.setVisibility(View.VISIBLE);
                                if (bean.getData().getPaytime() > 0) {
                                    tvPayTime.setText(RxTimeTool.milliseconds2String(bean.getData().getPaytime()));
                                } else {
                                    tvPayTime.setText("");
                                }
                            } else if (flag.equals("05")) {
                                llPayTime.setVisibility(View.VISIBLE);
                                llFinishTime.setVisibility(View.VISIBLE);
                                // Finish time is formatted without the positive check that pay
                                // time uses.
                                tvOverTime.setText(RxTimeTool.milliseconds2String(bean.getData().getFinishtime()));
                                if (bean.getData().getPaytime() > 0) {
                                    tvPayTime.setText(RxTimeTool.milliseconds2String(bean.getData().getPaytime()));
                                } else {
                                    tvPayTime.setText("");
                                }
                            }
                            tvOrderNo.setText(bean.getData().getOrderno());
                            // ctime, like paytime and finishtime, is a millisecond timestamp
                            // formatted by RxTimeTool.
                            tvSubmitTime.setText(RxTimeTool.milliseconds2String(bean.getData().getCtime()));
                            tvMemo.setText(bean.getData().getMemo());
                            // isprint "0" means no paper receipt; any other value shows the print
                            // text.
                            if (bean.getData().getIsprint().equals("0")) {
                                tvIsPrint.setText("不需要打印纸质小票");
                            } else {
                                tvIsPrint.setText("打印纸质小票");
                            }
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick writes to the info view after the screen is
        // destroyed. timer stays null for orders that never started one.
        if (timer != null) {
            timer.cancel();
        }
    }
}
