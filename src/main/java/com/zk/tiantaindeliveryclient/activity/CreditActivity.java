/*
 * Shows the shop's credit orders in a paged list with pull-to-refresh and load-more. initData
 * resets to page 1, re-enables load-more and calls getCreditData. getCreditData replaces the list
 * on page 1 and appends on later pages, and it turns load-more off once a page returns fewer than
 * pageSize orders. When a later page fails, the page field is stepped back so that the next
 * load-more asks for the same page again. Tapping a row opens the order details. The row's left
 * button reorders through getComeAgainData, and its right button launches a WeChat mini program
 * page for the order.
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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.CreditRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.OrderListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.utils.Utils;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;

/**
 * 赊账订单界面
 */
public class CreditActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_credit)
    RecyclerView rvCredit;
    @BindView(R.id.srl_credit)
    SmartRefreshLayout srlCredit;
    /**
     * Read once in initView and used by getComeAgainData; getCreditData reads the preference again
     * on each request.
     */
    private String shopid;
    /**
     * Also the load-more threshold: a page of exactly 20 orders keeps load-more on, and a page of
     * 7 turns it off.
     */
    private int pageSize = 20; //    字段名称 说明 pageSize  一页的数量  pageCurrent  当前的页数：如第一页
    private int pageCurrent = 1;
    /**
     * Shared by reference with every adapter built here, so appended orders appear after
     * notifyDataSetChanged. The row handlers look up orders in it by position.
     */
    private ArrayList<OrderListBean.DataBean> orderLists = new ArrayList<>();
    private CreditRvAdapter creditRvAdapter ;
    private StatusView   statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("赊账订单");
        shopid = SharedPreferUtils.getInstance().get(this, "shopid");
        rvCredit.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // Both retry listeners rerun initData, which also resets the page to 1 and re-enables
        // load-more before requesting again.
        statusView = StatusView.init(this, R.id.srl_credit);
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
        pageCurrent = 1;
        srlCredit.setEnableLoadMore(true);
        getCreditData(pageCurrent);
    }

    /**
     * The parameter shadows the field. The success path checks the field to decide whether to
     * treat the response as page 1, while the rollback code in both failure paths uses the
     * parameter.
     */
    private void getCreditData(int pageCurrent) {

        OkGo.<String>post(Constant.ORDER_NOPAY_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderListBean orderListBean = new Gson().fromJson(response.body(), OrderListBean.class);
                        // Here the code is compared as the string "200".
                        if (orderListBean.getCode().equals("200")) {
                            if (CreditActivity.this.pageCurrent == 1) {
                                // An empty page 1 only shows the empty view; orderLists and the
                                // adapter keep whatever they held before.
                                if (orderListBean.getData() == null || orderListBean.getData().size() < 1) {
                                    statusView.showEmptyView();
                                } else {
                                    statusView.showContentView();
                                    srlCredit.setEnableLoadMore(orderListBean.getData().size() == pageSize);
                                    orderLists.clear();
                                    orderLists.addAll(orderListBean.getData());
                                    creditRvAdapter = new CreditRvAdapter(R.layout.item_my_order, orderLists);
                                    rvCredit.setAdapter(creditRvAdapter);
                                }
                            } else if (orderListBean.getData() != null) {
                                statusView.showContentView();
                                // As on page 1, load-more stays on only while pages come back
                                // full, so a short page ends it.
                                srlCredit.finishLoadMore(true);
                                srlCredit.setEnableLoadMore(orderListBean.getData().size() == pageSize);
                                if (creditRvAdapter != null) {
                                    orderLists.addAll(orderListBean.getData());
                                    creditRvAdapter.notifyDataSetChanged();
                                } else {
                                    orderLists.addAll(orderListBean.getData());
                                    creditRvAdapter = new CreditRvAdapter(R.layout.item_my_order, orderLists);
                                    rvCredit.setAdapter(creditRvAdapter);
                                }
                            }
                        } else {
                            // A later page that failed is asked for again by the next load-more.
                            if (pageCurrent > 1) {
                                CreditActivity.this.pageCurrent = pageCurrent - 1;
                            }
                            RxToast.error(orderListBean.getMsg());
                        }

                        // Listeners are reattached after every response, including failed ones,
                        // whenever an adapter exists, so a newly built adapter always gets them.
                        if (creditRvAdapter != null) {
                            creditRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Bundle bundle = new Bundle();
                                    // Passes the order id and its saleflag to the details screen
                                    // under the keys "id" and "flag".
                                    bundle.putString("id", orderLists.get(position).getOrderid());
                                    bundle.putString("flag", orderLists.get(position).getSaleflag());
                                    startActivity(OrderDetailsActivity.class,bundle);
                                }
                            });

                            creditRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (view.getId() == R.id.tv_submit_left) {
                                        getComeAgainData(orderLists.get(position).getOrderid());
                                    } else if (view.getId() == R.id.tv_submit_right) {
                                        // The mini program is only launched when the WeChat check
                                        // passes; otherwise an info toast is shown.
                                        if (Utils.isWXAppInstalledAndSupported(CreditActivity.this)) {
                                            String token = SharedPreferUtils.getInstance().get(CreditActivity.this, "token");
                                            IWXAPI api = WXAPIFactory.createWXAPI(CreditActivity.this, "YOUR_WX_APP_ID");// appId
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                            // The page path carries the order id, the order
                                            // amount, lastStr=App and the saved token as query
                                            // parameters, joined by plain string concatenation.
                                            req.path = "/pages/appupdateorder/appupdateorder?orderid=" + orderLists.get(position).getOrderid() + "&amount=" + orderLists.get(position).getAmount() + "&lastStr=App&token=" + token;//拉起小程序页面的可带参路径
                                            // Always opens the release build of the mini program.
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                            api.sendReq(req);

                                        } else {
                                            RxToast.info("你可能未安装微信或者微信版本过低");
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed later page moves the field back: if a request for page 4 fails,
                        // the field becomes 3 and the next load-more requests 4 again. A failed
                        // page 1 shows the error view.
                        if (pageCurrent > 1) {
                            CreditActivity.this.pageCurrent = pageCurrent - 1;
                        } else {
                            statusView.showErrorView();
                        }
                    }
                });


    }


    //再来一单
    private void getComeAgainData(String id) {
        OkGo.<String>post(Constant.ORDER_TWO)
                .params("orderid", id)
                .params("shopid", shopid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 3);
                            startActivity(MainActivity.class,bundle);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void initEvent() {
        srlCredit.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request is sent and goes back if the page
                // fails. The footer closes after a fixed 1000 ms, regardless of the response.
                pageCurrent++;
                getCreditData(pageCurrent);
                srlCredit.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on, because an earlier short page may have turned
                // it off.
                pageCurrent = 1;
                srlCredit.setEnableLoadMore(true);
                getCreditData(pageCurrent);
                srlCredit.finishRefresh(1000);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }
}
