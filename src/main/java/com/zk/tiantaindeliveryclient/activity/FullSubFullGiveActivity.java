/*
 * Shows a paged list of promotion goods for the shop saved under "shopid" and lets the user change
 * cart quantities straight from that list. initData and pull-to-refresh load page 1 and replace
 * the list, while load-more asks for the next page and appends it; a failed later page steps
 * pageCurrent back. Tapping a row's expand icon fetches that goods' SKUs into a nested list. The
 * add and subtract buttons in either list call the cart endpoints and update that row's counter.
 * Successful adds, and every subtract reply, post the string "1" on the default EventBus.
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
import com.zk.tiantaindeliveryclient.adapter.FullSubFullGiveRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.FullSubFullGiveBean;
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

public class FullSubFullGiveActivity extends BaseActivityImp {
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
     * Rows asked for per page, sent as pageSize with every list request.
     */
    private int pageSize = 10;
    //获取到的满减满送商品集合
    private List<FullSubFullGiveBean.DataBean> fullSubGoodsList = new ArrayList<>();
    /**
     * Created on the first successful load, then reused. It holds the same list instance as
     * fullSubGoodsList, so changing that list and notifying is enough to update the screen.
     */
    private FullSubFullGiveRvAdapter fullSubFullGiveRvAdapter;
    /**
     * Page most recently requested; load-more raises it before asking, and a failed later page
     * lowers it again so the same page is asked for next time.
     */
    private int pageCurrent = 1;
    /**
     * Replaced by a new adapter each time any row is expanded, so it only refers to the most
     * recently loaded SKU list.
     */
    private SkuRvAdapter skuRvAdapter;
    /**
     * Goods-list endpoint; initView assigns the same constant again before any request is made.
     */
    private String url = Constant.FULL_GOODS_LIST;
    /**
     * Built in initView; getFullSubData switches it between the content view and the empty view.
     */
    private StatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_sub_full_give;
    }

    @Override
    public void initView() {
        tvTitle.setText("满减满送");
        url = Constant.FULL_GOODS_LIST;
        rvFullSub.setLayoutManager(new LinearLayoutManager(this));
        // Both retry listeners rerun initData, which reloads page 1, but the empty-view retry
        // button is turned off, so only the error retry is offered.
        statusView = StatusView.init(this, R.id.srl_full_sub);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                            }
                        })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                            }
                        }).build());
    }

    @Override
    public void initData() {
        // Always requests page 1, and paging starts again from it.
        pageCurrent = 1;
        getFullSubData(1);
    }

    /**
     * Posts the page, pageSize and shopid and merges the reply into fullSubGoodsList. The page
     * argument, not the pageCurrent field, decides whether rows replace or append. For example,
     * load-more from page 1 requests page 2 and appends its up to 10 rows after the first 10.
     */
    private void getFullSubData(final int page) {
        OkGo.<String>post(url)
                .params("pageCurrent", page)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success is judged by the numeric code 200 here, while the SKU and cart
                        // calls below test a string status instead.
                        FullSubFullGiveBean fullSubFullGiveBean = new Gson().fromJson(response.body(), FullSubFullGiveBean.class);
                        // Any code other than 200 toasts the server message; on page 1 it also
                        // shows the empty view.
                        if (fullSubFullGiveBean.getCode() == 200) {
                            //如果当前页面是第一页，那么进行第一页的赋值，如果不是第一页，直接添加数据
                            if (page==1) {
                                // On page 1 only count decides between content and empty; the rows
                                // themselves come from getData.
                                if (fullSubFullGiveBean.getCount()>0) {
                                    statusView.showContentView();
                                    fullSubGoodsList.clear();
                                    fullSubGoodsList.addAll(fullSubFullGiveBean.getData());
                                    if (fullSubFullGiveRvAdapter != null) {
                                        fullSubFullGiveRvAdapter.notifyDataSetChanged();
                                    } else {
                                        fullSubFullGiveRvAdapter = new FullSubFullGiveRvAdapter(R.layout.item_fullgive_goods, fullSubGoodsList);
                                        fullSubFullGiveRvAdapter.bindToRecyclerView(rvFullSub);
                                    }
                                }else {
                                    // The list is not cleared on this path, so earlier rows stay
                                    // in memory behind the empty view until the next load with
                                    // data.
                                    statusView.showEmptyView();
                                }
                            }else if (fullSubFullGiveBean.getData() != null) {
                                //判断商品列表的适配器是不是第一次创建
                                if (fullSubFullGiveRvAdapter != null) {
                                    // Later pages only append; one without data adds nothing.
                                    fullSubGoodsList.addAll(fullSubFullGiveBean.getData());
                                    fullSubFullGiveRvAdapter.notifyDataSetChanged();
                                } else {
                                    // The adapter is still null here only if no page 1 load ever
                                    // returned rows, so it starts out holding just the rows of
                                    // this later page.
                                    fullSubGoodsList.addAll(fullSubFullGiveBean.getData());
                                    fullSubFullGiveRvAdapter = new FullSubFullGiveRvAdapter(R.layout.item_fullgive_goods, fullSubGoodsList);
                                    fullSubFullGiveRvAdapter.bindToRecyclerView(rvFullSub);
                                }

                            }

                            // Listeners are set after every successful reply, and each set
                            // replaces the adapter's previous listener, so they never stack up.
                            if (fullSubFullGiveRvAdapter != null) {
                                fullSubFullGiveRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    @SingleClick
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Positions index fullSubGoodsList directly, because
                                        // that list is the adapter's data.
                                        if (view.getId() == R.id.iv_select_type) {
                                            // Expanding hides the expand icon and shows the
                                            // collapse icon, divider and nested list;
                                            // requireNonNull throws at once if a view of this row
                                            // cannot be found.
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_select_type)).setVisibility(View.GONE);
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                            MyRecyclerView myRecyclerView = (MyRecyclerView) fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.my_recycler);
                                            if (myRecyclerView != null) {
                                                myRecyclerView.setVisibility(View.VISIBLE);
                                                myRecyclerView.setLayoutManager(new LinearLayoutManager(FullSubFullGiveActivity.this));
                                                // Every expansion builds a fresh layout manager and
                                                // fetches the SKUs again, passing the row's unit on
                                                // to the SKU adapter.
                                                getMultiUnitGoods(fullSubGoodsList.get(position).getGoodsid(), myRecyclerView, fullSubGoodsList.get(position).getUnit());
                                            }
                                        } else if (view.getId() == R.id.iv_open) {
                                            // Collapsing undoes the four visibility changes; the
                                            // nested list keeps its adapter until the next
                                            // expansion replaces it.
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_open)).setVisibility(View.GONE);
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.rv_line)).setVisibility(View.GONE);
                                            Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.my_recycler)).setVisibility(View.GONE);
                                        }else if (view.getId()==R.id.iv_add){
                                            // The row's own tv_num and iv_sub are handed over so
                                            // the cart reply updates the counter of the row that
                                            // was tapped.
                                            getAddGoods(fullSubGoodsList.get(position).getGoodsid(),
                                                    fullSubGoodsList.get(position).getSkuid(),
                                                    (TextView) Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.tv_num)),
                                                    (ImageView) Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_sub)));
                                        }else if (view.getId()==R.id.iv_sub){
                                            // Subtracting needs only the skuid; the same row's
                                            // counter and minus button are passed for the reply to
                                            // update.
                                            getSubGoods(fullSubGoodsList.get(position).getSkuid(),
                                                    (TextView) Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.tv_num)),
                                                    (ImageView) Objects.requireNonNull(fullSubFullGiveRvAdapter.getViewByPosition(rvFullSub, position, R.id.iv_sub)));
                                        }
                                    }
                                });
                                //条目单击事件
                                fullSubFullGiveRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The details screen receives goodsid and ispromote as
                                        // strings taken from the tapped row.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("goodsid", fullSubGoodsList.get(position).getGoodsid());
                                        bundle.putString("ispromote", fullSubGoodsList.get(position).getIspromote());
                                        startActivity(GoodsDetailsActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            // A failed later page keeps the rows shown and is asked for again
                            // by the next load-more.
                            if (page == 1) {
                                statusView.showEmptyView();
                            } else {
                                // Example: load-more raised pageCurrent to 3 and page 3 fails, so
                                // pageCurrent returns to 2 and the next load-more asks for page 3
                                // again.
                                pageCurrent = page - 1;
                            }
                            RxToast.error(fullSubFullGiveBean.getMsg());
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
        srlFullSub.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the new page number is the one sent.
                pageCurrent++;
                getFullSubData(pageCurrent);
                // The footer closes after a fixed 1000 ms delay, whether or not the request has
                // finished by then.
                srlFullSub.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging the same way initData does, and the header also closes
                // after a fixed 1000 ms.
                pageCurrent = 1;
                getFullSubData(pageCurrent);
                srlFullSub.finishRefresh(1000);
            }
        });
    }

    /**
     * Posts goodsid and shopid to the SKU endpoint; when status is "1" it binds a new SkuRvAdapter
     * holding the returned SKUs and the parent's unit into the given nested list. Any other status
     * only shows the server message.
     */
    private void getMultiUnitGoods(final String goodsid, final MyRecyclerView myRecyclerView, final String unit) {
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        final SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        if (skuListBean.getStatus().equals("1")) {
                            skuRvAdapter = new SkuRvAdapter(R.layout.item_sku_tvdata, skuListBean.getData(), unit);
                            // Binding to the nested list lets the two-argument getViewByPosition
                            // below find row views inside it.
                            skuRvAdapter.bindToRecyclerView(myRecyclerView);
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (view.getId() == R.id.iv_add) {
                                        // SKU rows add with the parent goodsid and their own
                                        // skuid, and update the counter inside that SKU row, not
                                        // the parent row.
                                        getAddGoods(goodsid, skuListBean.getData().get(position).getSkuid(),
                                                (TextView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.tv_num)),
                                                (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.iv_sub)));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(),
                                                (TextView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.tv_num)),
                                                (ImageView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.iv_sub)));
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
     * Posts shopid, goodsid and skuid to the add endpoint. Status "1" or "3" counts as success,
     * and "3" also shows the server message as an info toast. The new count is read from tv_num's
     * text, not from its tag.
     */
    private void getAddGoods(String goodsId, String skuId, final TextView tvNum, final ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("goodsid", goodsId)
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                            EventBus.getDefault().post("1");
                            // A hidden counter is shown and set to "0" first, so the first add
                            // shows 1; a visible "2" becomes 3.
                            if (tvNum.getVisibility() != View.VISIBLE) {
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText("0");
                            }
                            if (ivSub.getVisibility() != View.VISIBLE) {
                                ivSub.setVisibility(View.VISIBLE);
                            }
                            int i = Integer.valueOf(tvNum.getText().toString());
                            i += 1;
                            tvNum.setText(String.valueOf(i));
                            // The tag holds the same count as an Integer.
                            tvNum.setTag(i);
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
     * Posts shopid and skuid to the subtract endpoint. The EventBus post comes before the status
     * check, so it fires even when the server rejects the change.
     */
    private void getSubGoods(String skuId, final TextView tvNum, final ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("skuid", skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EventBus.getDefault().post("1");
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            // Example: a counter showing "3" becomes "2" and stays visible; one
                            // showing "1" or less hides both counter and minus button and leaves
                            // the text as it was.
                            int i = Integer.valueOf(tvNum.getText().toString());
                            if (i > 1) {
                                i -= 1;
                                if (i < 1) {
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                } else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(String.valueOf(i));
                                }
                            } else {
                                ivSub.setVisibility(View.INVISIBLE);
                                tvNum.setVisibility(View.INVISIBLE);
                            }
                            // The tag holds the shown count, or 0 once hidden, so a hidden counter
                            // whose text still reads "1" has tag 0.
                            tvNum.setTag(tvNum.getVisibility() == View.VISIBLE ? i : 0);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

}
