/*
 * Shows a paged list of single-item promotion goods for the shop saved under "shopid", where the
 * user can expand a row into its units, add or remove items from the cart, and open a goods detail
 * screen. getFullSubData posts one page request. On code 200 it fills or extends
 * promotionGoodsList, which backs the row adapter, and then attaches the row listeners again.
 * Expanding a row calls getMultiUnitGoods, which builds a nested unit list; its buttons, like the
 * row buttons, go through getAddGoods and getSubGoods, which update that row's counter views in
 * place. initData, refresh and load-more share the paging state in pageCurrent.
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
import com.zk.tiantaindeliveryclient.adapter.SkuRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SinglePromotionBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SinglePromotionActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_full_sub)
    RecyclerView rvFullSub;
    @BindView(R.id.srl_full_sub)
    SmartRefreshLayout srlFullSub;
    /**
     * Sent as pageSize on every list request, both first pages and load-more pages.
     */
    private int pageSize = 10;
    /**
     * Backs the row adapter, and click callbacks use their position as an index into this list, so
     * it must match what the adapter shows. Page 1 replaces its contents and later pages append to
     * it.
     */
    private List<SinglePromotionBean.DataBean> promotionGoodsList = new ArrayList<>();
    private SinglePromotionRvAdapter singlePromotionRvAdapter;
    /**
     * This is the last page asked for by load-more or refresh. initData and the retry buttons
     * reset it to 1 and request page 1.
     */
    private int pageCurrent = 1;
    /**
     * Holds only the unit adapter of the most recently expanded row, because each expansion builds
     * a new one.
     */
    private SkuRvAdapter skuRvAdapter;
    /**
     * getFullSubData switches it between content and empty states, so it must be set up before the
     * first list response arrives.
     */
    private StatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("单品促销");
        rvFullSub.setLayoutManager(new LinearLayoutManager(this));
        // Tied to the refresh layout's id, so its states cover the list area.
        statusView = StatusView.init(this, R.id.srl_full_sub);
        // The error state shows a retry button that reloads page 1. The empty state's retry is
        // configured as hidden, although its listener would also reload page 1.
        statusView.config(new StatusViewBuilder.Builder()
                //配置网络错误状态下的重试点击事件
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                //配置空数据状态下的重试点击事件
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                })
                .build());
    }


    @Override
    public void initData() {
        // Resetting here means the next load-more asks for page 2.
        pageCurrent = 1;
        getFullSubData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_sub_full_give;
    }


    /**
     * Requests one page of promotion goods. When page is 1 the rows replace the list; for any
     * other page they are appended.
     */
    private void getFullSubData(int page) {
        OkGo.<String>post(Constant.PRICE_GOODS_LIST)
                .params("pageCurrent", page)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SinglePromotionBean singlePromotionBean =
                                new Gson().fromJson(response.body(), SinglePromotionBean.class);
                        // Any code other than 200 ends in the empty view and an error toast, even
                        // for a later page when rows are already on screen.
                        if (singlePromotionBean.getCode() == 200) {
                            if (page == 1) {
                                // getCount, not the data list, chooses between content and empty.
                                // With a count of 0 the list keeps its old rows behind the empty
                                // view.
                                if (singlePromotionBean.getCount() > 0) {
                                    statusView.showContentView();
                                    promotionGoodsList.clear();
                                    promotionGoodsList.addAll(singlePromotionBean.getData());
                                    // The adapter is created once over promotionGoodsList. Later
                                    // first pages only call notifyDataSetChanged, because the same
                                    // list object is cleared and refilled.
                                    if (null != singlePromotionRvAdapter) {
                                        singlePromotionRvAdapter.notifyDataSetChanged();
                                    } else {
                                        singlePromotionRvAdapter = new SinglePromotionRvAdapter(R.layout.item_fullgive_goods, promotionGoodsList);
                                        singlePromotionRvAdapter.bindToRecyclerView(rvFullSub);
                                    }
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else if (singlePromotionBean.getData() != null) {
                                // A later page without data adds nothing. The adapter can still be
                                // null here when page 1 came back empty.
                                // It is then created with whatever this page appended.
                                if (null != singlePromotionRvAdapter) {
                                    promotionGoodsList.addAll(singlePromotionBean.getData());
                                    singlePromotionRvAdapter.notifyDataSetChanged();
                                } else {
                                    promotionGoodsList.addAll(singlePromotionBean.getData());
                                    singlePromotionRvAdapter = new SinglePromotionRvAdapter(R.layout.item_fullgive_goods, promotionGoodsList);
                                    singlePromotionRvAdapter.bindToRecyclerView(rvFullSub);
                                }
                            }
                            // The listeners are set again after every successful response and
                            // replace the earlier ones. The adapter can still be null here if no
                            // rows have ever been shown.
                            if (null != singlePromotionRvAdapter) {
                                // Dispatches on the id of the clicked child: expand, collapse, add
                                // one or remove one. The add and remove branches pass this row's
                                // tv_num and iv_sub views so the cart helpers can update the row
                                // in place. requireNonNull turns any view lookup that returns null
                                // into a NullPointerException.
                                singlePromotionRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @SingleClick
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Expanding hides the expand button, shows the collapse
                                        // button and the divider, and then loads the units into
                                        // the row's nested list.
                                        if (view.getId() == R.id.iv_select_type) {
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.iv_select_type)).setVisibility(View.GONE);
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                            // If the row has no nested list view, the expansion
                                            // stops after the buttons have been switched.
                                            MyRecyclerView skuRv =
                                                    (MyRecyclerView) singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                            position, R.id.my_recycler);
                                            if (null != skuRv) {
                                                skuRv.setVisibility(View.VISIBLE);
                                                // Each expansion gets a fresh layout manager. The
                                                // unit adapter is created only when the unit
                                                // response comes back.
                                                skuRv.setLayoutManager(new LinearLayoutManager(SinglePromotionActivity.this));
                                                //  获取多单位商品信息
                                                getMultiUnitGoods(promotionGoodsList.get(position).getGoodsid(),
                                                        skuRv, promotionGoodsList.get(position).getUnit());
                                            }
                                        } else if (view.getId() == R.id.iv_open) {
                                            // Collapsing reverses the expand step. The nested list
                                            // is only hidden, and its adapter stays bound.
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.iv_open)).setVisibility(View.GONE);
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.rv_line)).setVisibility(View.GONE);
                                            Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                    position, R.id.my_recycler)).setVisibility(View.GONE);
                                        } else if (view.getId() == R.id.iv_add) {
                                            //  单一商品加入购物车
                                            getAddGoods(promotionGoodsList.get(position).getGoodsid(), promotionGoodsList.get(position).getSkuid(),
                                                    (TextView) Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                            position, R.id.tv_num)),
                                                    (ImageView) Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                            position, R.id.iv_sub)));
                                        } else if (view.getId() == R.id.iv_sub) {
                                            //  单一商品从购物车减去
                                            getSubGoods(promotionGoodsList.get(position).getSkuid(),
                                                    (TextView) Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                            position, R.id.tv_num)),
                                                    (ImageView) Objects.requireNonNull(singlePromotionRvAdapter.getViewByPosition(rvFullSub,
                                                            position, R.id.iv_sub)));
                                        }
                                    }
                                });
                                // A tap on the row body opens GoodsDetailsActivity with the goods
                                // id and the promotion flag of that row.
                                singlePromotionRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("goodsid", promotionGoodsList.get(position).getGoodsid());
                                        bundle.putString("ispromote", promotionGoodsList.get(position).getIspromote());
                                        startActivity(GoodsDetailsActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            statusView.showEmptyView();
                            RxToast.error(singlePromotionBean.getMsg());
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
        // Load-more advances pageCurrent before it sends the request, so after initData the first
        // load-more asks for page 2; refresh goes back to page 1. Both close their indicator after
        // a fixed 1000 ms delay, however long the response takes.
        srlFullSub.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageCurrent++;
                getFullSubData(pageCurrent);
                srlFullSub.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                getFullSubData(pageCurrent);
                srlFullSub.finishRefresh(1000);
            }
        });
    }


    /**
     * 获取多单位商品信息
     *
     * @param skuRv
     */
    private void getMultiUnitGoods(final String goodsid, MyRecyclerView skuRv, String unit) {
        // Loads the unit list of one goods into the nested list of the row that was just expanded.
        String shopId = SharedPreferUtils.getInstance().get(this, "shopid");
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", shopId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        SkuListBean skuListBean =
                                new Gson().fromJson(response.body(), SkuListBean.class);
                        // Only status "1" builds the unit adapter. Any other status shows the
                        // message as an error toast and leaves the nested list unchanged.
                        if (skuListBean.getStatus().equals("1")) {
                            // Builds a new adapter for each expansion and binds it to this row's
                            // nested list. The parent goods' unit is passed along with the unit
                            // data.
                            skuRvAdapter = new SkuRvAdapter(R.layout.item_sku_tvdata,
                                    skuListBean.getData(), unit);
                            skuRvAdapter.bindToRecyclerView(skuRv);
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Unit buttons send the parent goodsid together with the
                                    // unit's own skuid. position indexes skuListBean's data, the
                                    // list the adapter was built from, and the counter views are
                                    // found through the adapter that raised the click.
                                    if (view.getId() == R.id.iv_add) {
                                        //  多单位商品加入购物车
                                        getAddGoods(goodsid, skuListBean.getData().get(position).getSkuid(),
                                                (TextView) Objects.requireNonNull(adapter.getViewByPosition(position,
                                                        R.id.tv_num)),
                                                (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position,
                                                        R.id.iv_sub)));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        //  多单位商品从购物车减去
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(),
                                                (TextView) Objects.requireNonNull(adapter.getViewByPosition(position,
                                                        R.id.tv_num)),
                                                (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position,
                                                        R.id.iv_sub)));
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
     * Adds one item to the cart and raises the shown counter by one. Statuses "1" and "3" both
     * count as added, and "3" also shows its message as an info toast. Any other status shows an
     * error toast and leaves the counter as it was.
     */
    private void getAddGoods(String goodsId, String skuid, final TextView count, final ImageView subGoods) {
        String shopId = SharedPreferUtils.getInstance().get(this, "shopid");
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", shopId)
                .params("goodsid", goodsId)
                .params("skuid", skuid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean =
                                new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                            EventBus.getDefault().post("1");
                            // A hidden counter counts as zero, so the first add goes from hidden
                            // to "0" to "1". A visible "2" becomes "3".
                            if (count.getVisibility() != View.VISIBLE) {
                                count.setVisibility(View.VISIBLE);
                                count.setText("0");
                            }
                            if (subGoods.getVisibility() != View.VISIBLE) {
                                subGoods.setVisibility(View.VISIBLE);
                            }
                            // Integer.valueOf throws NumberFormatException if the counter text is
                            // not a plain integer.
                            int counts = Integer.valueOf(count.getText().toString());
                            int newCounts = counts + 1;
                            count.setText(String.valueOf(newCounts));
                            // The tag stores the displayed count as an Integer.
                            count.setTag(newCounts);
                            if (commonBean.getStatus().equals("3")) {
                                RxToast.info(commonBean.getMsg());
                            }
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes one item from the cart and lowers the shown counter. Only status "1" changes the
     * views, and any other status shows an error toast.
     */
    private void getSubGoods(String skuid, final TextView count, final ImageView subGoods) {
        String shopId = SharedPreferUtils.getInstance().get(this, "shopid");
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", shopId)
                .params("skuid", skuid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The "1" event is posted for every reply, before the status is checked.
                        EventBus.getDefault().post("1");
                        CommonBean commonBean =
                                new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            int counts = Integer.valueOf(count.getText().toString());
                            // A count above 1 drops by one and stays visible, so 3 becomes 2. A
                            // count of 1 or less hides both the counter and the minus button.
                            if (counts > 1) {
                                int newCounts = counts - 1;
                                if (newCounts < 1) {
                                    subGoods.setVisibility(View.INVISIBLE);
                                    count.setVisibility(View.INVISIBLE);
                                } else {
                                    subGoods.setVisibility(View.VISIBLE);
                                    count.setVisibility(View.VISIBLE);
                                    count.setText(String.valueOf(newCounts));
                                }
                            } else {
                                subGoods.setVisibility(View.INVISIBLE);
                                count.setVisibility(View.INVISIBLE);
                            }
                            // The tag never goes below zero: a count of 1 gives 0, and a count of
                            // 0 also gives 0.
                            count.setTag(Math.max(counts - 1, 0));
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
