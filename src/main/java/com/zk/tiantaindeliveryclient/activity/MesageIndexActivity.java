/*
 * Shows a paged list of goods reminders from the server, filtered by isarrive "1", with a loading,
 * content, empty or error view over the refresh layout. initView creates the status view, which
 * initData then uses to show loading before requesting page 1. getRemindGoodsData parses each
 * response: page 1 replaces remindGoodsList and builds a new adapter, and later pages append to
 * the same list. Row clicks call the methods that expand an inline SKU list (getMultiUnitGoods),
 * change cart counts (getAddGoods, getSubGoods), delete a reminder (getDeleteRemindData) or open
 * goods details. A successful delete reloads from page 1 through the refresh layout.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.graphics.Color;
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

public class MesageIndexActivity extends BaseActivityImp {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    /**
     * Sent as the page size on every list request, so each page asks for 10 items.
     */
    private int pageSize = 10;
    /**
     * Page counter for the refresh layout: onLoadMore increments it before requesting, and
     * onRefresh and the error retry reset it to 1.
     */
    private int pageCurrent = 1;
    /**
     * Null until a successful load with data; rebuilt on every page-1 load that has items, and
     * otherwise created by the first later page that returns data.
     */
    private RemindGoodRvAdapter remindGoodrvAdapter;
    /**
     * Sent as a request filter and also handed to every RemindGoodRvAdapter built here.
     */
    private String isarrive = "1";
    /**
     * Holds the adapter from the most recent successful getMultiUnitGoods call; each expansion
     * replaces it.
     */
    private SkuRvAdapter skuRvAdapter;
    /**
     * Cleared and refilled by a page-1 load with items, and only appended to by later pages.
     */
    private ArrayList<RemindGoodsListBean.DataBean> remindGoodsList = new ArrayList<>();

    /**
     * Created in initView over R.id.srl_message, so it must exist before initData calls
     * showLoadingView.
     */
    private StatusView statusView;

    /**
     * Sets the title and list layout, then sets up the status view so an error retry reloads page
     * 1; the empty-view retry button is configured as hidden.
     */
    @Override
    public void initView() {
        tvTitle.setText("消息提醒");
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        statusView = StatusView.init(this, R.id.srl_message);
        statusView.config(new StatusViewBuilder.Builder()
                //设置加载错误按钮
                .showErrorRetry(true)
                //设置加载失败按钮点击事件
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry starts again from page 1.
                        pageCurrent = 1;
                        getRemindGoodsData(1);//网络重连操作
                    }
                })
                //设置数据为空按钮
                .showEmptyRetry(false)
                //设置点击事件
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the error retry, this listener does not reset the pageCurrent
                        // field before loading page 1.
                        getRemindGoodsData(1);
                    }
                })
                .build());
    }

    @Override
    public void initData() {
        // The loading view stays up until the page-1 response switches to content or empty, or to
        // error when it fails.
        statusView.showLoadingView();
        getRemindGoodsData(1);
    }

    /**
     * 只对已到货的数据进行展示
     *
     * @param pageCurrent
     */
    private void getRemindGoodsData(final int pageCurrent) {
        // The parameter pageCurrent hides the field, so the callback's page-1 checks use the page
        // this call requested, not whatever the field holds when the response arrives. The shop id
        // comes from shared preferences.
        OkGo.<String>post(Constant.GET_REMIND_GOODSLIST).params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("isarrive", isarrive)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RemindGoodsListBean remindGoodsListBean = new Gson().fromJson(response.body(), RemindGoodsListBean.class);
                        // Only code 200 counts as success; any other code takes the error branch
                        // below.
                        if (remindGoodsListBean.getCode() == 200) {
                            if (pageCurrent == 1) {
                                // Page 1 decides the view state from getCount: a count of 0 shows
                                // the empty view and leaves the list and old adapter untouched,
                                // and a positive count shows content and rebuilds.
                                if (remindGoodsListBean.getCount() > 0) {
                                    statusView.showContentView();
                                    // Clearing first makes a refresh replace the rows instead of
                                    // adding duplicates, and a fresh adapter is bound to rvMessage
                                    // on each such load.
                                    remindGoodsList.clear();
                                    remindGoodsList.addAll(remindGoodsListBean.getData());
                                    remindGoodrvAdapter = new RemindGoodRvAdapter(R.layout.item_common_goods, remindGoodsList, isarrive);
                                    remindGoodrvAdapter.bindToRecyclerView(rvMessage);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else if (remindGoodsListBean.getData() != null) {
                                if (remindGoodrvAdapter != null) {
                                    //有数据列表
                                    remindGoodsList.addAll(remindGoodsListBean.getData());
                                    remindGoodrvAdapter.notifyDataSetChanged();
                                } else {
                                    remindGoodsList.addAll(remindGoodsListBean.getData());
                                    remindGoodrvAdapter = new RemindGoodRvAdapter(R.layout.item_common_goods, remindGoodsList, isarrive);
                                    remindGoodrvAdapter.bindToRecyclerView(rvMessage);
                                }
                            }

                            // Listeners are set again after every successful load, so they always
                            // sit on the current adapter. Handlers index remindGoodsList by
                            // position because it is the adapter's backing list.
                            if (remindGoodrvAdapter != null) {
                                remindGoodrvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @SingleClick
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Expanding a multi-unit row hides tv_select_type, shows
                                        // iv_open, the divider and the inline list, then loads the
                                        // SKUs into that list.
                                        if (view.getId() == R.id.tv_select_type) {
                                            //多单位
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_select_type)).setVisibility(View.GONE);
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.VISIBLE);
                                            // The SKU request is only sent when the inline list
                                            // view is found; each expansion gives it a new
                                            // LinearLayoutManager.
                                            MyRecyclerView inlineRV = (MyRecyclerView) remindGoodrvAdapter.getViewByPosition(position, R.id.my_recycler);
                                            if (inlineRV != null) {
                                                inlineRV.setVisibility(View.VISIBLE);
                                                inlineRV.setLayoutManager(new LinearLayoutManager(MesageIndexActivity.this));
                                                getMultiUnitGoods(remindGoodsList.get(position).getGoodsid(), inlineRV, remindGoodsList.get(position).getUnit());
                                            }

                                        } else if (view.getId() == R.id.iv_open) {
                                            //多单位
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_select_type)).setVisibility(View.VISIBLE);
                                            // Collapsing reverses the four visibilities; the SKU
                                            // adapter stays bound to the hidden list.
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_open)).setVisibility(View.GONE);
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.rv_line)).setVisibility(View.GONE);
                                            Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.my_recycler)).setVisibility(View.GONE);
                                        } else if (view.getId() == R.id.iv_delete) {
                                            //删除
                                            new MessageDialog.Builder(MesageIndexActivity.this).setTitle("温馨提示").setMessage("您真的要删除此订阅吗？")
                                                    // 确定按钮文本
                                                    .setConfirm(getString(R.string.common_confirm)).setTextColor(R.id.tv_ui_confirm, Color.parseColor("#212121"))
                                                    // 设置取消按钮文本
                                                    .setCancel("再想想").setTextColor(R.id.tv_ui_cancel, Color.parseColor("#FC4C52")).setListener(new MessageDialog.OnListener() {
                                                @Override
                                                public void onConfirm(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                    // Uses the position captured when the delete icon
                                                    // was tapped; the request only goes out after
                                                    // confirm, and cancel just closes the dialog.
                                                    getDeleteRemindData(remindGoodsList.get(position).getId());
                                                }

                                                @Override
                                                public void onCancel(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        } else if (view.getId() == R.id.iv_add) {
                                            //加
                                            getAddGoods(remindGoodsList.get(position).getGoodsid(), remindGoodsList.get(position).getSkuid(), (TextView) Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_sub)));
                                        } else if (view.getId() == R.id.iv_sub) {
                                            //减少
                                            getSubGoods(remindGoodsList.get(position).getSkuid(), (TextView) Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.tv_num)), (ImageView) Objects.requireNonNull(remindGoodrvAdapter.getViewByPosition(position, R.id.iv_sub)));
                                        }
                                    }
                                });

                                // Tapping a row opens GoodsDetailsActivity with the item's goodsid
                                // and ispromote in a Bundle.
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
                            // On a non-200 code only page 1 switches to the error view; later
                            // pages keep the rows already shown, and the message is toasted either
                            // way.
                            if (pageCurrent == 1) {
                                statusView.showErrorView();
                            }
                            RxToast.error(remindGoodsListBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a request failure only page 1 shows the error view; for a later page
                        // the field pageCurrent stays at the advanced value.
                        super.onError(response);
                        if (pageCurrent == 1) {
                            statusView.showErrorView();
                        }
                    }
                });
    }

    /**
     * 删除提醒消息
     *
     * @param id
     */
    private void getDeleteRemindData(String id) {
        // Posts the reminder id; only status "1" triggers autoRefresh, which goes through the
        // refresh listener from initEvent and reloads page 1. Any other status is toasted.
        OkGo.<String>post(Constant.GET_REMIND_LISTDEL).params("id", id).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    srlMessage.autoRefresh();
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * 减少商品
     *
     * @param skuid
     * @param tvNum
     * @param ivSub
     */
    private void getSubGoods(String skuid, TextView tvNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONESUB).
                params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("skuid", skuid).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // The "1" event is posted on every successful response, before the status is
                // checked.
                EventBus.getDefault().post("1");
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    // The current count is read back from tv_num's text, and Integer.valueOf
                    // throws if that text is not a number. Example: "3" becomes "2" with both
                    // views visible; "1" or less hides iv_sub and tv_num without changing the
                    // text.
                    int num = Integer.valueOf(tvNum.getText().toString());
                    if (num > 1) {
                        int changeNum = num - 1;
                        if (changeNum < 1) {
                            ivSub.setVisibility(View.INVISIBLE);
                            tvNum.setVisibility(View.INVISIBLE);
                        } else {
                            ivSub.setVisibility(View.VISIBLE);
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(String.valueOf(changeNum));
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
     * 添加商品
     *
     * @param goodsid
     * @param skuid
     * @param tvNum
     * @param ivSub
     */
    private void getAddGoods(String goodsid, String skuid, TextView tvNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONEADD).
                params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("goodsid", goodsid).params("skuid", skuid).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                // Statuses "1" and "3" both raise the count; "3" also shows the server message as
                // info, and every other status only shows the message.
                if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                    EventBus.getDefault().post("1");
                    // A hidden counter is reset to "0" before the increment, so the first add
                    // shows 1: hidden gives "0" then "1", and a visible "2" becomes "3".
                    if (tvNum.getVisibility() != View.VISIBLE) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("0");
                    }
                    if (ivSub.getVisibility() != View.VISIBLE) {
                        ivSub.setVisibility(View.VISIBLE);
                    }
                    int num = Integer.valueOf(tvNum.getText().toString());
                    tvNum.setText(String.valueOf(num + 1));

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
     * 加载商品的多单位规格列表
     *
     * @param goodsid
     */
    private void getMultiUnitGoods(String goodsid, MyRecyclerView inlineRV, String unit) {
        // The progress dialog is stopped at the start of onSuccess.
        startProgressDialog();
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        // Status "1" binds a new SkuRvAdapter over the returned SKUs and the row's
                        // unit to the inline list; other statuses are toasted.
                        if (skuListBean.getStatus().equals("1")) {
                            skuRvAdapter = new SkuRvAdapter(R.layout.item_sku_tvdata, skuListBean.getData(), unit);
                            skuRvAdapter.bindToRecyclerView(inlineRV);
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    // SKU rows reuse getAddGoods and getSubGoods with the parent
                                    // goodsid and the SKU's own skuid, looking up tv_num and
                                    // iv_sub inside inlineRV.
                                    if (view.getId() == R.id.iv_add) {
                                        //加
                                        getAddGoods(goodsid, skuListBean.getData().get(position).getSkuid(), (TextView) Objects.requireNonNull(skuRvAdapter.getViewByPosition(inlineRV, position, R.id.tv_num)), (ImageView) Objects.requireNonNull(skuRvAdapter.getViewByPosition(inlineRV, position, R.id.iv_sub)));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        //减少
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(), (TextView) Objects.requireNonNull(skuRvAdapter.getViewByPosition(inlineRV, position, R.id.tv_num)), (ImageView) Objects.requireNonNull(skuRvAdapter.getViewByPosition(inlineRV, position, R.id.iv_sub)));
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
        // Load more advances the page before requesting and refresh resets it to 1; both close
        // their indicator after a 1000 ms delay without waiting for the response.
        srlMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageCurrent++;
                getRemindGoodsData(pageCurrent);
                srlMessage.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = 1;
                getRemindGoodsData(pageCurrent);
                srlMessage.finishRefresh(1000);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain every id bound by the view binding.
        return R.layout.activity_mesage_index;
    }


}
