/*
 * Shows the coupons that can be used on one order and hands the chosen one back to the screen that
 * opened it. initView takes the order id from the launching intent and gives the list a vertical
 * layout. initData posts that id to the coupon endpoint and, only on status "1", fills the list
 * and makes each item's child click return that coupon. The tv_my_coupon view returns a result
 * with no coupon instead. Every exit reuses the launching intent as the result, with RESULT_OK.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.CouponSelectRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.OrderCouponBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

public class SelectCouponActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    private CouponSelectRvAdapter couponSelectRvAdapter;

    /**
     * initView replaces this with the launching intent's "orderid" extra, which is null when that
     * extra is absent; initData sends whatever is here.
     */
    private String orderid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // initData reads orderid when it builds the request, so this field has to be set before
        // that.
        orderid = getIntent().getStringExtra("orderid");
        tvTitle.setText("选择优惠券");
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        OkGo.<String>post(Constant.GET_ORDER_COUPONS)
                .params("orderid", orderid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderCouponBean orderCouponBean = new Gson().fromJson(response.body(), OrderCouponBean.class);
                        // Only status "1" builds the adapter; any other status shows the server's
                        // message and leaves the list with no adapter and no click handling.
                        if (orderCouponBean.getStatus().equals("1")) {
                            couponSelectRvAdapter = new CouponSelectRvAdapter(R.layout.item_mycoupon_select_collect, orderCouponBean.getData());
                            rvCoupon.setAdapter(couponSelectRvAdapter);
                            couponSelectRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The result is the launching intent itself, so the caller
                                    // also gets back the "orderid" extra it sent, next to the two
                                    // new extras.
                                    Intent intent = getIntent();
                                    // position indexes the same data list that was given to the
                                    // adapter, so it picks the coupon in the row whose child was
                                    // clicked.
                                    intent.putExtra("couponsid",orderCouponBean.getData().get(position).getCouponsid());
                                    intent.putExtra("money",orderCouponBean.getData().get(position).getMoney());
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            });
                        } else {
                            RxToast.error(orderCouponBean.getMsg());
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

        tvMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // An empty coupon id with money "0" tells the caller that no coupon is applied,
                // through the same RESULT_OK path as a real choice.
                intent.putExtra("couponsid","");
                intent.putExtra("money","0");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
}
