/*
 * Shows the shop's orders in a paged list, filtered by a row of status tabs, and lets the user act
 * on each order from its row buttons. The selected tab's flag and the pageCurrent field are shared
 * by every loader. Tab clicks, the status view's retry buttons and pull-to-refresh go back to page
 * 1 and call getOrderData, while load-more moves to the next page and appends. getOrderData parses
 * the reply with Gson, replaces the list on page 1 or appends to it on later pages, and then
 * attaches the row listeners again. Row buttons branch on each order's saleflag to open payment,
 * refund or detail screens, or to post cancel, refund, reorder or receipt requests.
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.AllOrderRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.OrderTitleRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.OrderFlagBean;
import com.zk.tiantaindeliveryclient.bean.OrderListBean;
import com.zk.tiantaindeliveryclient.bean.WXPayRefundBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;

public class AllOrderActivity extends BaseActivityImp {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_order_title)
    RecyclerView rvOrderTitle;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.srl_order)
    SmartRefreshLayout srlOrder;
    /**
     * Tab entries are filled in initData. Their order fixes the index that pos and a tab click's
     * position refer to.
     */
    private ArrayList<OrderFlagBean> orderFlagBeans = new ArrayList<>();
    private OrderTitleRvAdapter orderTitleRvAdapter;
    /**
     * Index of the tab to open with, read from the "pos" extra (0 if it is absent). It must be 0
     * to 4, because initData uses it to index the five tab entries.
     */
    private int pos;
    /**
     * Flag of the selected tab, sent to the server as saleflag; the first tab's flag is the empty
     * string. A reply for a later page is applied only while its request flag still equals this
     * value.
     */
    private String flag = "";
    private AllOrderRvAdapter allOrderRvAdapter;
    /**
     * Backs the order adapter. Row click handlers look up orders here by adapter position when
     * clicked, so this list must match what the adapter shows.
     */
    private ArrayList<OrderListBean.DataBean> orderLists = new ArrayList<>();
    /**
     * Page used by load-more and refresh. It starts at 1 and each page holds pageSize rows, so
     * page 3 covers rows 21 to 30.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;
    /**
     * Shows loading, empty and error states over the srl_order refresh layout until content is
     * shown.
     */
    private StatusView statusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的订单");
        pos = getIntent().getIntExtra("pos", 0);
        rvOrderTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOrder.setLayoutManager(new LinearLayoutManager(this));

        /*初始化状态View*/
        statusView = StatusView.init(this, R.id.srl_order);
        // Both retry actions start again from page 1 with the current tab flag, as a
        // pull-to-refresh does.
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageCurrent = 1;
                        getOrderData(1, flag);
                    }
                })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageCurrent = 1;
                        getOrderData(1, flag);
                    }
                })
                .build());
        //首先显示加载的动画效果
        statusView.showLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires onRefresh from initEvent, so page 1 is reloaded each time the screen comes back,
        // for example after paying or asking for a refund in another screen.
        srlOrder.autoRefresh();
    }

    @Override
    public void initData() {
        // Position in this list is the tab position: pos 2, for example, selects the entry with
        // flag "02".
        orderFlagBeans.add(new OrderFlagBean("", "全部"));
        orderFlagBeans.add(new OrderFlagBean("01", "待支付"));
        orderFlagBeans.add(new OrderFlagBean("02", "待受理"));
        orderFlagBeans.add(new OrderFlagBean("03", "待发货"));
        orderFlagBeans.add(new OrderFlagBean("04", "待收货"));
        orderTitleRvAdapter = new OrderTitleRvAdapter(R.layout.item_order_title, orderFlagBeans);
        rvOrderTitle.setAdapter(orderTitleRvAdapter);
        orderTitleRvAdapter.setSelectPos(pos);
        // Sets the flag that the first refresh sends.
        flag = orderFlagBeans.get(pos).getFlag();

        orderTitleRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A newly chosen tab starts from page 1, so load-more counts on from there.
                pageCurrent = 1;
                orderTitleRvAdapter.setSelectPos(position);
                flag = orderFlagBeans.get(position).getFlag();
                getOrderData(1, flag);
            }
        });
    }


    /**
     * The pageCurrent parameter shadows the field, so the callbacks below test the page this
     * request asked for, not the field's value when the reply arrives. For example, a load-more
     * sends 2, and its reply is appended even if a refresh has since set the field back to 1.
     */
    private void getOrderData(int pageCurrent, String saleFlag) {
        OkGo.<String>post(Constant.GET_ORDER_LIST)
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("saleflag", saleFlag)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderListBean orderListBean = new Gson().fromJson(response.body(), OrderListBean.class);
                        // Only code "200" counts as success. Any other code shows the reply's msg
                        // and, for page 1, the error view as well.
                        if (orderListBean.getCode().equals("200")) {
                            // A first page replaces the whole list and builds a new adapter around
                            // it. If the data list is missing or empty, the empty view is shown
                            // instead.
                            if (pageCurrent == 1) {
                                if (orderListBean.getData() != null && orderListBean.getData().size() >= 1) {
                                    statusView.showContentView();
                                    orderLists.clear();
                                    orderLists.addAll(orderListBean.getData());
                                    allOrderRvAdapter = new AllOrderRvAdapter(R.layout.item_my_order, orderLists);
                                    rvOrder.setAdapter(allOrderRvAdapter);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else if (orderListBean.getData() != null && saleFlag.equals(flag)) {
                                // A later page without data adds nothing, and one asked for by a
                                // tab no longer selected is dropped.
                                statusView.showContentView();
                                if (allOrderRvAdapter != null) {
                                    // Later pages are appended to what is already shown.
                                    orderLists.addAll(orderListBean.getData());
                                    allOrderRvAdapter.notifyDataSetChanged();
                                } else {
                                    // No adapter exists yet when every first-page reply so far was
                                    // empty, so the appended rows get a new one.
                                    orderLists.addAll(orderListBean.getData());
                                    allOrderRvAdapter = new AllOrderRvAdapter(R.layout.item_my_order, orderLists);
                                    rvOrder.setAdapter(allOrderRvAdapter);
                                }
                            }
                        } else {
                            // A failed later page only shows a toast and keeps the rows already on
                            // screen.
                            if (pageCurrent == 1) {
                                statusView.showErrorView();
                            }
                            RxToast.error(orderListBean.getMsg());
                        }
                        // Listeners are set again after every reply because the adapter may just
                        // have been replaced. They read orderLists when clicked, not when set.
                        if (allOrderRvAdapter != null) {

                            allOrderRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Bundle bundle = new Bundle();
                                    // The detail screen gets the order id under "id" and its
                                    // saleflag under "flag".
                                    bundle.putString("id", orderLists.get(position).getOrderid());
                                    bundle.putString("flag", orderLists.get(position).getSaleflag());
                                    startActivity(OrderDetailsActivity.class, bundle);
                                }
                            });

                            allOrderRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Left button: flags 01 and 02 open the cancel dialog, and 05
                                    // opens the refund request screen. Right button: 01 opens
                                    // payment with the id and amount, 04 confirms receipt, and 02,
                                    // 03, 05 and 10 reorder. Any other flag does nothing.
                                    if (view.getId() == R.id.tv_submit_left) {
                                        if (orderLists.get(position).getSaleflag().equals("01")) {
                                            getCancelOrderView(position);
                                        } else if (orderLists.get(position).getSaleflag().equals("02")) {
                                            getCancelOrderView(position);
                                        } else if (orderLists.get(position).getSaleflag().equals("05")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderid", orderLists.get(position).getOrderid());
                                            startActivity(RequestRefundActivity.class, bundle);
                                        }
                                    } else if (view.getId() == R.id.tv_submit_right) {
                                        if (orderLists.get(position).getSaleflag().equals("01")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderid", orderLists.get(position).getOrderid());
                                            bundle.putString("amount", orderLists.get(position).getAmount());
                                            startActivity(SelectPayModeActivity.class, bundle);
                                        } else if (orderLists.get(position).getSaleflag().equals("02")) {
                                            getComeAgainData(orderLists.get(position).getOrderid());
                                        } else if (orderLists.get(position).getSaleflag().equals("03")) {
                                            getComeAgainData(orderLists.get(position).getOrderid());
                                        } else if (orderLists.get(position).getSaleflag().equals("04")) {
                                            getSureReceipt(orderLists.get(position).getOrderid());
                                        } else if (orderLists.get(position).getSaleflag().equals("05")) {
                                            getComeAgainData(orderLists.get(position).getOrderid());
                                        } else if (orderLists.get(position).getSaleflag().equals("10")) {
                                            getComeAgainData(orderLists.get(position).getOrderid());
                                        }


                                    }

                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed first page switches to the error view; later pages keep
                        // what is shown.
                        if (pageCurrent == 1) {
                            statusView.showErrorView();
                        }
                    }
                });

    }

    /**
     * 再来一单
     *
     * @param orderid
     */
    private void getComeAgainData(String orderid) {
        // Posts the order id together with the stored shop id. Status "1" opens the main screen
        // with "position" 3; any other status shows the reply's msg.
        OkGo.<String>post(Constant.ORDER_TWO)
                .params("orderid", orderid)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 3);
                            startActivity(MainActivity.class, bundle);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 确定收货
     *
     * @param orderid
     */
    private void getSureReceipt(String orderid) {
        // Success calls autoRefresh, which reloads page 1 so the order shows its new state.
        OkGo.<String>post(Constant.REC_SURE)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            srlOrder.autoRefresh();
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 微信退款
     *
     * @param orderid
     */
    private void getCancelRefund(String orderid, String total) {
        // Sends the order's amount as paymoney. Status "1" reloads page 1; any other status shows
        // msg.
        OkGo.<String>post(Constant.GET_XCXPAY)
                .params("orderid", orderid)
                .params("paymoney", total)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WXPayRefundBean wxPayRefundBean = new Gson().fromJson(response.body(), WXPayRefundBean.class);
                        if (wxPayRefundBean.getStatus().equals("1")) {
                            srlOrder.autoRefresh();
                        } else {
                            RxToast.error(wxPayRefundBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param position
     */
    private void getCancelOrderView(int position) {
        // Only orders with flag 01 or 02 reach this dialog from the row buttons.
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("您确定要取消该订单吗？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // For flag 02 the choice between refund and delete rests on ispay being
                        // "1". Any flag other than 01 or 02 sends no request.
                        String isPay = orderLists.get(position).getIspay();
                        if (orderLists.get(position).getSaleflag().equals("01")) {
                            //待支付
                            getNoPayCancelOrder(orderLists.get(position).getOrderid());

                        } else if (orderLists.get(position).getSaleflag().equals("02")) {
                            //待受理状态
                            if (isPay.equals("1")) {
                                //已支付 微信退款
                                getCancelRefund(orderLists.get(position).getOrderid(), orderLists.get(position).getAmount());
                            } else {
                                //未支付 删除订单
                                getCancelOrder(orderLists.get(position).getOrderid());
                            }

                        }

                        // The dialog closes as soon as the request is sent; the result arrives
                        // later through the request's callback.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 待付款状态下取消订单
     *
     * @param orderid
     */
    private void getNoPayCancelOrder(String orderid) {
        // Used for orders with flag 01. Status "1" reloads page 1.
        OkGo.<String>post(Constant.WEIXIN_NOPAY_CANCEL)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            srlOrder.autoRefresh();
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 待受理状态下取消订单
     *
     * @param orderid
     */
    private void getCancelOrder(String orderid) {
        // Used for orders with flag 02 whose ispay is not "1". Status "1" reloads page 1.
        OkGo.<String>post(Constant.GET_ORDER_DEL)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            srlOrder.autoRefresh();
                        } else {
                            RxToast.error(commonBean.getMsg());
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

        // Both handlers use the current tab flag. The indicator closes after 1000 ms whether or
        // not the reply has arrived, and rows change only when getOrderData's callback runs.
        srlOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After page 1 this asks for page 2 with pageSize 10, so the list grows to at most
                // 20 rows when the reply is appended.
                pageCurrent++;
                getOrderData(pageCurrent, flag);
                srlOrder.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getOrderData(pageCurrent, flag);
                srlOrder.finishRefresh(1000);
            }
        });
    }
}
