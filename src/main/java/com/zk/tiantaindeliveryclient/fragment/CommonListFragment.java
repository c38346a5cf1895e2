/*
 * Shows a paged list of the shop's frequently bought goods. Each page is fetched by POST with the
 * stored shop id and parsed with Gson. Page 1, loaded by initData or pull-to-refresh, replaces
 * commonGoodsList and rebuilds the adapter; load-more raises pageCurrent and appends to the same
 * list. Row clicks open goods details. Child clicks expand a row's unit list, delete the entry
 * after a confirmation dialog, or add or remove one unit in the cart; cart calls update the row's
 * count views in place and post "1" on the default EventBus. A StatusView switches between
 * loading, content, empty and error states, and each user action first checks the login token.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;
import com.zk.tiantaindeliveryclient.adapter.CommonGoodRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsIdAdapter;
import com.zk.tiantaindeliveryclient.base.BaseFragmentImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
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

public class CommonListFragment extends BaseFragmentImp {
    @BindView(R.id.iv_search)
    ImageView  ivSearch;
    @BindView(R.id.toolbar)
    Toolbar    toolbar;
    @BindView(R.id.rv_common)
    RecyclerView   rvCommon;
    @BindView(R.id.ll_search)
    LinearLayout   llSearch;
    @BindView(R.id.srl_common)
    SmartRefreshLayout  srlCommon;
    /**
     * Wraps the view with id srl_common, so loading, empty and error states are shown in place of
     * the refresh layout; its retry buttons are set up in initView.
     */
    private StatusView  statusView;
    /**
     * Rebuilt on every successful first-page load. It always uses commonGoodsList as its data,
     * so click positions index straight into that list.
     */
    private CommonGoodRvAdapter commonGoodRvAdapter;
    /**
     * Replaced each time a row's unit list is fetched, so it only ever refers to the most recently
     * expanded row.
     */
    private SkuRvGoodsIdAdapter skuRvAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        statusView = StatusView.init(this, R.id.srl_common);
        // Both the error and the empty retry buttons rerun initData, which checks network and
        // token again before requesting page 1.
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .build()
        );
    }

    @Override
    protected void initData() {
        // Network is checked before the token: offline shows the error view, and no request is
        // sent in either failing case.
        if (!RxNetTool.isNetworkAvailable(getActivity())) {
            statusView.showErrorView();
        } else {
            if (!CommonUtils.isTokenEmpty(getActivity())) {
                statusView.showLoadingView();
                getCommonList(1);
            } else {
                // Without a token the empty view is shown instead of loading, since getCommonList
                // would return without a request anyway.
                statusView.showEmptyView();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, autoRefresh fires onRefresh from
        // initEvent, which resets pageCurrent to 1 and reloads the first page.
        if (!hidden) {
            srlCommon.autoRefresh();
        }
    }

    /**
     * pageSize is sent with every list request; pageCurrent holds the page last asked for by
     * refresh (1) or load-more (previous value plus 1).
     */
    private int  pageSize = 10;
    private int  pageCurrent = 1;
    /**
     * Shared by the adapter and every click handler below: the position a listener receives is
     * used directly as an index into this list.
     */
    private ArrayList<TypeGoodsListBean.DataBean> commonGoodsList = new ArrayList<>();

    /**
     * 获取常购品列表
     */
    private void getCommonList(int pageNum) {
        if (CommonUtils.isTokenEmpty(getActivity())) {
            return;
        }
        OkGo.<String>post(Constant.COMMON_GOODS_LIST)
                .params("pageCurrent", pageNum)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TypeGoodsListBean typeGoodsListBean = new Gson().fromJson(response.body(), TypeGoodsListBean.class);
                        // This endpoint reports success with code 200, while the delete, unit and
                        // cart endpoints below use a status string of "1".
                        if (typeGoodsListBean.getCode() == 200) {
                            if (pageNum == 1) {
                                // On page 1 a count of 0 shows the empty view and leaves
                                // commonGoodsList and the old adapter untouched; a positive count
                                // clears and refills the list before a new adapter is bound.
                                if (typeGoodsListBean.getCount() > 0) {
                                    statusView.showContentView();
                                    commonGoodsList.clear();
                                    commonGoodsList.addAll(typeGoodsListBean.getData());
                                    commonGoodRvAdapter = new CommonGoodRvAdapter(R.layout.item_common_goodtype, commonGoodsList, false);
                                    commonGoodRvAdapter.bindToRecyclerView(rvCommon);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else if (typeGoodsListBean.getData() != null) {
                                if (commonGoodRvAdapter != null) {
                                    commonGoodsList.addAll(typeGoodsListBean.getData());
                                    commonGoodRvAdapter.notifyDataSetChanged();
                                } else {
                                    commonGoodsList.addAll(typeGoodsListBean.getData());
                                    commonGoodRvAdapter = new CommonGoodRvAdapter(R.layout.item_common_goodtype, commonGoodsList, false);
                                    commonGoodRvAdapter.bindToRecyclerView(rvCommon);
                                }
                            }
                            // Listeners are attached after every successful response, including
                            // appended pages, replacing the ones set earlier on the same adapter
                            // instance.
                            if (commonGoodRvAdapter != null) {
                                commonGoodRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @SingleClick
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // A missing token sends the user to login and stops; the
                                        // shop-state check only shows a notice and then falls
                                        // through to the click handling.
                                        if (CommonUtils.isTokenEmpty(getActivity())) {
                                            CommonUtils.goToLogin(getActivity());
                                            return;
                                        }
                                        if (!CommonUtils.shopIsUsed(getContext())) {
                                            CommonUtils.showDifferentStatus(getActivity());
                                        }
                                        // Expanding swaps the select icon for the open icon, shows
                                        // the divider and nested list, then loads units for that
                                        // goods into the nested list with the row's unit.
                                        if (view.getId() == R.id.iv_select_type) {
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_select_type)).setVisibility(View.GONE);
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                            MyRecyclerView rvSkuView = (MyRecyclerView) commonGoodRvAdapter.getViewByPosition(position, R.id.my_recycler);
                                            // Unlike the other lookups, which throw
                                            // NullPointerException through requireNonNull when the
                                            // row view cannot be found, the nested list is only
                                            // loaded when it is found.
                                            if (null != rvSkuView) {
                                                rvSkuView.setVisibility(View.VISIBLE);
                                                rvSkuView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                getMultiUnitGoods(commonGoodsList.get(position).getGoodsid(), rvSkuView, commonGoodsList.get(position).getUnit());
                                            }
                                        } else if (view.getId() == R.id.iv_open) {
                                            // Collapsing reverses the four visibility changes; the
                                            // nested list keeps whatever adapter was bound to it.
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.GONE);
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.GONE);
                                            Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.my_recycler)).setVisibility(View.GONE);
                                        } else if (view.getId() == R.id.iv_delete) {
                                            // Deletion is keyed by the entry's listid rather than
                                            // its goodsid, and runs only after the dialog is
                                            // confirmed.
                                            String listid = commonGoodsList.get(position).getListid();
                                            getCancelOrderView(listid);
                                        } else if (view.getId() == R.id.iv_add) {
                                            // The row's own count and minus views are passed along
                                            // so the async callback can update them without
                                            // rebinding the list.
                                            getAddGoods(commonGoodsList.get(position).getGoodsid(), commonGoodsList.get(position).getSkuid(), (TextView) Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_sub)));
                                        } else if (view.getId() == R.id.iv_sub) {
                                            getSubGoods(commonGoodsList.get(position).getSkuid(), (TextView) Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(commonGoodRvAdapter.getViewByPosition(position, R.id.iv_sub)));

                                        }
                                    }
                                });
                                commonGoodRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (CommonUtils.isTokenEmpty(getActivity())) {
                                            CommonUtils.goToLogin(getActivity());
                                            return;
                                        }
                                        if (!CommonUtils.shopIsUsed(getContext())) {
                                            CommonUtils.showDifferentStatus(getActivity());
                                        }
                                        // Goods details receive goodsid and ispromote as strings
                                        // in the bundle.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("goodsid", commonGoodsList.get(position).getGoodsid());
                                        bundle.putString("ispromote", commonGoodsList.get(position).getIspromote());
                                        startActivity(GoodsDetailsActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            // Any other code shows the empty view and the server message, even
                            // when the failed request was for a later page.
                            statusView.showEmptyView();
                            RxToast.error(typeGoodsListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed later page leaves the current list on screen; only a failed
                        // first page switches to the error view.
                        if (pageNum == 1) {
                            statusView.showErrorView();
                        }
                    }
                });
    }


    /**
     * 删除常购品确认弹窗
     */
    private void getCancelOrderView(String listid) {
        // The delete request is sent only from onConfirm; cancelling just closes the dialog.
        new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您确定要删除此商品吗？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        getDeleteGoods(listid);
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
     * 删除常购品
     */
    private void getDeleteGoods(String listid) {
        // On status "1" the list is refreshed, which resets pageCurrent to 1 and reloads page 1 so
        // the removed entry disappears; other statuses only show the message.
        OkGo.<String>post(Constant.COMMON_LIST_DEL)
                .params("listid", listid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            RxToast.success("删除成功");
                            srlCommon.autoRefresh();
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取多单位列表
     */
    private void getMultiUnitGoods(String goodsid, MyRecyclerView myRecyclerView, String unit) {
        // Loads the units of one goods and binds a new SkuRvGoodsIdAdapter to the row's nested
        // list; unit and goodsid are passed to the adapter, and goodsid is also reused for cart
        // calls from that list.
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        if (skuListBean.getStatus().equals("1")) {
                            skuRvAdapter = new SkuRvGoodsIdAdapter(R.layout.item_sku_data, skuListBean.getData(), unit, goodsid);
                            skuRvAdapter.bindToRecyclerView(myRecyclerView);
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    //基础判断
                                    if (CommonUtils.isTokenEmpty(getActivity())) {
                                        CommonUtils.goToLogin(getActivity());
                                        return;
                                    }
                                    if (!CommonUtils.shopIsUsed(getContext())) {
                                        CommonUtils.showDifferentStatus(getActivity());
                                    }
                                    // Views are looked up through the adapter parameter, which is
                                    // the nested unit adapter, and the SKU id comes from the unit
                                    // at that position in the parsed response.
                                    if (view.getId() == R.id.iv_add) {
                                        getAddGoods(goodsid, skuListBean.getData().get(position).getSkuid(), (TextView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.iv_sub)));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(), (TextView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.iv_sub)));
                                    }
                                }
                            });
                        } else {
                            RxToast.error(skuListBean.getMsg());
                        }
                    }
                });

    }


    /**
     * 加入购物车
     */
    private void getAddGoods(String goodsId, String skuId, TextView tvNum, ImageView ivSub) {
        // Statuses "1" and "3" both count as added; "3" also shows the server message as info, and
        // any other status only shows the message.
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("goodsid", goodsId)
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                            // Posted after each successful cart change, from both getAddGoods and
                            // getSubGoods.
                            EventBus.getDefault().post("1");
                            // A hidden count is reset to "0" before incrementing, so a count
                            // hidden by getSubGoods restarts at 1: hidden gives "1", a shown "2"
                            // gives "3".
                            if (tvNum.getVisibility() != View.VISIBLE) {
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText("0");
                            }
                            if (ivSub.getVisibility() != View.VISIBLE) {
                                ivSub.setVisibility(View.VISIBLE);

                            }
                            // The count is parsed from the view text, so tvNum must hold a decimal
                            // integer or Integer.valueOf throws NumberFormatException; the new
                            // count is also stored as an Integer tag.
                            int count = Integer.valueOf(tvNum.getText().toString());
                            tvNum.setText(String.valueOf(count + 1));
                            tvNum.setTag(count + 1);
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
     * 减少购物车数量
     */
    private void getSubGoods(String skuId, TextView tvNum, ImageView ivSub) {
        // Only status "1" changes the views; the count is read from tvNum as shown before the
        // call, and anything else shows the server message.
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            EventBus.getDefault().post("1");
                            int count = Integer.valueOf(tvNum.getText().toString());
                            // A count above 1 shows count minus 1, e.g. "3" becomes "2"; a count
                            // of 1 or less hides both views and leaves the old text in place.
                            if (count > 1) {
                                int reduce = count - 1;
                                if (reduce < 1) {
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                } else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(String.valueOf(reduce));
                                }
                            } else {
                                ivSub.setVisibility(View.INVISIBLE);
                                tvNum.setVisibility(View.INVISIBLE);
                            }
                            // The tag never goes below 0: a count of "1" or "0" both store 0, "3"
                            // stores 2.
                            tvNum.setTag(Math.max(count - 1, 0));
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void initEvent() {
        srlCommon.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises pageCurrent before requesting, while refresh resets it to 1;
                // both indicators are closed after a delay of 1000 ms, independent of when the
                // response arrives.
                pageCurrent += 1;
                getCommonList(pageCurrent);
                srlCommon.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getCommonList(pageCurrent);
                srlCommon.finishRefresh(1000);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the list clicks: no token goes to login, and a shop-state notice
                // does not stop opening SearchActivity through startThenKill.
                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startThenKill(SearchActivity.class);
            }
        });
    }
}
