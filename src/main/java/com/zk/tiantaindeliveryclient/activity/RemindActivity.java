/*
 * Shows the shop's arrival-reminder subscriptions as a paged list, with two tabs switching the
 * isarrive flag between "1" and "0". getRemindGoodsData posts the page, page size, shop id and
 * flag; a code-200 page 1 replaces the list and builds a new adapter, while later pages append to
 * it. Row child clicks expand a row into a per-SKU list fetched by getMultiUnitGoods, delete a
 * subscription after a confirm dialog, or change a cart count through getAddGoods and getSubGoods,
 * which edit the row's count views and post "1" on EventBus. Tabs, refresh, load-more and error
 * retry all share the pageCurrent field.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.RemindGoodRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.RemindGoodsListBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the base class's hooks getLayoutId, initView, initData and initEvent; initData uses the
 * statusView created in initView.
 */
public class RemindActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.tv_has_arrived)
    TextView tvHasArrived;
    @BindView(R.id.iv_has_arrived)
    View ivHasArrived;
    @BindView(R.id.rl_has_arrived)
    RelativeLayout rlHasArrived;
    @BindView(R.id.tv_not_arrived)
    TextView tvNotArrived;
    @BindView(R.id.iv_not_arrived)
    View ivNotArrived;
    @BindView(R.id.rl_not_arrived)
    RelativeLayout rlNotArrived;
    @BindView(R.id.rv_remind)
    RecyclerView rvRemind;
    @BindView(R.id.srl_remind)
    SmartRefreshLayout srlRemind;

    /**
     * Covers the srl_remind area and swaps among loading, content, empty and error views.
     */
    private StatusView statusView;

    /**
     * Fixed at 10 rows per request; pageCurrent is 1-based, raised by load-more and set back to 1
     * by refresh, error retry and tab switches.
     */
    private int pageSize = 10;
    private int pageCurrent = 1;

    /**
     * Sent with every list request and handed to each new list adapter; the tab handlers act only
     * when a click changes it.
     */
    private String isarrive = "1";//1已到货，0未到货
    /**
     * Backing list shared with the list adapter, so a click position indexes straight into it for
     * goodsid, skuid, id, unit and ispromote.
     */
    private ArrayList<RemindGoodsListBean.DataBean> remindGoodsList = new ArrayList<>();
    private RemindGoodRvAdapter remindGoodrvAdapter;
    /**
     * Replaced each time a row is expanded, so it refers to the adapter of the most recently
     * loaded SKU list.
     */
    private SkuRvAdapter skuRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    public void initView() {
        tvTitle.setText("到货提醒");

        rvRemind.setLayoutManager(new LinearLayoutManager(this));

        statusView = StatusView.init(this, R.id.srl_remind);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)//显示错误视图和点击回调
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the field back to 1 so a later load-more asks for page 2.
                        pageCurrent = 1;
                        getRemindGoodsData(1);
                    }
                })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRemindGoodsData(1);
                    }
                })
                .build());
    }

    @Override
    public void initData() {
        // The loading view stays up until a code-200 response switches to content or empty, or a
        // failed request to the error view.
        statusView.showLoadingView();
        getRemindGoodsData(1);
    }

    /**
     * The parameter shadows the pageCurrent field, so the callback's page-1 checks use the page
     * this request asked for, not the field's value when the response arrives.
     */
    private void getRemindGoodsData(int pageCurrent) {
        PostRequest request = OkGo.<String>post(Constant.GET_REMIND_GOODSLIST)
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("isarrive", isarrive);//isarrive	是否已到货(1已到货，0未到货)
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                RemindGoodsListBean remindGoodsListBean = gson.fromJson(response.body(), RemindGoodsListBean.class);
                // Only code 200 changes the list or status view; any other code shows the server's
                // msg in a toast and leaves the screen as it was.
                if (remindGoodsListBean.getCode() == 200) {
                    if (pageCurrent == 1) {
                        // Content versus empty is decided by the count field, not by the size of
                        // data.
                        if (remindGoodsListBean.getCount() > 0) {
                            statusView.showContentView();

                            remindGoodsList.clear();
                            remindGoodsList.addAll(remindGoodsListBean.getData());
                            // A fresh adapter on every page 1 picks up the current isarrive value,
                            // so switching tabs redraws the rows for the new flag.
                            remindGoodrvAdapter = new RemindGoodRvAdapter(R.layout.item_common_goods, remindGoodsList, isarrive);
                            remindGoodrvAdapter.bindToRecyclerView(rvRemind);
                        } else {
                            statusView.showEmptyView();
                        }
                    } else if (remindGoodsListBean.getData() != null) {
                        // A later page without data adds nothing. A later page can arrive before
                        // any adapter exists, for example after page 1 was empty, so one is built
                        // here.
                        if (remindGoodrvAdapter != null) {
                            remindGoodsList.addAll(remindGoodsListBean.getData());
                            remindGoodrvAdapter.notifyDataSetChanged();
                        }else{
                            remindGoodsList.addAll(remindGoodsListBean.getData());
                            remindGoodrvAdapter = new RemindGoodRvAdapter(R.layout.item_common_goods, remindGoodsList, isarrive);
                            remindGoodrvAdapter.bindToRecyclerView(rvRemind);
                        }
                    }

                    // Listeners are set again after every code-200 response because the adapter
                    // may have just been replaced.
                    if (remindGoodrvAdapter != null) {
                        remindGoodrvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @SingleClick
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Expanding hides tv_select_type and shows iv_open, the divider
                                // and the nested list; clicking iv_open reverses all four.
                                if (view.getId() == R.id.tv_select_type) {
                                    // getViewByPosition can return null when the row's view is not
                                    // found, and requireNonNull turns that into a
                                    // NullPointerException.
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_select_type)).setVisibility(View.GONE);
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                    MyRecyclerView recyclerView = (MyRecyclerView) remindGoodrvAdapter.getViewByPosition(position, R.id.my_recycler);
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(RemindActivity.this));
                                        // The nested list is filled from the row's goodsid, and
                                        // the row's unit goes to the SKU adapter.
                                        getMultiUnitGoods(remindGoodsList.get(position).getGoodsid(), recyclerView, remindGoodsList.get(position).getUnit());
                                    }
                                } else if (view.getId() == R.id.iv_open) {
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_select_type)).setVisibility(View.VISIBLE);
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.GONE);
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.GONE);
                                    Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.my_recycler)).setVisibility(View.GONE);
                                } else if (view.getId() == R.id.iv_delete) {
                                    // Deletion is sent only from onConfirm; on success
                                    // getDeleteRemindData reloads the list.
                                    new MessageDialog.Builder(RemindActivity.this)
                                            .setTitle("温馨提示")
                                            .setMessage("您真的要删除此订阅吗？")
                                            .setConfirm(getString(R.string.common_confirm))
                                            .setTextColor(R.id.tv_ui_confirm, Color.parseColor("#212121"))
                                            .setCancel("再想想")
                                            .setTextColor(R.id.tv_ui_cancel, Color.parseColor("#FC4C52"))
                                            .setListener(new MessageDialog.OnListener() {
                                                @Override
                                                public void onConfirm(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                    getDeleteRemindData(remindGoodsList.get(position).getId());
                                                }

                                                @Override
                                                public void onCancel(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else if (view.getId() == R.id.iv_add) {
                                    // Adds one of the row's own skuid; the row's tv_num and iv_sub
                                    // are passed in so the reply can update them.
                                    getAddGoods(remindGoodsList.get(position).getGoodsid(), remindGoodsList.get(position).getSkuid(),
                                            Objects.requireNonNull((TextView) remindGoodrvAdapter.getViewByPosition(position, R.id.tv_num)),
                                            Objects.requireNonNull((ImageView) remindGoodrvAdapter.getViewByPosition(position, R.id.iv_sub)));
                                } else if (view.getId() == R.id.iv_sub) {
                                    getSubGoods(remindGoodsList.get(position).getSkuid(), Objects.requireNonNull((TextView) remindGoodrvAdapter.getViewByPosition(position, R.id.tv_num)),
                                            Objects.requireNonNull((ImageView) remindGoodrvAdapter.getViewByPosition(position, R.id.iv_sub)));
                                }
                            }
                        });
                        // Tapping anywhere else on a row opens the goods detail screen with its
                        // goodsid and ispromote.
                        remindGoodrvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("goodsid", remindGoodsList.get(position).getGoodsid());
                                bundle.putString("ispromote", remindGoodsList.get(position).getIspromote());
                                startActivity(GoodsDetailsActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    RxToast.error(remindGoodsListBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure on a later page leaves the rows already shown in place.
                if (pageCurrent == 1) {
                    statusView.showErrorView();
                }
            }
        });
    }

    private void getDeleteRemindData(String id) {
        PostRequest request = OkGo.<String>post(Constant.GET_REMIND_LISTDEL)
                .params("id", id);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                // Status "1" means deleted; autoRefresh runs the onRefresh listener below, which
                // reloads page 1.
                if (commonBean.getStatus().equals("1")) {
                    srlRemind.autoRefresh();
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Removes one unit of skuId from the cart and lowers the count shown in tvNum, hiding tvNum
     * and ivSub when it would drop below 1.
     */
    private void getSubGoods(String skuId, TextView tvNum, ImageView ivSub) {
        PostRequest request = OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("skuid", skuId);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Posted before the status is checked, so it goes out on every successful HTTP
                // reply, whether or not the server accepted the change.
                EventBus.getDefault().post("1");
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    // Example: a count of "3" becomes "2" and stays visible; a count of "1" hides
                    // both views instead of showing 0. Non-numeric text makes Integer.valueOf
                    // throw.
                    int textNum = Integer.valueOf(tvNum.getText().toString());
                    if (textNum > 1) {
                        textNum--;
                        if (textNum < 1) {
                            ivSub.setVisibility(View.INVISIBLE);
                            tvNum.setVisibility(View.INVISIBLE);
                        } else {
                            ivSub.setVisibility(View.VISIBLE);
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(String.valueOf(textNum));
                        }
                    } else {
                        ivSub.setVisibility(View.INVISIBLE);
                        tvNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Adds one unit of skuId for goodsid to the cart and raises the count shown in tvNum.
     */
    private void getAddGoods(String goodsid, String skuId, TextView tvNum, ImageView ivSub) {
        PostRequest request = OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("goodsid", goodsid)
                .params("skuid", skuId);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                // Statuses "1" and "3" both count as added; "3" also shows the server's message as
                // an info toast.
                if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                    EventBus.getDefault().post("1");
                    // A hidden count is reset to "0" before the increment, so the first add shows
                    // "1" rather than adding to a stale value.
                    if (tvNum.getVisibility() != View.VISIBLE) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("0");
                    }
                    if (ivSub.getVisibility() != View.VISIBLE) {
                        ivSub.setVisibility(View.VISIBLE);
                    }
                    int textNum = Integer.valueOf(tvNum.getText().toString());
                    textNum++;
                    tvNum.setText(String.valueOf(textNum));

                    if (commonBean.getStatus().equals("3")) {
                        RxToast.info(commonBean.getMsg());
                    }
                } else {
                    RxToast.info(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Loads the SKU variants of goodsid into a row's nested list, and lets each variant add or
     * subtract its own cart count.
     */
    private void getMultiUnitGoods(String goodsid, MyRecyclerView recyclerView, String unit) {
        // The progress dialog is dismissed at the start of onSuccess.
        super.startProgressDialog();
        PostRequest request = OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"));
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                RemindActivity.super.stopProgressDialog();
                Gson gson = new Gson();
                SkuListBean skuListBean = gson.fromJson(response.body(), SkuListBean.class);
                if (skuListBean.getStatus().equals("1")) {
                    // A new adapter is bound to this row's nested list on each expansion, so
                    // collapsing and expanding again fetches the list anew.
                    skuRvAdapter = new SkuRvAdapter(R.layout.item_sku_tvdata, skuListBean.getData(), unit);
                    skuRvAdapter.bindToRecyclerView(recyclerView);
                    skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.iv_add) {
                                // The three-argument getViewByPosition finds the views inside this
                                // nested list, not the outer one.
                                getAddGoods(goodsid, skuListBean.getData().get(position).getSkuid(),
                                        Objects.requireNonNull((TextView) skuRvAdapter.getViewByPosition(recyclerView, position, R.id.tv_num)),
                                        Objects.requireNonNull((ImageView) skuRvAdapter.getViewByPosition(recyclerView, position, R.id.iv_sub)));
                            } else if (view.getId() == R.id.iv_sub) {
                                getSubGoods(skuListBean.getData().get(position).getSkuid(),
                                        Objects.requireNonNull((TextView) skuRvAdapter.getViewByPosition(recyclerView, position, R.id.tv_num)),
                                        Objects.requireNonNull((ImageView) skuRvAdapter.getViewByPosition(recyclerView, position, R.id.iv_sub)));
                            }
                        }
                    });
                } else {
                    RxToast.error(skuListBean.getMsg());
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
        // Recolors the two tabs, moves the indicator and sets isarrive before requesting page 1,
        // because the request reads isarrive when it is built.
        rlHasArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isarrive.equals("0")) {
                    tvHasArrived.setTextColor(Color.parseColor("#333333"));
                    tvNotArrived.setTextColor(Color.parseColor("#ff999999"));
                    ivHasArrived.setVisibility(View.VISIBLE);
                    ivNotArrived.setVisibility(View.INVISIBLE);
                    isarrive = "1";
                    getRemindGoodsData(1);
                    // Resetting the field after the call is enough, because the call is passed 1
                    // directly.
                    pageCurrent = 1;
                }
            }
        });
        rlNotArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isarrive.equals("1")) {
                    tvNotArrived.setTextColor(Color.parseColor("#333333"));
                    tvHasArrived.setTextColor(Color.parseColor("#ff999999"));
                    ivNotArrived.setVisibility(View.VISIBLE);
                    ivHasArrived.setVisibility(View.INVISIBLE);
                    isarrive = "0";
                    getRemindGoodsData(1);
                    pageCurrent = 1;
                }
            }
        });
        srlRemind.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is raised before the request, so load-more after page 1 asks for page
                // 2.
                pageCurrent++;
                getRemindGoodsData(pageCurrent);
                // Ends the load-more animation after 1000 ms without waiting for the response.
                srlRemind.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again at page 1, whose response replaces the list and adapter.
                pageCurrent = 1;
                getRemindGoodsData(pageCurrent);
                srlRemind.finishRefresh(1000);
            }
        });
    }
}
