/*
 * Drives a three-level category browser: top-level categories in a horizontal list, the chosen
 * category's subcategories in a vertical list, and a paged goods list for the chosen subcategory.
 * Each level is fetched by a POST, and its success callback builds that level's adapter, selects
 * an entry and fetches the next level, so data flows from top category to subcategory to goods.
 * The fields category_id and pageCurrent hold the shown subcategory and page, and load-more and
 * empty-retry both read them. Goods rows can expand into SKU lists, and add or remove taps call
 * cart endpoints, update the row's count views in place, post an EventBus event and fly an icon
 * toward the main activity's cart counter.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;
import com.zk.tiantaindeliveryclient.adapter.GoodsSubTitleRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.GoodsTitleRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsIdAdapter;
import com.zk.tiantaindeliveryclient.adapter.TypeGoodRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseFragmentImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.GoodsTypeListBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TypeGoodsListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

// 分类全部
public class AllMenuFragment extends BaseFragmentImp {
    private static final String TAG = "sss";
    /**
     * Wraps the srl_rv refresh layout to switch between content, empty and error views; it is
     * created in initView, and the goods callback in getGoodsListData drives it.
     */
    private StatusView statusView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_menu_title)
    RecyclerView rvMenuTitle;
    @BindView(R.id.rv_sub_title)
    RecyclerView rvSubTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.srl_rv)
    SmartRefreshLayout srlRv;
    /**
     * Host for the temporary flying icon; all coordinates in addGoods2CartAnim are made relative
     * to this layout.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Both title adapters are replaced by a new instance on every successful response, so
     * selection state does not carry over between fetches.
     */
    private GoodsTitleRvAdapter goodsTitleRvAdapter;
    private GoodsSubTitleRvAdapter goodsSubTitleRvAdapter;
    /**
     * Subcategory whose goods are shown; it is set only in getSubTitleData and read by load-more
     * and empty-retry to request more of the same list.
     */
    private String category_id;
    /**
     * One-based page number, reset to 1 whenever a subcategory is chosen and incremented by
     * load-more.
     */
    private int pageCurrent = 1;
    /**
     * Sent with every goods request and compared with the returned count; a page shorter than this
     * is treated as the last one.
     */
    private int pageSize = 20;
    private TypeGoodRvAdapter typeGoodRvAdapter;
    /**
     * Adapter of the SKU list most recently expanded; each successful getMultiUnitGoods call
     * replaces it.
     */
    private SkuRvGoodsIdAdapter skuRvAdapter;

    @Override
    protected void initView() {
        // Top categories scroll sideways like tabs, while subcategories and goods scroll
        // vertically.
        rvMenuTitle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSubTitle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The status view is attached to the refresh layout, so empty and error states replace the
        // goods list area only.
        statusView = StatusView.init(this, R.id.srl_rv);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying from an empty state restarts paging at page 1 for the
                        // subcategory last chosen.
                        pageCurrent = 1;
                        getGoodsListData(category_id, pageCurrent);
                    }
                }).build());
    }

    /**
     * Category id passed in the arguments under "id"; when present, getMenuTitle preselects the
     * top category with this id instead of the first one.
     */
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment was created without an arguments bundle; a bundle
        // without "id" yields null, which getMenuTitle treats the same as an empty id.
        id = Objects.requireNonNull(getArguments()).getString("id");
        Log.e(TAG, "onCreateView: " + id);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refetches the whole chain, rebuilding all three lists and
        // resetting the selections.
        if (!hidden) {
            getMenuTitle();
        }
    }

    @Override
    protected void initData() {
        // Entry point of the fetch chain: top categories, then subcategories, then goods.
        getMenuTitle();
    }

    // 获取标题列表数据
    private void getMenuTitle() {
        // pid 0 asks for top-level categories; up to 50 are requested in one call and categories
        // are never paged.
        PostRequest<String> request = OkGo.<String>post(Constant.GOODS_TYPE_LIST)
                .params("pageSize", 50)
                .params("pid", 0);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                GoodsTypeListBean goodsTypeListBean = new Gson().fromJson(response.body(), GoodsTypeListBean.class);
                if (goodsTypeListBean.getCode() == 200) {
                    goodsTitleRvAdapter = new GoodsTitleRvAdapter(R.layout.item_goods_title, goodsTypeListBean.getData());
                    rvMenuTitle.setAdapter(goodsTitleRvAdapter);
                    // With a null or empty list the adapter is still set but no subcategory fetch
                    // follows, so the subcategory and goods lists keep their earlier content.
                    if (goodsTypeListBean.getData() != null && goodsTypeListBean.getData().size() > 0) {
                        if (TextUtils.isEmpty(id)) {
                            goodsTitleRvAdapter.setSelectPos(0);
                            getSubTitleData(goodsTypeListBean.getData().get(0).getCategory_id());
                        } else {
                            // 获取相应的结果
                            int pos = getSetTitlePos(goodsTypeListBean.getData(), id);
                            // getSetTitlePos falls back to 0, so an id not present in the list
                            // selects the first category.
                            goodsTitleRvAdapter.setSelectPos(pos);
                            // Scrolls the horizontal list so the preselected category is on
                            // screen.
                            rvMenuTitle.scrollToPosition(pos);
                            getSubTitleData(goodsTypeListBean.getData().get(pos).getCategory_id());
                        }
                    }
                    // The listener captures this response's list, so a tapped position indexes the
                    // same data that the adapter shows.
                    goodsTitleRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            goodsTitleRvAdapter.setSelectPos(position);
                            getSubTitleData(goodsTypeListBean.getData().get(position).getCategory_id());
                        }
                    });
                } else {
                    // A non-200 code only shows the server message; the lists stay as they were.
                    RxToast.error(goodsTypeListBean.getMsg());
                }
            }
        });
    }

    /**
     * Linear search for the first entry whose category_id equals id; duplicates resolve to the
     * earliest match and no match returns 0. For ids ["3","7","9"], "7" gives 1 and "5" gives 0.
     * Each entry must have a non-null category_id, because equals is called on it.
     */
    private int getSetTitlePos(List<GoodsTypeListBean.DataBean> data, String id) {
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCategory_id().equals(id)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Scratch buffer that getPosTan fills on each animation frame and that is read straight back;
     * all running fly animations share it on the main thread.
     */
    private float[] mCurrentPosition = new float[2];

    // 动画加入购物车
    public void addGoods2CartAnim(ImageView mIvAddCard) {
        //在当前的布局下添加一个【小圆点】
        final ImageView goods = new ImageView(getActivity());
        // A new icon is created for every tap, so rapid taps run several independent animations at
        // once.
        goods.setImageResource(R.mipmap.icon_goods_add);
        // A 24dp square, converted to pixels for the current screen density.
        int dp = SmartUtil.dp2px(24);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp, dp);
        goods.setLayoutParams(params);
        // Added on top of the content; onAnimationEnd removes it again.
        flContent.addView(goods);
        int[] parentLocation = new int[2];
        // Window coordinates of flContent, the tapped button and the cart counter are subtracted
        // below to get positions inside flContent. Example: flContent at (0,200), button at
        // (600,900) and counter at (300,1800) give a start of (600,700) and an end of (300,1600).
        flContent.getLocationInWindow(parentLocation);
        int[] viewLocation = new int[2];
        mIvAddCard.getLocationInWindow(viewLocation);
        int[] cardLocation = new int[2];
        ((MainActivity) Objects.requireNonNull(getActivity())).getTvCardNum().getLocationInWindow(cardLocation);
        final int startX = viewLocation[0] - parentLocation[0];
        final int startY = viewLocation[1] - parentLocation[1];
        int endX = cardLocation[0] - parentLocation[0];
        int endY = cardLocation[1] - parentLocation[1];
        // The control point sits at the horizontal midpoint but at the start height, so the icon
        // leaves sideways before bending toward the cart; in the example the control point is
        // (450,700).
        Path path = new Path();
        path.moveTo(startX, startY);
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        // PathMeasure supplies the curve length and the point at any distance along it, which the
        // update listener uses.
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // Duration is 0.3 ms per pixel of straight-line distance. For a start of (600,700) and an
        // end of (300,1600) the distance is sqrt(300² + 900²) ≈ 948.7 px, so the duration is 284
        // ms.
        valueAnimator.setDuration((int) (Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY)) * 0.3));
        // 加速插值器
        valueAnimator.start();
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        // Each frame maps the animated distance to a point on the curve. The icon is added without
        // gravity, so it sits at flContent's top-left, and its translation equals the path
        // coordinates.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 动画监听事件
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Removing the icon at the end keeps the flying icons from piling up in flContent.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后的处理
                // 把移动的图片imageview从父布局里移除
                flContent.removeView(goods);
            }
        });
    }

    // 子标题数据
    private void getSubTitleData(String category_id) {
        // Same endpoint as the top categories, but pid is the chosen category's id, so the
        // children of that category come back.
        PostRequest<String> request = OkGo.<String>post(Constant.GOODS_TYPE_LIST)
                .params("pageSize", 50)
                .params("pid", category_id);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                GoodsTypeListBean goodsTypeListBean = new Gson().fromJson(response.body(), GoodsTypeListBean.class);
                if (goodsTypeListBean.getCode() == 200) {
                    goodsSubTitleRvAdapter = new GoodsSubTitleRvAdapter(R.layout.item_sub_title, goodsTypeListBean.getData());
                    rvSubTitle.setAdapter(goodsSubTitleRvAdapter);
                    // An empty subcategory list leaves category_id and the goods list unchanged.
                    if (goodsTypeListBean.getData() != null && goodsTypeListBean.getData().size() > 0) {
                        goodsSubTitleRvAdapter.setSelectPos(0);
                        // The shared field is updated before the goods fetch so that later
                        // load-more calls page through this subcategory.
                        AllMenuFragment.this.category_id = goodsTypeListBean.getData().get(0).getCategory_id();
                        pageCurrent = 1;
                        getGoodsListData(AllMenuFragment.this.category_id, pageCurrent);
                    }
                    goodsSubTitleRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            goodsSubTitleRvAdapter.setSelectPos(position);
                            // A tap selects the subcategory and reloads its goods from page 1,
                            // using the list captured from this response.
                            AllMenuFragment.this.category_id = goodsTypeListBean.getData().get(position).getCategory_id();
                            pageCurrent = 1;
                            getGoodsListData(AllMenuFragment.this.category_id, pageCurrent);
                        }
                    });
                } else {
                    RxToast.error(goodsTypeListBean.getMsg());
                }
            }
        });
    }

    // 分类商品列表
    private void getGoodsListData(String category_id, int pageCurrent) {
        // shopid is read from shared preferences on every request, so goods are listed for
        // whichever shop is currently stored.
        PostRequest<String> request = OkGo.<String>post(Constant.TYPE_GOODS_LIST)
                .params("category_id", category_id)
                .params("pageCurrent", pageCurrent)
                .params("pageSize", pageSize)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"));
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                TypeGoodsListBean typeGoodsListBean = new Gson().fromJson(response.body(), TypeGoodsListBean.class);
                if (typeGoodsListBean.getCode() == 200) {
                    // The parameter, not the field, decides the path: page 1 builds a new adapter
                    // and listeners, and any later page appends to the existing adapter.
                    if (pageCurrent == 1) {
                        if (typeGoodsListBean.getData() != null && typeGoodsListBean.getData().size() > 0) {
                            statusView.showContentView();
                            // A short page means there are no more pages. With pageSize 20, 13
                            // items disable load-more; exactly 20 keep it on, and if the next page
                            // comes back empty the later-page branch disables it.
                            if (typeGoodsListBean.getData().size() < pageSize) {
                                srlRv.finishLoadMore(true);
                                srlRv.setEnableLoadMore(false);
                            } else {
                                srlRv.setEnableLoadMore(true);
                            }
                            // Binding a fresh adapter replaces the previous subcategory's rows
                            // entirely.
                            typeGoodRvAdapter = new TypeGoodRvAdapter(R.layout.item_type_goods, typeGoodsListBean.getData());
                            typeGoodRvAdapter.bindToRecyclerView(rvGoods);
                            // Every child tap first requires a token and an active shop; otherwise
                            // the user is sent to login or shown the shop status, and nothing else
                            // happens.
                            typeGoodRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                    if (CommonUtils.isTokenEmpty(getActivity())) {
                                        CommonUtils.goToLogin(getActivity());
                                        return;
                                    }
                                    if (!CommonUtils.shopIsUsed(getContext())) {
                                        CommonUtils.showDifferentStatus(getActivity());
                                        return;
                                    }
                                    if (!CommonUtils.shopIsUsed(getActivity())) {
                                        CommonUtils.showDifferentStatus(getActivity());
                                        return;
                                    }
                                    // Expanding swaps the expand icon for the collapse icon,
                                    // reveals the divider and nested SKU list, and then loads the
                                    // SKUs for this goods item.
                                    if (view.getId() == R.id.iv_select_type) {// 规格选择
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_select_type)).setVisibility(View.GONE);
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_open)).setVisibility(View.VISIBLE);
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.rv_line)).setVisibility(View.VISIBLE);
                                        MyRecyclerView rvSkuView = (MyRecyclerView) typeGoodRvAdapter.getViewByPosition(i, R.id.my_recycler);
                                        // The nested list is looked up among the views on screen,
                                        // so the SKU fetch is skipped when the row's view cannot
                                        // be found.
                                        if (rvSkuView != null) {
                                            rvSkuView.setVisibility(View.VISIBLE);
                                            rvSkuView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            getMultiUnitGoods(typeGoodsListBean.getData().get(i).getGoodsid(),
                                                    rvSkuView, typeGoodsListBean.getData().get(i).getUnit());
                                        }
                                    } else if (view.getId() == R.id.iv_open) {// 收起规格选择
                                        // Collapsing restores the row's original visibility; the
                                        // SKU adapter already loaded stays attached to the hidden
                                        // list.
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_select_type)).setVisibility(View.VISIBLE);
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.iv_open)).setVisibility(View.GONE);
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.rv_line)).setVisibility(View.GONE);
                                        Objects.requireNonNull(typeGoodRvAdapter.getViewByPosition(i, R.id.my_recycler)).setVisibility(View.GONE);
                                    } else if (view.getId() == R.id.iv_add) {// 加入购物车
                                        // The fly animation starts at once, whether or not the add
                                        // request later succeeds.
                                        addGoods2CartAnim((ImageView) view);
                                        // The row's count and minus views are passed along so the
                                        // callback can update them in place without rebinding the
                                        // list.
                                        getAddGoodsCard(typeGoodsListBean.getData().get(i).getSkuid(), typeGoodsListBean.getData().get(i).getGoodsid(),
                                                (TextView) typeGoodRvAdapter.getViewByPosition(i, R.id.tv_num), (ImageView) typeGoodRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                    } else if (view.getId() == R.id.iv_sub) {// 去掉物品
                                        getSubGoods(typeGoodsListBean.getData().get(i).getSkuid(), (TextView) typeGoodRvAdapter.getViewByPosition(i, R.id.tv_num),
                                                (ImageView) typeGoodRvAdapter.getViewByPosition(i, R.id.iv_sub));
                                    }
                                }
                            });
                            // Tapping a row outside its child buttons opens the goods details,
                            // passing goodsid and ispromote.
                            typeGoodRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                    if (CommonUtils.isTokenEmpty(getActivity())) {
                                        CommonUtils.goToLogin(getActivity());
                                        return;
                                    }
                                    if (!CommonUtils.shopIsUsed(getActivity())) {
                                        CommonUtils.showDifferentStatus(getActivity());
                                        return;
                                    }
                                    if (!CommonUtils.shopIsUsed(getContext())) {
                                        CommonUtils.showDifferentStatus(getActivity());
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("goodsid", typeGoodsListBean.getData().get(i).getGoodsid());
                                    bundle.putString("ispromote", typeGoodsListBean.getData().get(i).getIspromote());
                                    startActivity(GoodsDetailsActivity.class, bundle);
                                }
                            });
                        } else {
                            // An empty first page shows the empty view, whose retry reloads page
                            // 1.
                            statusView.showEmptyView();
                        }
                    } else {
                        // Later pages keep the content view, since page 1 already showed rows.
                        statusView.showContentView();
                        if (typeGoodsListBean.getData() != null && typeGoodsListBean.getData().size() > 0) {
                            // New rows are appended to the adapter built for page 1, and the
                            // refresh layout's loading state is ended after each page.
                            typeGoodRvAdapter.addData(typeGoodsListBean.getData());
                            typeGoodRvAdapter.notifyDataSetChanged();
                            if (typeGoodsListBean.getData().size() < pageSize) {
                                srlRv.setEnableLoadMore(false);
                            }
                            srlRv.finishLoadMore(true);
                        } else {
                            // An empty later page ends paging.
                            srlRv.finishLoadMore(true);
                            srlRv.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // A non-200 code shows the empty view on any page, together with the server
                    // message.
                    statusView.showEmptyView();
                    RxToast.error(typeGoodsListBean.getMsg());
                }
            }
        });
    }

    // 预约商品订阅
    private void getSubscriptionGoods(String goodsid, TextView tvSelectType) {
        // Registers an arrival reminder for goodsid at the current shop, and on success restyles
        // the given button as subscribed.
        PostRequest<String> request = OkGo
                .<String>post(Constant.GET_REMIND_GOODS)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("goodsid", goodsid);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                // This endpoint reports success with status "1", unlike the list endpoints, which
                // use code 200.
                if (commonBean.getStatus().equals("1")) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("订阅成功")
                            .setMessage("到货后，我没将第一时间通知您")
                            .setConfirm("知道了")
                            .setTextColor(R.id.tv_ui_confirm, Color.parseColor("#fffc4c52"))
                            .setCancel(null)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                    // The button text, color and background switch to the subscribed state only
                    // after a successful response.
                    tvSelectType.setText("已订阅");
                    tvSelectType.setTextColor(Color.parseColor("#ff999999"));
                    tvSelectType.setBackground(getResources().getDrawable(R.drawable.tv_already_order));
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    // ----------------------------获取sku
    private void getMultiUnitGoods(String goodsid, MyRecyclerView rvSkuView, String unit) {
        // Fetches the SKUs of one goods item for the current shop and fills the nested list of the
        // expanded row.
        PostRequest<String> request = OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid", goodsid)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"));
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                if (skuListBean.getStatus().equals("1")) {
                    // The adapter receives the parent's unit and goodsid along with the SKU data.
                    skuRvAdapter = new SkuRvGoodsIdAdapter(R.layout.item_sku_data, skuListBean.getData(), unit, goodsid);
                    // Binding to the row's own nested list is what lets getViewByPosition below
                    // take rvSkuView to find SKU row views.
                    skuRvAdapter.bindToRecyclerView(rvSkuView);
                    skuRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                            if (CommonUtils.isTokenEmpty(getActivity())) {
                                CommonUtils.goToLogin(getActivity());
                                return;
                            }
                            if (!CommonUtils.shopIsUsed(getActivity())) {
                                CommonUtils.showDifferentStatus(getActivity());
                                return;
                            }
                            if (!CommonUtils.shopIsUsed(getContext())) {
                                CommonUtils.showDifferentStatus(getActivity());
                            }
                            // SKU adds use the SKU's own skuid together with the parent goodsid,
                            // and the same count and minus handling as the goods rows.
                            if (view.getId() == R.id.iv_add) {
                                addGoods2CartAnim((ImageView) view);
                                getAddGoodsCard(skuListBean.getData().get(i).getSkuid(), goodsid, (TextView) skuRvAdapter.getViewByPosition(rvSkuView, i, R.id.tv_num),
                                        (ImageView) skuRvAdapter.getViewByPosition(rvSkuView, i, R.id.iv_sub));
                            } else if (view.getId() == R.id.iv_sub) {
                                getSubGoods(skuListBean.getData().get(i).getSkuid(), (TextView) skuRvAdapter.getViewByPosition(rvSkuView, i, R.id.tv_num),
                                        (ImageView) skuRvAdapter.getViewByPosition(rvSkuView, i, R.id.iv_sub));
                            }
                        }
                    });
                } else {
                    RxToast.error(skuListBean.getMsg());
                }
            }
        });
    }

    // 减少购物车中的商品
    private void getSubGoods(String skuid, TextView tvNum, ImageView ivSub) {
        // Removes one unit of skuid from the shop's cart on the server, then mirrors the change in
        // the row's count and minus views.
        PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("skuid", skuid);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    // Posts the string "1" on the default EventBus after the server accepts the
                    // change, just like the add path.
                    EventBus.getDefault().post("1");
                    // Parses the displayed count; text that is not a number throws
                    // NumberFormatException.
                    int num = Integer.valueOf(tvNum.getText().toString());
                    // A count above 1 is decremented and stays visible, for example "3" becomes
                    // "2". A count of 1 or less hides both views, since the item has left the
                    // cart.
                    if (num > 1) {
                        num -= 1;
                        if (num < 1) {
                            ivSub.setVisibility(View.INVISIBLE);
                            tvNum.setVisibility(View.INVISIBLE);
                        } else {
                            ivSub.setVisibility(View.VISIBLE);
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(String.valueOf(num));
                        }
                    } else {
                        ivSub.setVisibility(View.INVISIBLE);
                        tvNum.setVisibility(View.INVISIBLE);
                    }
                    // The tag mirrors the count, or 0 once hidden: "3" leaves a tag of 2, while
                    // "1" leaves a tag of 0.
                    tvNum.setTag(tvNum.getVisibility() == View.VISIBLE ? num : 0);
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    // 购物车加入物品
    private void getAddGoodsCard(String skuid, String goodsid, TextView tvNum, ImageView ivSub) {
        // Adds one unit of skuid for goodsid to the shop's cart, then updates the row's count and
        // minus views.
        PostRequest<String> request = OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .params("goodsid", goodsid)
                .params("skuid", skuid);
        request.execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                // Statuses "1" and "3" both count as added; "3" also shows the server message as
                // info.
                if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                    // A hidden count means the item was not in the cart, so it starts at "1";
                    // otherwise the shown number goes up by one, for example "4" becomes "5".
                    if (Objects.requireNonNull(tvNum).getVisibility() != View.VISIBLE) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("1");
                    } else {// 购物车增加
                        int num = Integer.valueOf(tvNum.getText().toString());
                        num = num + 1;
                        tvNum.setText(String.valueOf(num));
                    }
                    // The tag is kept equal to the displayed count, as in getSubGoods.
                    tvNum.setTag(Integer.valueOf(tvNum.getText().toString()));
                    if (Objects.requireNonNull(ivSub).getVisibility() != View.VISIBLE) {
                        ivSub.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post("1");
                    if (commonBean.getStatus().equals("3")) {
                        RxToast.info(commonBean.getMsg());
                    }
                } else {
                    // Any other status shows the message and leaves the views unchanged.
                    RxToast.info(commonBean.getMsg());
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        // The search entry is gated by login and shop status like the goods buttons, and then
        // opens SearchActivity through startThenKill.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getActivity())) {
                    CommonUtils.showDifferentStatus(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startThenKill(SearchActivity.class);
            }
        });
        // Load-more advances the shared page and requests the next page of the current
        // subcategory; the callback appends the rows or disables further loading.
        srlRv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageCurrent++;
                getGoodsListData(category_id, pageCurrent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout that must hold every view bound above, including fl_content, which hosts the
        // flying icon.
        return R.layout.fragment_all_menu;
    }
}
