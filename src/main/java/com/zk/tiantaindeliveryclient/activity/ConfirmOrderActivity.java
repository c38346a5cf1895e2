/*
 * Confirms a cart order for one supplier before payment. On start it posts the stored shopid with
 * the skuIds and supplierid extras to ORDER_SURE_LIST. From the reply it fills the shop, supplier,
 * item list, shipping fee, discount rows and total, and it keeps orderid, amount and any default
 * coupon. The coupon row only gets a listener when a coupon exists; tapping it opens
 * SelectCouponActivity, whose result replaces couponsid and recomputes finalAmount. Submit posts
 * orderid, skuIds, couponsid, the print flag and the memo to ADD_GOODS_ORDER. On status "1" it
 * opens SelectPayModeActivity with orderid and finalAmount.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.ConfirmOrderRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.ConfirmOrderBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

import java.math.BigDecimal;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.rv_order)
    MyRecyclerView rvOrder;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.tv_orderdis_money)
    TextView tvOrderdisMoney;
    @BindView(R.id.rl_full_sub)
    RelativeLayout rlFullSub;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_discount_give)
    TextView tvDiscountGive;
    @BindView(R.id.rl_full_give)
    RelativeLayout rlFullGive;
    @BindView(R.id.cb_is_print)
    CheckBox cbIsPrint;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_final_money)
    TextView tvFinalMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;

    /**
     * Passed in by the caller. It is sent as carids when loading and as ids when submitting.
     */
    private String skuIds;
    private String supplierid;
    private ConfirmOrderRvAdapter confirmOrderRvAdapter;
    /**
     * Set only from the order-info reply. The coupon picker and submit both read it, so it is
     * still unset until that reply arrives.
     */
    private String orderid;
    /**
     * Empty until the reply supplies a default coupon or the picker returns one. Submit always
     * sends the current value.
     */
    private String couponsid="";
    /**
     * Value of the coupon returned by the picker, subtracted in onActivityResult.
     */
    private String money="";
    /**
     * Total shown on screen and handed to the payment screen. It starts equal to amount and
     * changes only when a coupon is picked.
     */
    private String finalAmount;
    /**
     * Server total as loaded. It never changes afterwards, so each coupon recalculation starts
     * from it.
     */
    private String amount;
    private String datacount;
    /**
     * Starts at "1" and only changes when the checkbox is toggled, so an untouched box always
     * submits "1".
     */
    private String isprint="1";
    /**
     * Value of the coupon the server applied by default, or "0" when there is none. The
     * recalculation adds it back.
     */
    private String cutMoney="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("确认订单");
        skuIds = getIntent().getStringExtra("skuIds");
        supplierid = getIntent().getStringExtra("supplierid");
        // Vertical scrolling of the list itself is turned off, so the items do not scroll
        // independently of the page.
        rvOrder.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        cbIsPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isprint="1";
                }else{
                    isprint="0";
                }
            }
        });
    }

    @Override
    public void initData() {
        getOrderInfo();
    }

    /**
     * getOrderInfo接口（商品勾选后确认订单页面接口）
     */
    private void getOrderInfo() {
        // Sends the shopid saved in SharedPreferUtils along with the cart ids and supplier.
        OkGo.<String>post(Constant.ORDER_SURE_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("carids", skuIds)
                .params("supplierid", supplierid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ConfirmOrderBean confirmOrderBean = new Gson().fromJson(response.body(), ConfirmOrderBean.class);
                        // Any status other than "1" shows the message and closes the screen.
                        if(confirmOrderBean.getStatus().equals("1")){
                            tvShopname.setText(confirmOrderBean.getShop().getShopname());
                            tvContact.setText(confirmOrderBean.getShop().getMobile());
                            tvAddress.setText(confirmOrderBean.getShop().getShopaddress());
                            orderid = confirmOrderBean.getOrderid();
                            tvSupplierName.setText(confirmOrderBean.getSuppliername());
                            tvPostTime.setText(confirmOrderBean.getDayposttime());
                            confirmOrderRvAdapter = new ConfirmOrderRvAdapter(R.layout.item_corder_goods, confirmOrderBean.getData());
                            rvOrder.setAdapter(confirmOrderRvAdapter);
                            amount=confirmOrderBean.getAmount();
                            // If no coupon is picked, submit and payment use this server amount
                            // unchanged.
                            finalAmount=confirmOrderBean.getAmount();
                            tvFinalMoney.setText("¥"+confirmOrderBean.getAmount());
                            // When isfirst is "0" the code uses freemoney and postmoney, and for
                            // any other value the f-prefixed pair. Shipping is free once
                            // goodsamount reaches the threshold: with a threshold of 100,
                            // goodsamount 80 shows the post money while 100 shows "¥ 0.00". The
                            // fee is only displayed here and is not added to finalAmount.
                            if(confirmOrderBean.getIsfirst().equals("0")){
                                if(Double.parseDouble(confirmOrderBean.getGoodsamount())>=Double.parseDouble(confirmOrderBean.getFreemoney())){
                                    tvShipping.setText("¥ 0.00");
                                }else{
                                    tvShipping.setText("¥ "+confirmOrderBean.getPostmoney());
                                }
                            }else{
                                if(Double.parseDouble(confirmOrderBean.getGoodsamount())>=Double.parseDouble(confirmOrderBean.getFfreemoney())){
                                    tvShipping.setText("¥ 0.00");
                                }else{
                                    tvShipping.setText("¥ "+confirmOrderBean.getFpostmoney());
                                }
                            }

                            // The full-reduction row is shown only when iscut is "1".
                            if(confirmOrderBean.getIscut().equals("1")){
                                rlFullSub.setVisibility(View.VISIBLE);
                                tvOrderdisMoney.setText("-¥"+confirmOrderBean.getCutmoney());
                                datacount=confirmOrderBean.getCoumoney();
                            }else{
                                rlFullSub.setVisibility(View.GONE);
                            }
                            // When iscoupons is "0" no listener is attached, so tapping the coupon
                            // row does nothing and couponsid stays empty.
                            if(confirmOrderBean.getIscoupons().equals("0")){
                                tvDiscountMoney.setText("暂无优惠券");
                            }else{
                                cutMoney = confirmOrderBean.getCoumoney();
                                tvDiscountMoney.setText("-¥"+confirmOrderBean.getCoumoney());
                                couponsid = confirmOrderBean.getCouponsid();
                                rlCoupon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(ConfirmOrderActivity.this,SelectCouponActivity.class);
                                        intent.putExtra("orderid", orderid);
                                        // 1022 is the request code that onActivityResult checks
                                        // for.
                                        startActivityForResult(intent,1022);
                                    }
                                });
                            }
                        }else{
                            RxToast.info(confirmOrderBean.getMsg());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                getAddGoodsOrder();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * getAddGoodsOrder接口（确认订单提交按钮）
     */
    private void getAddGoodsOrder() {
        // The dialog is closed at the start of onSuccess.
        startProgressDialog();
        OkGo.<String>post(Constant.ADD_GOODS_ORDER)
                .params("orderid", orderid)
                .params("ids", skuIds)
                .params("couponsid", couponsid)
                .params("isprint", isprint)
                .params("memo", etMemo.getText().toString())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if(commonBean.getStatus().equals("1")){
                            // The payment screen gets finalAmount, which includes any coupon
                            // picked on this screen.
                            Bundle bundle=new Bundle();
                            bundle.putString("orderid",orderid);
                            bundle.putString("amount",finalAmount);
                            startActivity(SelectPayModeActivity.class,bundle);
                        }else{
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other request code leaves the coupon and the total unchanged.
        if (resultCode==RESULT_OK&&requestCode==1022){
            // Replaces the default coupon, so submit sends the picked one.
            couponsid = data.getStringExtra("couponsid");
            money = data.getStringExtra("money");
            // The code treats amount as already net of the load-time coupon, so cutMoney is added
            // back before the new coupon is subtracted, in exact decimals. For example, 100 + 10 - 15
            // gives "95.0". Because amount and cutMoney never change, repeated picks all start from
            // the same base.
            finalAmount = String.valueOf(new BigDecimal(amount).add(new BigDecimal(cutMoney)).subtract(new BigDecimal(money)).doubleValue());
            tvDiscountMoney.setText("-¥"+money);
            tvFinalMoney.setText("¥"+finalAmount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

}
