/*
 * Shows a paged list of after-sales orders for the shop id kept in shared preferences, and opens
 * the details screen for a tapped row. initData sets up a status view over the refresh layout and
 * asks for page 1. Pull-to-refresh and both retry buttons restart at page 1, and load-more asks
 * for the next page. Every request goes through getOrderData, whose reply either replaces the list
 * (page 1) or appends to it. The pageCurrent field, orderLists and refundAdapter are shared
 * between these paths.
 */
package com.zk.tiantaindeliveryclient.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.RefundOrderRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.RefundOrderBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;

public class RefundActivity extends BaseActivityImp {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;
    @BindView(R.id.srl_refund)
    SmartRefreshLayout srlRefund;
    private StatusView statusView;
    /**
     * Rows asked for per page, sent as pageSize on every request.
     */
    private int pageSize = 10;
    /**
     * Page most recently asked for. Refresh and both retry buttons reset it to 1, and each
     * load-more raises it by one before calling getOrderData.
     */
    private int pageCurrent = 1;
    /**
     * Null until a reply brings data. A page 1 reply always builds a new one, and a later page
     * builds one only if it is still null.
     */
    private RefundOrderRvAdapter refundAdapter;
    /**
     * Backing list given to every adapter built here, so appending to it and calling
     * notifyDataSetChanged shows new rows. The click handlers also read order ids from it by
     * position.
     */
    private ArrayList<RefundOrderBean.DataBean> orderLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {
        tvTitle.setText("售后");
        rvRefund.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        // Both retry buttons restart from page 1, so a retry after an error or an empty first page
        // reloads the list from the start.
        statusView = StatusView.init(this, R.id.srl_refund);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)//显示错误重试
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageCurrent = 1;
                        getOrderData(pageCurrent);
                    }
                })
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageCurrent = 1;
                        getOrderData(pageCurrent);
                    }
                })
                .build());
        // The loading view is shown only here. The reply switches to the content or empty view, a
        // failed first page to the error view.
        statusView.showLoadingView();
        getOrderData(pageCurrent);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srlRefund.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent, so the reply takes the
                // append path for later pages.
                pageCurrent++;
                getOrderData(pageCurrent);
                // The footer closes after a fixed 1000 ms delay, not when the reply arrives.
                srlRefund.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getOrderData(pageCurrent);
                // As with load-more, the header closes after 1000 ms whether or not page 1 has
                // come back.
                srlRefund.finishRefresh(1000);
            }
        });
    }

    /**
     * Posts the page, the page size and the stored shop id, then applies the reply on success. The
     * parameter hides the field, so the callback tests the page this request was for. For example,
     * if a load-more raises the field to 3 before a page 1 reply arrives, that reply still takes
     * the page 1 path.
     */
    private void getOrderData(int pageCurrent) {
        OkGo.<String>post(Constant.GET_ORDER_SERLIST)
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        RefundOrderBean refundOrderBean = gson.fromJson(response.body(), RefundOrderBean.class);
                        // Any code other than the string "200" only shows the server's msg as an
                        // error toast and leaves the list as it was.
                        if (refundOrderBean.getCode().equals("200")) {
                            // Page 1 replaces the list contents and sets a fresh adapter. If its
                            // data is missing or empty, the empty view is shown and the list keeps
                            // what it held.
                            if (pageCurrent == 1) {
                                if (refundOrderBean.getData() == null || refundOrderBean.getData().size() < 1) {
                                    statusView.showEmptyView();
                                } else {
                                    statusView.showContentView();
                                    orderLists.clear();
                                    orderLists.addAll(refundOrderBean.getData());
                                    refundAdapter = new RefundOrderRvAdapter(R.layout.item_refund_order,
                                            orderLists);
                                    rvRefund.setAdapter(refundAdapter);
                                }
                            } else if (refundOrderBean.getData() != null) {
                                // A later page without data adds nothing. If page 1 was empty, the
                                // adapter is created here.
                                statusView.showContentView();
                                if (refundAdapter != null) {
                                    orderLists.addAll(refundOrderBean.getData());
                                    refundAdapter.notifyDataSetChanged();
                                } else {
                                    orderLists.addAll(refundOrderBean.getData());
                                    refundAdapter = new RefundOrderRvAdapter(R.layout.item_refund_order,
                                            orderLists);
                                    rvRefund.setAdapter(refundAdapter);
                                }

                            }
                        } else {
                            RxToast.error(refundOrderBean.getMsg());
                        }
                        // Click listeners are set again after every reply once an adapter exists,
                        // so a newly built adapter also gets them. A row click and a child view
                        // click both open the details screen with that row's orderid under the key
                        // "id". For example, position 0 maps to the first element of orderLists.
                        if(refundAdapter!=null){
                            refundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", orderLists.get(position).getOrderid());
                                    startActivity(RefundOrderDetailsActivity.class, bundle);
                                }
                            });
                           refundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                               @Override
                               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                   Bundle bundle = new Bundle();
                                   bundle.putString("id", orderLists.get(position).getOrderid());
                                   startActivity(RefundOrderDetailsActivity.class, bundle);
                               }
                           });
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed first page brings up the error view, whose retry reloads
                        // page 1. A failed later page leaves the rows already shown in place.
                        if (pageCurrent == 1) {
                            statusView.showErrorView();
                        }
                    }
                });
    }
}
