/*
 * Shows the coupons a shop can collect as a paged list, with a banner image above it, and supports
 * pull-to-refresh and load-more through SmartRefreshLayout. initData puts the status view into
 * loading, then requests page 1 of the list and the banner image. getCouponListData replaces the
 * list on page 1 and appends to it on later pages. The list object itself is shared with the
 * adapter, so the adapter shows whatever the list holds. Tapping the collect button on a row whose
 * recflag is "0" calls getCollectCoupon, which on success reloads page 1. The field pageCurrent
 * tracks the page for refresh and load-more, while the request method's callbacks read their own
 * page parameter.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.CouponCollectRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.CouponListBean;
import com.zk.tiantaindeliveryclient.bean.CouponsImgBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心
 */
public class CouponCollectionActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.srl_coupon)
    SmartRefreshLayout srlCoupon;
    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    /**
     * Wraps the srl_coupon layout and switches it between loading, content, empty and error views;
     * only responses for page 1 change it.
     */
    private StatusView statusView;
    /**
     * Last page requested; load-more raises it by one (two load-mores after a refresh make it 3),
     * while refresh and a successful collect set it back to 1.
     */
    private int pageCurrent = 1;
    /**
     * Sent as pageSize on every list request, so each page asks for 10 coupons.
     */
    private int pageSize = 10;//pageSize一页的数量

    /**
     * The same list instance is passed to every adapter built here, so appending to it and calling
     * notifyDataSetChanged updates the rows. Click handlers index into it by adapter position.
     */
    private List<CouponListBean.DataBean> couponLists = new ArrayList<>();
    /**
     * Stays null until the first successful response with data, and is replaced by a new instance
     * on every page-1 response.
     */
    private CouponCollectRvAdapter couponCollectRvAdapter;

    @Override
    public void initView() {
        tvTitle.setText("领券中心");
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        // The Material refresh header cycles through three colour resources, and the classic
        // footer shows the load-more state.
        srlCoupon.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.colorRed, R.color.colorGreen, R.color.colorBlue));
        srlCoupon.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        // The status views cover the refresh layout's area. Both retry listeners rerun initData,
        // which starts the page-1 and banner requests again. The empty view's retry button is
        // hidden, so only the error retry is reachable.
        statusView = StatusView.init(this, R.id.srl_coupon);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                }).showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                }).build());
        statusView.showLoadingView();
        getCouponListData(1);
        getCouponsImg();
    }

    //获取优惠卷列表数据
    private void getCouponListData(int pageCurrent) {
        OkGo.<String>post(Constant.DEPT_COUPONS_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CouponListBean couponListBean = new Gson().fromJson(response.body(), CouponListBean.class);
                        // Here the code is compared as a number. Any other code shows the server
                        // message and leaves both the list and the status view unchanged.
                        if (couponListBean.getCode() == 200) {
                            // A page-1 response drops every previously loaded item and installs a
                            // fresh adapter, including when the response holds no data and the
                            // list ends up empty.
                            if (pageCurrent == 1) {
                                if (couponListBean.getData() == null || couponListBean.getData().size() < 1) {
                                    statusView.showEmptyView();
                                } else {
                                    statusView.showContentView();
                                }
                                couponLists.clear();
                                if (couponListBean.getData() != null) {
                                    couponLists.addAll(couponListBean.getData());
                                }
                                couponCollectRvAdapter = new CouponCollectRvAdapter(R.layout.item_coupon_collect, couponLists);
                                rvCoupon.setAdapter(couponCollectRvAdapter);
                            } else if (couponListBean.getData() != null) {
                                // Later pages are appended in place; one without data adds
                                // nothing. An adapter is built here only if no page-1 response
                                // has produced one yet.
                                if (couponCollectRvAdapter != null) {
                                    couponLists.addAll(couponListBean.getData());
                                    couponCollectRvAdapter.notifyDataSetChanged();
                                } else {
                                    couponLists.addAll(couponListBean.getData());
                                    couponCollectRvAdapter = new CouponCollectRvAdapter(R.layout.item_coupon_collect, couponLists);
                                    rvCoupon.setAdapter(couponCollectRvAdapter);
                                }
                            }

                            // The listener is set again after each successful response because a
                            // page-1 response replaces the adapter.
                            couponCollectRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (view.getId() == R.id.tv_collect) {
                                        // Only a recflag of exactly "0" starts a collect request;
                                        // taps on rows with any other value do nothing.
                                        if (couponLists.get(position).getRecflag().equals("0")) {
                                            getCollectCoupon(couponLists.get(position).getTypeid());
                                        }
                                    } else if (view.getId() == R.id.tv_rule) {
                                        // Looks up the tapped row's detail text and arrow.
                                        // Toggling the detail text between visible and gone, and
                                        // swapping the arrow icon to match, expands or collapses
                                        // the rule text in place.
                                        TextView tvDetails = (TextView) couponCollectRvAdapter.getViewByPosition(rvCoupon, position, R.id.tv_details);
                                        ImageView ivRightArrow = (ImageView) couponCollectRvAdapter.getViewByPosition(rvCoupon, position, R.id.iv_right_arrow);
                                        if (tvDetails.getVisibility() == View.VISIBLE) {
                                            tvDetails.setVisibility(View.GONE);
                                            ivRightArrow.setImageResource(R.mipmap.icon_right_arrow);
                                        } else {
                                            tvDetails.setVisibility(View.VISIBLE);
                                            ivRightArrow.setImageResource(R.mipmap.icon_down_arrow);
                                        }
                                    }
                                }
                            });
                        } else {
                            RxToast.error(couponListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base callback's own error handling, only a failed page 1
                        // switches to the error view; a failed later page leaves the loaded rows
                        // showing.
                        super.onError(response);
                        if (pageCurrent == 1) {
                            statusView.showErrorView();
                        }
                    }
                });
    }


    //领取优惠券
    private void getCollectCoupon(String typeId) {
        OkGo.<String>post(Constant.COUPON_COLLECT_URL)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("typeid", typeId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            RxToast.success("领取成功");
                            pageCurrent = 1;
                            getCouponListData(pageCurrent);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void initEvent() {
        // Load-more raises the field and requests that page, and refresh requests page 1. Both
        // close their indicator after a fixed 1000 ms, whether or not the response has arrived.
        srlCoupon.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageCurrent += 1;
                getCouponListData(pageCurrent);
                srlCoupon.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getCouponListData(pageCurrent);
                srlCoupon.finishRefresh(1000);
            }
        });
        tvMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCouponActivity.class);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取领券中心图片
    private void getCouponsImg() {
        OkGo.<String>post(Constant.COUPONSIMG_URL).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CouponsImgBean couponsImgBean = new Gson().fromJson(response.body(), CouponsImgBean.class);
                if (couponsImgBean.getStatus().equals("1")) {
                    GlideUtils.with(CouponCollectionActivity.this).displayImage(couponsImgBean.getCouponsimg(), ivCoupon);
                } else {
                    RxToast.error(couponsImgBean.getMsg());
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_collection;
    }
}
