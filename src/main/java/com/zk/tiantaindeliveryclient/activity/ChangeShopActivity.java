/*
 * Lists the user's shops page by page and lets them pick one as the current shop. Pull to refresh
 * reloads page 1 and replaces the list, while load more requests the next page and appends it. A
 * StatusView over the refresh layout shows loading, empty or error states, driven only by page 1.
 * Tapping a shop whose issure is "2" makes it the adapter's pending pick; any other shop opens
 * AddShopActivity. The title-menu button posts the pending pick and, on success, stores it and
 * restarts MainActivity.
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
import com.zk.tiantaindeliveryclient.adapter.ChangeShopRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.ShopListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChangeShopActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.srl_change_shop)
    SmartRefreshLayout srlChangeShop;
    @BindView(R.id.tv_add_shop)
    TextView tvAddShop;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;

    private StatusView statusView;
    /**
     * Items per request, sent as pageSize.
     */
    private int pageSize = 10;
    /**
     * The last page requested. initData and onRefresh reset it to 1, and onLoadMore increments it
     * before each request.
     */
    private int pageCurrent = 1;
    /**
     * Backing list shared with the adapter. Page 1 clears and refills it and later pages append to
     * it, so adapter positions index it directly in the click listeners.
     */
    private List<ShopListBean.DataBean> myShopLists = new ArrayList<>();
    private ChangeShopRvAdapter changeShopRvAdapter;
    /**
     * The shop id stored in preferences when the screen opens. It is passed to every new adapter
     * and compared with the adapter's pick to detect a change.
     */
    private String shopid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_shop;
    }

    @Override
    public void initView() {
        tvTitle.setText("切换门店");
        tvTitleMenu.setVisibility(View.VISIBLE);
        tvTitleMenu.setText("切换");

        rvShop.setLayoutManager(new LinearLayoutManager(this));
        // Read here so that it is set before initData's request builds the first adapter.
        shopid = SharedPreferUtils.getInstance().get(this, "shopid");
    }

    @Override
    public void initData() {
        // Both retry listeners call initData, which sets up the StatusView again and reloads page
        // 1. The empty-view retry is configured but hidden by showEmptyRetry(false).
        statusView = StatusView.init(this, R.id.srl_change_shop);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .build());
        statusView.showLoadingView();
        // Resets the field so that a later load more continues from page 2.
        pageCurrent = 1;
        getShopListData(1);
    }

    /**
     * The parameter shadows the field, so the callback's pageCurrent == 1 tests compare against
     * the page this request was made for, not the field's current value.
     */
    private void getShopListData(int pageCurrent) {
        OkGo.<String>post(Constant.SHOP_LIST)
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShopListBean shopListBean = new Gson().fromJson(response.body(), ShopListBean.class);
                        // Only code 200 touches the list; any other code shows msg and leaves the
                        // list as it was.
                        if (shopListBean.getCode() == 200) {
                            if (pageCurrent == 1) {
                                if (shopListBean.getData() == null || shopListBean.getData().size() < 1) {
                                    //空视图
                                    statusView.showEmptyView();
                                } else {
                                    statusView.showContentView();
                                }
                                // Page 1 replaces the contents and builds a fresh adapter, which
                                // also resets the adapter's pick to the stored shopid.
                                myShopLists.clear();
                                if (shopListBean.getData() != null) {
                                    myShopLists.addAll(shopListBean.getData());
                                }
                                changeShopRvAdapter = new ChangeShopRvAdapter(R.layout.item_my_shop, myShopLists,shopid);
                                rvShop.setAdapter(changeShopRvAdapter);
                            } else {
                                // Later pages append and notify the adapter. For example, with
                                // pageSize 10, a page 1 of 10 shops followed by a page 2 of 4
                                // shops leaves 14 entries. The else branch covers a later page
                                // arriving before any adapter exists.
                                if (changeShopRvAdapter != null) {
                                    if (shopListBean.getData() != null) {
                                        myShopLists.addAll(shopListBean.getData());
                                    }
                                    changeShopRvAdapter.notifyDataSetChanged();
                                } else {
                                    if (shopListBean.getData() != null) {
                                        myShopLists.addAll(shopListBean.getData());
                                    }
                                    changeShopRvAdapter = new ChangeShopRvAdapter(R.layout.item_my_shop, myShopLists,shopid);
                                    rvShop.setAdapter(changeShopRvAdapter);
                                }
                            }

                            // The listeners are set again after every successful page and replace
                            // the earlier ones on the same adapter.
                            changeShopRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only shops with issure "2" can become the pending pick. Any
                                    // other shop opens AddShopActivity with type "2" and that
                                    // shop's id.
                                    if (myShopLists.get(position).getIssure().equals("2")) {
                                        changeShopRvAdapter.setShopid(myShopLists.get(position).getShopid());
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", "2");
                                        bundle.putString("shopid", myShopLists.get(position).getShopid());
                                        startActivity(AddShopActivity.class, bundle);
                                    }
                                }
                            });

                            changeShopRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only the tv_status child is handled. A shop with issure "2"
                                    // opens ShopMangeActivity with its id under the key shopId;
                                    // otherwise ShopCheckActivity receives that shop's issure and
                                    // checkresult.
                                    if (view.getId() == R.id.tv_status) {
                                        if (myShopLists.get(position).getIssure().equals("2")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("shopId", myShopLists.get(position).getShopid());
                                            startActivity(ShopMangeActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("issure", myShopLists.get(position).getIssure());
                                            bundle.putString("checkresult", myShopLists.get(position).getCheckresult());
                                            startActivity(ShopCheckActivity.class, bundle);
                                        }

                                    }
                                }
                            });
                        } else {
                            RxToast.error(shopListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors on later pages leave the shown list in place; only a failed first
                        // page switches to the error view.
                        if (pageCurrent == 1) {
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

        tvAddShop.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // New shops are allowed only when the stored issure is "0" or "2"; any other value
                // shows an info toast instead.
                String issure = SharedPreferUtils.getInstance().get(ChangeShopActivity.this, "issure");
                if (issure.equals("0") || issure.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(AddShopActivity.class, bundle);
                } else {
                    RxToast.info("有未审核的店铺,暂时不能新建");
                }
            }
        });

        srlChangeShop.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and not rolled back if the request fails, so the
                // next load more asks for the page after it.
                pageCurrent++;
                getShopListData(pageCurrent);
                // The indicator is closed after a fixed 1000 ms, not when the response arrives.
                srlChangeShop.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getShopListData(pageCurrent);
                // The refresh indicator is likewise closed on a timer, independent of the request.
                srlChangeShop.finishRefresh(1000);
            }
        });


        tvTitleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the list has loaded no other shop can have been picked.
                if (changeShopRvAdapter == null || shopid.equals(changeShopRvAdapter.getShopid())){
                    // Reached when no adapter exists yet or when its pick still equals the shopid
                    // stored at startup.
                    RxToast.info("当前店铺没有变化");
                   return;
                }

                // Sends the adapter's pending pick, which only a tap on a shop with issure "2" can
                // change.
                getChangeShop(changeShopRvAdapter.getShopid());
            }
        });
    }

    private void getChangeShop(String shopid) {
        OkGo.<String>post(Constant.SHOP_CHANGE_URL)
                .params("shopid",shopid)
                .params("uid",SharedPreferUtils.getInstance().get(this,"uid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                           RxToast.success("切换成功");
                            // Saved before MainActivity starts so the next screen reads the new
                            // shop. issure is set to "2", the only kind of shop the item click
                            // lets the user pick.
                            SharedPreferUtils.getInstance().putString(ChangeShopActivity.this,"shopid",shopid);
                            SharedPreferUtils.getInstance().putString(ChangeShopActivity.this,"issure","2");

                            startThenKill(MainActivity.class);
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }
}
