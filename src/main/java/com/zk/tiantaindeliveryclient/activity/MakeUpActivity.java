/*
 * Shows the goods taking part in one promotion and lets the user change cart quantities straight
 * from the list. The promotion is identified by the "activeid" intent extra. initView reads that
 * id and sets up the status view, initData requests the goods list, and the response builds the
 * adapter and attaches the click handlers. Expanding a row loads that goods' specifications into
 * the row's nested list, and its add and minus buttons reuse the same cart calls as the main rows.
 * Every request sends the "shopid" stored in shared preferences, and each successful cart change
 * updates the row's count text and tag and posts "1" on the default EventBus.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.SelectGoodRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsIdAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MakeUpActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Adapter for the promotion goods list; a new one is created on every list response that
     * returns items.
     */
    private SelectGoodRvAdapter typeGoodRvAdapter;
    /**
     * Holds the adapter from the most recent specification load; each row expansion replaces it.
     */
    private SkuRvGoodsIdAdapter skuRvAdapter;
    /**
     * Never changed in this class, so only the first page is ever requested, asking for at most
     * pageSize (100) goods.
     */
    private int pageCurrent = 1;    //默认起始页码
    private int pageSize = 100;
    private String activeid;      //活动id
    /**
     * Switches the rv_goods area between content and empty views; it is created in initView, so
     * list responses must arrive after initView has run.
     */
    private StatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; they stay null until this binding
        // has happened.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_up;
    }

    @Override
    public void initView() {

        tvTitle.setText("凑单");

        // getGoodsListData reuses this id from initData and from the empty-view retry, so it has
        // to be read before the first request.
        activeid = getIntent().getStringExtra("activeid");

        //加载商品列表
        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        // Wraps the rv_goods region so the screen can show content, empty or error views in its
        // place.
        statusView = StatusView.init(this, R.id.rv_goods);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying from the empty view reloads the same promotion's goods with the
                        // same page settings.
                        getGoodsListData(activeid);
                    }
                })
                .build());
    }


    @Override
    public void initData() {

        //加载数据
        getGoodsListData(activeid);

    }

    /**
     * 查询参加活动的商品
     * @param activeId 活动id
     */
    private void getGoodsListData(String activeId) {
        // On code 200 with a non-empty data list, the content view is shown and a fresh adapter
        // with its click handlers is bound. An empty or null list shows the empty view.
        OkGo.<String>post(Constant.ACT_GOODS_LIST)
                .params("activeid",activeId)
                .params("pageCurrent",pageCurrent)
                .params("pageSize",pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(this,"shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TypeGoodsListBean typeGoodsListBean = new Gson().fromJson(response.body(),TypeGoodsListBean.class);
                        if (typeGoodsListBean.getCode() == 200){

                            if (typeGoodsListBean.getData() != null && typeGoodsListBean.getData().size() > 0){
                                statusView.showContentView();

                                // A new adapter per response means a reload replaces the previous
                                // list and its listeners entirely.
                                typeGoodRvAdapter = new SelectGoodRvAdapter(R.layout.item_type_goods,typeGoodsListBean.getData());
                                typeGoodRvAdapter.bindToRecyclerView(rvGoods);

                                typeGoodRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                        // Expanding hides the select arrow, shows the open arrow,
                                        // divider and nested list, then fetches that goods'
                                        // specifications; every expansion sends a new request.
                                        if (view.getId() == R.id.iv_select_type) {
                                            //展开规格列表
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_select_type)).setVisibility(View.GONE);
                                            // requireNonNull throws NullPointerException if the
                                            // adapter cannot find that child view for position i,
                                            // for example when the row is not currently laid out.
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_open)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.rv_line)).setVisibility(View.VISIBLE);
                                            //加载当前的规格列表数据
                                            MyRecyclerView myRecyclerView = (MyRecyclerView) typeGoodRvAdapter.getViewByPosition(i, R.id.my_recycler);
                                            // Unlike the other child views, a missing nested list
                                            // is tolerated and just skips the specification load.
                                            if (myRecyclerView != null) {
                                                myRecyclerView.setVisibility(View.VISIBLE);
                                                myRecyclerView.setLayoutManager(new LinearLayoutManager(MakeUpActivity.this));
                                                getMultiUnitGoods(typeGoodsListBean.getData().get(i).getGoodsid(), myRecyclerView, typeGoodsListBean.getData().get(i).getUnit());
                                            }
                                        } else if (view.getId() == R.id.iv_open) {
                                            // Collapsing reverses the expansion; the nested list
                                            // is only hidden, so expanding again repeats the
                                            // specification request.
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_open)).setVisibility(View.GONE);
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.rv_line)).setVisibility(View.GONE);
                                            Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.my_recycler)).setVisibility(View.GONE);
                                        } else if (view.getId() == R.id.iv_add) {    //添加购物车
                                            // The main row adds its own skuid and goodsid and
                                            // passes the row's count and minus views so they can
                                            // be updated on success.
                                            getAddGoodsCard(typeGoodsListBean.getData().get(i).getSkuid(), typeGoodsListBean.getData().get(i).getGoodsid(), (TextView) typeGoodRvAdapter.getViewByPosition(i, R.id.tv_num), (ImageView) typeGoodRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                        } else if (view.getId() == R.id.iv_sub) {    //减少购物车
                                            // Removing sends only the skuid; the goodsid is not
                                            // needed for the decrement call.
                                            getSubGoods(typeGoodsListBean.getData().get(i).getSkuid(), (TextView) typeGoodRvAdapter.getViewByPosition(i, R.id.tv_num), (ImageView) typeGoodRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                        }
                                    }
                                });

                                // Tapping the row itself opens its detail screen, passing goodsid
                                // and ispromote in the bundle.
                                typeGoodRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                        Bundle b = new Bundle();
                                        b.putString("goodsid",typeGoodsListBean.getData().get(i).getGoodsid());
                                        b.putString("ispromote",typeGoodsListBean.getData().get(i).getIspromote());
                                        startActivity(GoodsDetailsActivity.class,b);
                                    }
                                });

                            }else {
                                statusView.showEmptyView();
                            }
                        }else {
                            // A code other than 200 also shows the empty view, not the error view,
                            // and the server message appears as an error toast.
                            statusView.showEmptyView();
                            RxToast.error(typeGoodsListBean.getMsg());
                        }
                    }
        });
    }

    /**
     * 获取商品的多单位渲染
     *
     * @param goodsid        id
     * @param myRecyclerView 规格列表
     * @param unit           单位
     */
    private void getMultiUnitGoods(String goodsid, MyRecyclerView myRecyclerView, String unit) {
        // Requests the specification list for one goods. On status "1", a new SkuRvGoodsIdAdapter,
        // given the parent's unit and goodsid, is bound to the expanded row's nested list.
        // Otherwise only the server message is toasted.
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid",SharedPreferUtils.getInstance().get(this,"shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        if (skuListBean.getStatus().equals("1")) {
                            skuRvAdapter = new SkuRvGoodsIdAdapter(R.layout.item_sku_data, skuListBean.getData(), unit, goodsid);
                            skuRvAdapter.bindToRecyclerView(myRecyclerView);

                            // Nested add and minus reuse the cart calls with the specification's
                            // own skuid and the parent goodsid. Views are looked up through
                            // myRecyclerView because the adapter is bound to that list.
                            skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                    if (view.getId() == R.id.iv_add) { //加入购物车
                                        getAddGoodsCard(skuListBean.getData().get(i).getSkuid(), goodsid, (TextView) skuRvAdapter.getViewByPosition(myRecyclerView, i, R.id.tv_num), (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView, i, R.id.iv_sub));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(skuListBean.getData().get(i).getSkuid(), (TextView) skuRvAdapter.getViewByPosition(myRecyclerView, i, R.id.tv_num), (ImageView) skuRvAdapter.getViewByPosition(myRecyclerView, i, R.id.iv_sub));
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
     * 减少1件
     *
     * @param skuid 规格id
     * @param tvNum 数量
     * @param ivSub 减少按钮
     */
    private void getSubGoods(String skuid, TextView tvNum, ImageView ivSub) {
        // Removes one unit of a skuid from the cart; the displayed count changes only after the
        // server reports status "1".
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("skuid", skuid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1")) {

                            // Subscribers on the default bus receive "1" after each successful
                            // removal, before the local views are updated.
                            EventBus.getDefault().post("1");

                            // Parses the displayed count, so tvNum must hold a plain integer;
                            // other text throws NumberFormatException.
                            int num = Integer.valueOf(tvNum.getText().toString());
                            // Example: a count of 3 becomes 2 and stays visible, while a count of
                            // 1 or less hides both the count and the minus button.
                            if (num > 1) {
                                int nowNum = num - 1;
                                if (nowNum < 1) {
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                } else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(String.valueOf(nowNum));
                                }
                            } else {
                                ivSub.setVisibility(View.INVISIBLE);
                                tvNum.setVisibility(View.INVISIBLE);
                            }
                            // The tag holds the new count, floored at 0: from 3 it becomes 2, from
                            // 1 it becomes 0.
                            tvNum.setTag(Math.max(num - 1, 0));
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param skuid     规格id
     * @param goodsid   商品id
     * @param tvNum     数量
     * @param imageView 减少按钮
     */
    private void getAddGoodsCard(String skuid, String goodsid, TextView tvNum, ImageView imageView) {
        // Adds one unit of a skuid to the cart. Statuses "1" and "3" both update the row, and "3"
        // also shows the server message as an info toast. Any other status only shows the message.
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("goodsid", goodsid)
                .params("skuid", skuid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (bean.getStatus().equals("1") || bean.getStatus().equals("3")) {

                            // A hidden count means nothing is in the cart yet, so it restarts at
                            // "1" instead of parsing stale text, while a visible "4" becomes "5".
                            // requireNonNull throws if the count view could not be found.
                            if (Objects.requireNonNull(tvNum).getVisibility() != View.VISIBLE) {
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText("1");
                            } else {
                                int number = Integer.valueOf(tvNum.getText().toString());
                                tvNum.setText(String.valueOf(number + 1));
                            }
                            // After every add, the tag is kept equal to the displayed count, for
                            // example 5 after the step above.
                            tvNum.setTag(Integer.valueOf(tvNum.getText().toString()));

                            // Reveals the minus button once the item has at least one unit in the
                            // cart.
                            if (Objects.requireNonNull(imageView).getVisibility() != View.VISIBLE) {
                                imageView.setVisibility(View.VISIBLE);
                            }

                            EventBus.getDefault().post("1");

                            if (bean.getStatus().equals("3")) {
                                RxToast.info(bean.getMsg());
                            }
                        } else {
                            RxToast.info(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {

        // The back arrow only finishes the screen and sets no result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MakeUpActivity.this.finish();
            }
        });

    }
}
