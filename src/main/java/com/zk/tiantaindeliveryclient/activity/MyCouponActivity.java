/*
 * Shows the stored shop's coupons as a paged list with pull-to-refresh and load-more. initView
 * sets the title and a vertical list. initData sets up the loading, empty and error overlay over
 * the refresh layout and asks for page 1. initEvent sends the back button, refresh and load-more
 * gestures into the same request method. Each request posts the shop id, the page and the page
 * size to the coupon list endpoint; the reply handler rebuilds the list and adapter on page 1 and
 * appends on later pages. statusView is created in initData and the reply handlers use it, so
 * initData must run before any request is sent.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.CouponMyRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CouponMyListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivityImp {

    /**
     * Overlay over srl_my_coupon that switches between loading, content, empty and error; a new
     * one is built on every initData call, retry taps included.
     */
    private StatusView statusView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_coupon)
    RecyclerView rvMyCoupon;
    @BindView(R.id.srl_my_coupon)
    SmartRefreshLayout srlMyCoupon;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    /**
     * Rows asked for per page, sent as pageSize on every request; unlike the team screen, no check
     * here uses it to turn load-more off.
     */
    private int pageSize=10;
    /**
     * Rows shown so far, in page order; handed to each adapter this class builds, and cleared only
     * when a page-1 reply succeeds.
     */
    private List<CouponMyListBean.DataBean> myCouponLists = new ArrayList<>();
    /**
     * Page used by load-more. Pull-to-refresh and initData reset it to 1.
     */
    private int pageCurrent = 1;
    /**
     * Null until the first successful reply binds one; every successful page-1 reply replaces it
     * with a new instance.
     */
    private CouponMyRvAdapter couponMyRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的优惠券");
        rvMyCoupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // Rebuilt on each call, so the retry buttons, which call initData again, also rebuild the
        // overlay before reloading.
        statusView = StatusView.init(this, R.id.srl_my_coupon);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .build());
        statusView.showLoadingView();
        // The first load and every retry start paging again at page 1.
        pageCurrent = 1;
        getMyCouponData(1);
    }

    /**
     * page is final, so both handlers check the page this request asked for and not pageCurrent,
     * which may have moved on. Example: load-more sends page 2, then a refresh resets pageCurrent
     * to 1; the page-2 reply still takes the append branch.
     */
    private void getMyCouponData(final int page) {
        OkGo.<String>post(Constant.MY_COUPONS_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("pageCurrent", page)
                .params("pageSize", pageSize)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CouponMyListBean couponMyListBean = new Gson().fromJson(response.body(), CouponMyListBean.class);
                        // Any code other than 200 only shows the server message in a toast and
                        // leaves the rows and the overlay as they were.
                        if (couponMyListBean.getCode() == 200) {
                            if (page == 1) {
                                // The content view needs at least one row; a null or empty list on
                                // page 1 shows the empty view instead.
                                if (couponMyListBean.getData() != null && couponMyListBean.getData().size() >= 1) {
                                    statusView.showContentView();
                                } else {
                                    statusView.showEmptyView();
                                }
                                // Cleared and rebound even when the data is empty, so a refresh
                                // that returns nothing also removes rows loaded from earlier
                                // pages.
                                myCouponLists.clear();
                                if (couponMyListBean.getData() != null) {
                                    myCouponLists.addAll(couponMyListBean.getData());
                                }
                                couponMyRvAdapter = new CouponMyRvAdapter(R.layout.item_mycoupon_collect, myCouponLists);
                                rvMyCoupon.setAdapter(couponMyRvAdapter);
                            } else if (couponMyListBean.getData() != null) {
                                statusView.showContentView();
                                // A later page without data adds nothing. The adapter is still
                                // null if a later page arrives before any page-1 response has
                                // bound one.
                                if (couponMyRvAdapter != null) {
                                    myCouponLists.addAll(couponMyListBean.getData());
                                    couponMyRvAdapter.notifyDataSetChanged();
                                }else {
                                    myCouponLists.addAll(couponMyListBean.getData());
                                    couponMyRvAdapter = new CouponMyRvAdapter(R.layout.item_mycoupon_collect, myCouponLists);
                                    rvMyCoupon.setAdapter(couponMyRvAdapter);
                                }
                            }
                        } else {
                            RxToast.error(couponMyListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed later page keeps its rows and overlay; only a failed page 1
                        // shows the error view, whose retry button reruns initData.
                        if (page == 1) {
                            statusView.showErrorView();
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
        srlMyCoupon.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so if that page fails it is not asked for again;
                // the next load-more asks for the page after it.
                pageCurrent++;
                getMyCouponData(pageCurrent);
                // Closes the footer 1000 ms later without waiting for the reply.
                srlMyCoupon.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so that the first load-more after a refresh asks for page 2.
                pageCurrent = 1;
                getMyCouponData(pageCurrent);
                srlMyCoupon.finishRefresh(1000);
            }
        });

    }
}
