/*
 * Shows a limited-time sale screen: a banner carousel and a list of sale goods grouped under
 * activity headers, loaded with OkGo and parsed with Gson. initData shows the loading state and
 * starts the banner and goods requests together. The goods response is flattened by initList into
 * header and goods sections in sectionList, which the section adapter displays and the click
 * listeners index into. Expanding a goods row fetches its SKUs into a nested list. The add and
 * subtract buttons at both levels call cart endpoints, then update that row's count views and post
 * "1" on EventBus. Every goods and cart request sends the shop id read from shared preferences.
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
import com.stx.xhb.xbanner.XBanner;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.TimeLimitGoodsRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.TimeSkuRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.BannerListBean;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.TimeLimitSaleBean;
import com.zk.tiantaindeliveryclient.bean.TimeLimitSection;
import com.zk.tiantaindeliveryclient.bean.TimeSkuBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TimeLimitSaleActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.rv_time_limit)
    RecyclerView rvTimeLimit;
    @BindView(R.id.srl_time_limit)
    SmartRefreshLayout srlTimeLimit;


    /**
     * Bound to the refresh layout, so loading, content, empty and error states are swapped over
     * the goods list area; the retry buttons configured in initView rerun initData.
     */
    private StatusView statusView;
    /**
     * Created on a page-1 load and rebound to rvTimeLimit; later pages append to the same
     * sectionList and only notify it.
     */
    private TimeLimitGoodsRvAdapter timeLimitGoodsRvAdapter;
    /**
     * Replaced each time a row's SKU list loads successfully; the nested list's click listener
     * reads whichever adapter this field holds at click time.
     */
    private TimeSkuRvAdapter skuRvAdapter;
    /**
     * Shared by the adapter and both click listeners, so a click position i always indexes this
     * list; it is cleared and refilled, never reassigned, so every holder sees the same object.
     */
    private ArrayList<TimeLimitSection> sectionList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_limit_sale;
    }

    @Override
    public void initView() {
        tvTitle.setText("限时抢购");

        rvTimeLimit.setLayoutManager(new LinearLayoutManager(this));

        // Uses the refresh layout id as the place where state views are shown.
        statusView = StatusView.init(this, R.id.srl_time_limit);
        // Both the error and the empty state offer a retry, and both retries reload banner and
        // goods through initData.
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
                })//异常时可以点击事件的类型
                .build());
    }

    @Override
    public void initData() {
        // Only the goods response replaces this loading view, with content, empty or, when the
        // request fails, error. The banner response never changes it.
        statusView.showLoadingView();
        getBannerData();
        getTimeLimitGoods(1);
    }

    /**
     * Requests one page of 10 sale goods. Page 1 rebuilds sectionList and a new adapter; any other
     * page appends to the existing list. initData passes 1.
     */
    private void getTimeLimitGoods(int pageCurrent) {
        OkGo.<String>post(Constant.TIME_GOODS_LIST)
                .params("pageCurrent",pageCurrent)
                .params("pageSize",10)
                .params("shopid",SharedPreferUtils.getInstance().get(this,"shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A status of "1" means success. Any other status shows the empty view and
                        // toasts the server message.
                        TimeLimitSaleBean timeLimitSaleBean=new Gson().fromJson(response.body(),TimeLimitSaleBean.class);
                        if(timeLimitSaleBean.getStatus().equals("1")){
                            if(pageCurrent==1){
                                // When datacount is 0 the old sections are left in sectionList,
                                // but the empty view covers the list.
                                if(timeLimitSaleBean.getDatacount()>0){
                                    statusView.showContentView();
                                    sectionList.clear();
                                    sectionList.addAll(initList(timeLimitSaleBean.getData()));

                                    // A fresh adapter over the same list replaces the one
                                    // rvTimeLimit held, so a retry shows the new rows instead of
                                    // adding to old ones.
                                    timeLimitGoodsRvAdapter=new TimeLimitGoodsRvAdapter(R.layout.item_limittime_goods,R.layout.item_timelimit_head,sectionList);
                                    timeLimitGoodsRvAdapter.bindToRecyclerView(rvTimeLimit);


                                }else {
                                    statusView.showEmptyView();
                                }
                            }else if (timeLimitSaleBean.getData() != null) {
                                if(timeLimitGoodsRvAdapter!=null){
                                    sectionList.addAll(initList(timeLimitSaleBean.getData()));
                                    timeLimitGoodsRvAdapter.notifyDataSetChanged();
                                }else {
                                    sectionList.addAll(initList(timeLimitSaleBean.getData()));
                                    timeLimitGoodsRvAdapter=new TimeLimitGoodsRvAdapter(R.layout.item_limittime_goods,R.layout.item_timelimit_head,sectionList);
                                    timeLimitGoodsRvAdapter.bindToRecyclerView(rvTimeLimit);
                                }

                            }

                            // Listeners are attached again after every successful load. They read
                            // sectionList directly, so its positions must match the
                            // adapter's.
                            if(timeLimitGoodsRvAdapter!=null){
                                timeLimitGoodsRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                        // Header sections carry no goods bean, so child clicks on
                                        // them do nothing; t is read only for goods rows.
                                        if(!sectionList.get(i).isHeader){
                                            TimeLimitSaleBean.DataBean.SkudataBean goodsBean= sectionList.get(i).t;
                                            // Expanding hides iv_select_type, shows iv_open, the
                                            // divider and the nested list, then loads the SKUs
                                            // with the row's activity start, now and end times.
                                            if (view.getId() == R.id.iv_select_type) {
                                                // The row's views are looked up through the adapter
                                                // by position; requireNonNull throws
                                                // NullPointerException if a lookup returns null.
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_select_type))
                                                        .setVisibility(View.GONE);
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_open))
                                                        .setVisibility(View.VISIBLE);
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.rv_line))
                                                        .setVisibility(View.VISIBLE);
                                                MyRecyclerView myRecyclerView = (MyRecyclerView)
                                                        timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.my_recycler);
                                                if (myRecyclerView != null) {
                                                    myRecyclerView.setVisibility(View.VISIBLE);
                                                    // A new layout manager is set on every expansion,
                                                    // before the SKU adapter is bound in the response.
                                                    myRecyclerView.setLayoutManager(new LinearLayoutManager(TimeLimitSaleActivity.this));
                                                    getMultiUnitGoods(goodsBean.getGoodsid(),goodsBean.getActiveid(),myRecyclerView,goodsBean.getUnit(),
                                                            sectionList.get(i).getStartTime(),sectionList.get(i).getNowTime(),
                                                            sectionList.get(i).getEndTime());
                                                }
                                            } else if (view.getId() == R.id.iv_open) {
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_select_type))
                                                        .setVisibility(View.VISIBLE);
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_open))
                                                        .setVisibility(View.GONE);
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.rv_line))
                                                        .setVisibility(View.GONE);
                                                Objects.requireNonNull(timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.my_recycler))
                                                        .setVisibility(View.GONE);
                                            } else if (view.getId() == R.id.iv_add) {
                                                // The row's tv_num and iv_sub are passed in so the
                                                // cart call can update this row's count and minus
                                                // button when it answers.
                                                getAddGoodsCard(goodsBean.getSkuid(),goodsBean.getGoodsid(),
                                                        (TextView) timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.tv_num),
                                                        (ImageView) timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                            } else if (view.getId() == R.id.iv_sub) {
                                                getSubGoods(goodsBean.getSkuid(),(TextView) timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.tv_num),
                                                        (ImageView) timeLimitGoodsRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                            }


                                        }
                                    }
                                });
                                timeLimitGoodsRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                        // A tap on a goods row opens goods details with its goods
                                        // id and promotion flag; header rows are skipped.
                                        if(!sectionList.get(i).isHeader){
                                            TimeLimitSaleBean.DataBean.SkudataBean goodsBean= sectionList.get(i).t;
                                            Bundle bundle=new Bundle();
                                            bundle.putString("goodsid",goodsBean.getGoodsid());
                                            bundle.putString("ispromote",goodsBean.getIspromote());
                                            startActivity(GoodsDetailsActivity.class,bundle);
                                        }
                                    }
                                });
                            }
                        }else {
                            statusView.showEmptyView();
                            RxToast.error(timeLimitSaleBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        statusView.showErrorView();
                    }
                });
    }

    /**
     * 按活动组装分组列表（活动头部 + 商品）
     */
    private List<TimeLimitSection> initList( List<TimeLimitSaleBean.DataBean> saleList){
        // Emits, for each activity, one header section built from its memo and its start, end and
        // now times, followed by one goods section per SKU. Each goods section copies the same
        // three times, so a goods row knows its activity's times without finding its header.
        // Example: activities with 2 SKUs and 0 SKUs give [header, goods, goods, header].
        List<TimeLimitSection> timeLimitSectionList=new ArrayList<>();
        // An empty activity list gives an empty section list.
        if(saleList.size()==0){
            return timeLimitSectionList;
        }
        for (int i = 0; i <saleList.size() ; i++) {
            TimeLimitSection timeLimitSection=new TimeLimitSection(true,saleList.get(i).getMemo(),
                    saleList.get(i).getStarttime(),saleList.get(i).getEndtime(),
                    saleList.get(i).getNowtime());
            timeLimitSectionList.add(timeLimitSection);
            // An activity without SKUs adds only its header.
            if(saleList.get(i).getSkudata().size()!=0){
                for (int j = 0; j <saleList.get(i).getSkudata().size() ; j++) {
                    TimeLimitSection goodsSection=new TimeLimitSection(saleList.get(i).getSkudata().get(j));
                    goodsSection.setStartTime(saleList.get(i).getStarttime());
                    goodsSection.setEndTime(saleList.get(i).getEndtime());
                    goodsSection.setNowTime(saleList.get(i).getNowtime());
                    timeLimitSectionList.add(goodsSection);
                }
            }
        }

        return timeLimitSectionList;
    }

    /**
     * Loads the SKUs of one goods item in one activity and binds them to the expanded row's nested
     * list. The parent row's unit and activity times are handed to TimeSkuRvAdapter. Any status
     * other than "1" only toasts the message, and the nested list stays empty. There is no onError
     * override here.
     */
    private void getMultiUnitGoods(String goodId,String activeId,MyRecyclerView myRecyclerView,
                                   String unit,long startTime,long nowTime,long endTime) {
        OkGo.<String>post(Constant.TIME_SKU_LIST)
                .params("goodsid",goodId)
                .params("shopid",SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("activeid",activeId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TimeSkuBean timeSkuBean=new Gson().fromJson(response.body(), TimeSkuBean.class);
                        if(timeSkuBean.getStatus().equals("1")){
                            skuRvAdapter=new TimeSkuRvAdapter(R.layout.item_sku_tvdata,timeSkuBean.getData(),unit,
                                    startTime,nowTime,endTime);
                            skuRvAdapter.bindToRecyclerView(myRecyclerView);
                            // Nested add and subtract use the SKU's own skuid but the parent goods
                            // id. Their count views are found by position inside myRecyclerView.
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                    if (view.getId() == R.id.iv_add) {
                                        getAddGoodsCard(timeSkuBean.getData().get(i).getSkuid(),goodId,
                                                (TextView) skuRvAdapter.getViewByPosition(myRecyclerView,i, R.id.tv_num),
                                                (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView,i, R.id.iv_sub));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(timeSkuBean.getData().get(i).getSkuid(),(TextView) skuRvAdapter.getViewByPosition(myRecyclerView,i, R.id.tv_num),
                                                (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView,i, R.id.iv_sub));
                                    }
                                }
                            });

                        }else {
                            RxToast.error(timeSkuBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Adds one unit of a SKU to the cart. Status "1" or "3" both count as added; "3" also toasts
     * the server message. Any other status only toasts it. The count shows "1" if the count view
     * was hidden and is otherwise raised by one, e.g. "2" becomes "3".
     */
    private void getAddGoodsCard( String skuId,String goodId, TextView tvSkuNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid",SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("goodsid",goodId)
                .params("skuid",skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean=new Gson().fromJson(response.body(),CommonBean.class);
                        if(commonBean.getStatus().equals("1")||commonBean.getStatus().equals("3")){
                            // Posts the string "1" on the default EventBus after each accepted
                            // add; getSubGoods does the same after a removal.
                            EventBus.getDefault().post("1");

                            if(Objects.requireNonNull(tvSkuNum).getVisibility()!=View.VISIBLE){
                                tvSkuNum.setVisibility(View.VISIBLE);
                                tvSkuNum.setText("1");
                            } else {
                                tvSkuNum.setText(String.valueOf(Integer.valueOf(tvSkuNum.getText().toString()) + 1));
                            }
                            // The tag mirrors the displayed count as an Integer after every
                            // change, in getSubGoods too.
                            tvSkuNum.setTag(Integer.valueOf(tvSkuNum.getText().toString()));
                            // The minus button becomes visible once the count is at least 1.
                            if(Objects.requireNonNull(ivSub).getVisibility()!=View.VISIBLE){
                                ivSub.setVisibility(View.VISIBLE);
                            }
                            if(commonBean.getStatus().equals("3")){
                                RxToast.info(commonBean.getMsg());
                            }
                        }else {
                          RxToast.info(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes one unit of a SKU from the cart; only status "1" counts as success, and any other
     * status toasts an error. The new count is derived from the displayed text: 3 shows 2, while 1
     * or less hides both the count and the minus button.
     */
    private void getSubGoods(String skuId, TextView tvSkuNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid",SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("skuid",skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean=new Gson().fromJson(response.body(),CommonBean.class);
                        if(commonBean.getStatus().equals("1")){
                            EventBus.getDefault().post("1");
                            // Parses the shown count, so tv_num must hold plain integer text here.
                            int count =Integer.valueOf(tvSkuNum.getText().toString());
                            if (count > 1) {
                                if (count - 1 < 1) {
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvSkuNum.setVisibility(View.INVISIBLE);
                                } else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvSkuNum.setVisibility(View.VISIBLE);
                                    tvSkuNum.setText(String.valueOf(count - 1));
                                }

                            } else {
                                ivSub.setVisibility(View.INVISIBLE);
                                tvSkuNum.setVisibility(View.INVISIBLE);
                            }
                            // The tag never drops below 0: a count of 1 gives 0, and so does a
                            // count of 0.
                            tvSkuNum.setTag(Math.max(count - 1, 0));
                        }else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        // Back closes this screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeLimitSaleActivity.this.finish();
            }
        });
    }

    /**
     * Requests banners of type "1". Unlike the goods and cart calls, success here is code 200.
     * Images and clicks index the same bean list that was given to setData.
     */
    private void getBannerData() {
        OkGo.<String>post(Constant.BANNER_LIST)
                .params("bannertype","1")
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BannerListBean bannerListBean=new Gson().fromJson(response.body(), BannerListBean.class);
                        if(bannerListBean.getCode()==200){

                            // Passing null as the second argument supplies no tip texts for the
                            // banner items.
                            xbanner.setData(bannerListBean.getData(), null);
                            xbanner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, final View view, int position) {
                                    // Each banner view's image URL is taken from the bean at the
                                    // same position.
                                    GlideUtils.with(TimeLimitSaleActivity.this)
                                            .displayImage(bannerListBean.getData().get(position).getTitleimgurl(), (ImageView) view);
                                }
                            });

                            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    // Flag "0" opens goods details with targetid as the goods id.
                                    // Any other flag opens the banner url in CommonWebActivity
                                    // with a fixed title.
                                    if (bannerListBean.getData().get(position).getFlag().equals("0")) { //站内
                                        Bundle bundle =new Bundle();
                                        bundle.putString("goodsid",bannerListBean.getData().get(position).getTargetid());
                                        startActivity(GoodsDetailsActivity.class,bundle);
                                    }else {
                                        //站外
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", bannerListBean.getData().get(position).getUrl());
                                        bundle.putString("title","轮播详情");
                                        startActivity(CommonWebActivity.class, bundle);
                                    }
                                }
                            });

                        }else {
                            // A code other than 200 leaves the banner unchanged and toasts the
                            // message.
                            RxToast.error(bannerListBean.getMsg());
                        }
                    }
                });
    }

}
