/*
 * Loads one after-sales order by the "id" extra and fills the details screen from the reply. The
 * goods rows feed both the list adapter and the item and money totals. The receiver, shop and
 * request fields are copied into text views. A chain of string flags decides the status text and
 * whether a refund amount is shown. There is one request with no retry, and only a status of "1"
 * updates the views.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.OrderDetailRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.RefundDetailBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

import java.math.BigDecimal;

public class RefundOrderDetailsActivity extends BaseActivityImp {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.iv_confirm_order)
    ImageView ivConfirmOrder;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_order)
    MyRecyclerView rvOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    /**
     * Order id from the launching intent, sent as orderid. It is null if the extra is absent.
     */
    private String id;
    /**
     * Built on the sergoodsdata rows on each successful reply.
     */
    private OrderDetailRvAdapter confirmOrderRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order_details;
    }

    @Override
    public void initView() {
        // RefundActivity puts the tapped row's orderid under this key.
        id = getIntent().getStringExtra("id");

        tvTitle.setText("退款详情");
        // Vertical scrolling is turned off in the layout manager, so the goods list does not
        // scroll by itself.
        rvOrder.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // A failed request changes no views in this class, and nothing here sends it again.
        OkGo.<String>post(Constant.GET_ORDER_BYID)
                .params("orderid", id)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        RefundDetailBean orderDetailBean = gson.fromJson(response.body(), RefundDetailBean.class);
                        // Only the string status "1" fills the screen. Any other value shows the
                        // server's msg as an error toast.
                        if (orderDetailBean.getStatus().equals("1")) {
                            confirmOrderRvAdapter = new OrderDetailRvAdapter(R.layout.item_corder_goods,
                                    orderDetailBean.getSergoodsdata());
                            rvOrder.setAdapter(confirmOrderRvAdapter);
                            // Totals are computed here from the goods rows. For example, 2 items
                            // at 3.5 plus 1 at 10 gives a count of 3 and "¥17.0". The double sum is
                            // rounded half-up to cents, so 5 at 0.07 shows "¥0.35".
                            double totalMoney = 0;
                            int totalNum = 0;
                            // An empty goods list leaves both totals at zero, so the line reads 0
                            // items and "¥0.0".
                            for (int i = 0; i < orderDetailBean.getSergoodsdata().size(); i++) {
                                totalNum += orderDetailBean.getSergoodsdata().get(i).getNum();
                                totalMoney += orderDetailBean.getSergoodsdata().get(i).getNum() * orderDetailBean
                                        .getSergoodsdata().get(i).getPrice();
                            }

                            tvGoodsNum.setText("共" + totalNum + "件商品 小计: ");
                            // doubleValue drops trailing zeros after rounding, so 12.50 shows as
                            // "¥12.5", not with two decimals.
                            tvMoney.setText("¥" + BigDecimal.valueOf(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            tvReceiveName.setText(orderDetailBean.getData().getReceiver());
                            tvMobile.setText(orderDetailBean.getData().getMobile());
                            tvReceiveAddress.setText(orderDetailBean.getData().getShopaddress());
                            tvShopName.setText(orderDetailBean.getData().getShopname());
                            // The order number shown is the service request's serid, not the
                            // orderid used to fetch it.
                            tvOrderNo.setText(orderDetailBean.getService().getSerid());
                            // The request's own ctime, treated as milliseconds since the epoch and
                            // formatted with RxTimeTool's default pattern.
                            tvSubmitTime.setText(RxTimeTool.milliseconds2String(orderDetailBean.getService().getCtime()));
                            tvMemo.setText(orderDetailBean.getService().getMemo());
                            tvStyle.setText(orderDetailBean.getService().getReason());
                            // Only the exact string "1" picks the first return-method text. Every
                            // other value picks the second.
                            if (orderDetailBean.getData().getIsotherpost().equals("1")) {
                                tvPostName.setText("待寄回");
                            } else {
                                tvPostName.setText("上门取件");
                            }
                            // Status is chosen by checkflag "0", "1" or "2". Under "2", finishflag
                            // "1" shows a completed text with backmoney, and finishflag "0" goes
                            // on to backtype. Flag values outside these branches leave tvStatus
                            // and tvRefundMoney as the layout set them. tvRefundMoney is set only
                            // on the "0" branch and where an amount is shown.
                            if (orderDetailBean.getService().getCheckflag().equals("0")) {
                                tvStatus.setText("待处理");
                                tvRefundMoney.setText("待商家处理");

                            } else if (orderDetailBean.getService().getCheckflag().equals("1")) {
                                tvStatus.setText("已驳回");
                            } else if (orderDetailBean.getService().getCheckflag().equals("2")) {
                                if (orderDetailBean.getService().getFinishflag().equals("1")) {
                                    tvStatus.setText("已完成");
                                    tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                } else if (orderDetailBean.getService().getFinishflag().equals("0")) {
                                    // backtype "0" goes straight to ispay. backtype "1" first
                                    // needs isback "1" before ispay is checked, and isback "0"
                                    // shows a waiting text with no amount.
                                    if (orderDetailBean.getService().getBacktype().equals("0")) {
                                        // ispay "0" and "1" give the same text and amount. ispay
                                        // "2" gives the same completed text as finishflag "1".
                                        if (orderDetailBean.getService().getIspay().equals("0")) {
                                            tvStatus.setText("退款中");
                                            tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                        } else if (orderDetailBean.getService().getIspay().equals("1")) {
                                            tvStatus.setText("退款中");
                                            tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                        } else if (orderDetailBean.getService().getIspay().equals("2")) {
                                            tvStatus.setText("已完成");
                                            tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                        }
                                    } else if (orderDetailBean.getService().getBacktype().equals("1")) {
                                        if (orderDetailBean.getService().getIsback().equals("0")) {
                                            tvStatus.setText("待取回");
                                        } else if (orderDetailBean.getService().getIsback().equals("1")) {
                                            if (orderDetailBean.getService().getIspay().equals("0")) {
                                                tvStatus.setText("退款中");
                                                tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                            } else if (orderDetailBean.getService().getIspay().equals("1")) {
                                                tvStatus.setText("退款中");
                                                tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                            } else if (orderDetailBean.getService().getIspay().equals("2")) {
                                                tvStatus.setText("已完成");
                                                tvRefundMoney.setText("￥" + orderDetailBean.getService().getBackmoney());
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            RxToast.error(orderDetailBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }
}
