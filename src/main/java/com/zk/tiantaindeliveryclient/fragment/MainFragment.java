/*
 * Builds the home screen. When the network is reachable, initData reads the stored token, issure
 * and shopid, then sends five separate OkGo POST requests whose callbacks fill the menu grid,
 * banner carousel, notice flipper, coupon image and category tabs. Picking a category tab (the
 * first by default) sets the shared itemid and pageCurrent fields and loads page 1 of that
 * category's goods into a two-column grid; pull-up load-more appends later pages. Taps on menus,
 * banners, goods, search and coupon first send users without a token to login, then show the
 * shop-status notice if the shop is not usable, and only then navigate. Adding a goods item opens
 * a SKU dialog whose rows add to or remove from the cart, or subscribe to restock, and update
 * their own counters in place.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.shehuan.niv.NiceImageView;
import com.stx.xhb.xbanner.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.CommonWebActivity;
import com.zk.tiantaindeliveryclient.activity.CouponCollectionActivity;
import com.zk.tiantaindeliveryclient.activity.FullSubFullGiveActivity;
import com.zk.tiantaindeliveryclient.activity.GoodsDetailsActivity;
import com.zk.tiantaindeliveryclient.activity.MainActivity;
import com.zk.tiantaindeliveryclient.activity.SearchActivity;
import com.zk.tiantaindeliveryclient.activity.SinglePromotionActivity;
import com.zk.tiantaindeliveryclient.activity.TimeLimitSaleActivity;
import com.zk.tiantaindeliveryclient.adapter.MenuTypeGridAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsMainAdapter;
import com.zk.tiantaindeliveryclient.adapter.TitleFoodsListRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.TitleTypeRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseFragmentImp;
import com.zk.tiantaindeliveryclient.bean.BannerListBean;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.CouponsImgBean;
import com.zk.tiantaindeliveryclient.bean.MenuTypeListBean;
import com.zk.tiantaindeliveryclient.bean.NoticeListBean;
import com.zk.tiantaindeliveryclient.bean.SkuListBean;
import com.zk.tiantaindeliveryclient.bean.TitleGoodsListBean;
import com.zk.tiantaindeliveryclient.bean.TitleTypeListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.NoDoubleItemChildClickListener;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.utils.UnitHelper;
import com.zk.tiantaindeliveryclient.weight.CustomDecoration;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.BuyGoodsDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the click listener for the search bar and the coupon image only. The other taps
 * use their own anonymous listeners. It also holds the paging state shared by the tab handlers and
 * the refresh layout.
 */
public class MainFragment extends BaseFragmentImp implements View.OnClickListener{
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Outer scroll container. The goods grid below does not scroll vertically on its own, so
     * scrolling the page is left to the surrounding layout.
     */
    @BindView(R.id.scv_main)
    ScrollView scvMain;
    //自定义banner
    @BindView(R.id.xbanner)
    XBanner xbanner;
    //菜单gridview
    @BindView(R.id.gv_menu)
    GridView gvMenu;
    /**
     * Replaced with a new adapter every time the menu request succeeds, so a refresh rebuilds the
     * grid instead of appending to it.
     */
    private MenuTypeGridAdapter menuTypeGridAdapter;
    /**
     * Read in initData only to decide whether to show the shop-status notice on load. Tap handlers
     * check login again through CommonUtils.isTokenEmpty at tap time rather than using this field.
     */
    private String token ;
    //分类menuTitle
    @BindView(R.id.rv_mid_title)
    RecyclerView rvMidTitle;
    /**
     * Rebuilt on every successful tab load. Its click listener keeps the list of at most four tabs
     * from that same load.
     */
    private TitleTypeRvAdapter titleTypeRvAdapter;
    /**
     * Goods grid for the selected tab. It is cleared with a null adapter when page 1 comes back
     * empty.
     */
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    //优惠券图片
    @BindView(R.id.iv_coupon)
    NiceImageView ivCoupon;
    /**
     * Wraps the srf_index area so that either the error view with its retry button or the normal
     * content is shown.
     */
    private StatusView statusView;
    /**
     * Holds one inflated notice_item view per notice. It is emptied before each reload so that
     * refreshing does not stack duplicates.
     */
    @BindView(R.id.vf_notice_scroll)
    ViewFlipper vfNoticeScroll;
    /**
     * Drives both pull-to-refresh and pull-up paging. Its load-more switch is turned on or off by
     * how many goods the latest page returned.
     */
    @BindView(R.id.srf_index)
    SmartRefreshLayout srfIndex;
    /**
     * Created again for each non-empty page 1. Later pages are appended to whichever adapter the
     * latest non-empty first page created.
     */
    private TitleFoodsListRvAdapter titleFoodsListRvAdapter;
    /**
     * Page counter shared across the fragment. onLoadMore increments it, and choosing or reloading
     * a tab resets it to 1.
     */
    private int pageCurrent = 1;
    /**
     * Sent as the page size and also used as the end-of-data test: a page with fewer than 10 items
     * is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Category id of the selected tab. Every goods-list request sends it, so it must be set before
     * getTitleGoodsList is called.
     */
    private String itemid ;
    /**
     * Cached in initData. onClick reads its own fresh copy from preferences instead of this field.
     */
    private String issure;
    /**
     * Cached in initData. Each cart, SKU and subscription request reads shopid from preferences
     * again at call time.
     */
    private String shopid;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    protected void initView() {
        // Category tabs scroll horizontally in a single row.
        rvMidTitle.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        // Puts the divider_title drawable between tabs, converting 15dp to pixels for the current
        // screen density.
        rvMidTitle.addItemDecoration(new CustomDecoration(this,0,R.drawable.divider_title, UnitHelper.dip2px(getActivity(),15)));
        //禁止滑动
        rvGoods.setLayoutManager(new GridLayoutManager(getActivity(),2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Must run before initData, which calls showErrorView or showContentView on this field.
        statusView = StatusView.init(this, R.id.srf_index);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                //设置重试事件
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Retry simply reruns initData, which checks the network again before
                       // sending any request.
                       initData();
                    }
                })
                .build());
    }

    /**
     * Loads every section of the screen. With no network it shows only the error view and sends no
     * request, so the sections keep whatever they showed before.
     */
    @Override
    protected void initData() {
        if (!RxNetTool.isNetworkAvailable(getActivity())){
            statusView.showErrorView();
        }else {
            statusView.showContentView();
            // The token is read without a default, while issure and shopid default to an empty
            // string when they were never stored.
            token = SharedPreferUtils.getInstance().get(getActivity(),"token");
            issure = SharedPreferUtils.getInstance().getString(getActivity(),"issure","");
            shopid = SharedPreferUtils.getInstance().getString(getActivity(),"shopid","");
            // These five requests run at the same time and their callbacks can arrive in any
            // order. Each fills only its own view, so the order does not matter.
            getMenuData();
            getBannerData();
            getTitleTypeData();
            getCouponsImg();
            getNoticeList();
            // The shop-status notice on load is shown only to logged-in users whose stored shop
            // status is not usable. Guests see no notice until they tap something.
            if (!TextUtils.isEmpty(token)){
                if (!CommonUtils.shopIsUsed(getContext())){
                    CommonUtils.showDifferentStatus(getActivity());
                }
            }
        }
    }

    /**
     * Fills the vertical notice ticker, one flipper child per notice.
     */
    private void getNoticeList(){
        OkGo.<String>post(Constant.NOTICELIST_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole body is parsed with Gson, and only code 200 counts as success.
                        NoticeListBean noticeListBean = new Gson().fromJson(response.body(), NoticeListBean.class);
                        if (noticeListBean.getCode() == 200){
                            // In and out animations are set on every load, before any child is
                            // added.
                            vfNoticeScroll.setInAnimation(getActivity(), R.anim.notice_in);
                            vfNoticeScroll.setOutAnimation(getActivity(), R.anim.notice_out);
                            // Example: zero notices hide the flipper, one notice shows a fixed
                            // line, and two or more make it cycle.
                            int size = noticeListBean.getData().size();
                            if (size>0){
                                vfNoticeScroll.removeAllViews();
                                vfNoticeScroll.setVisibility(View.VISIBLE);
                                for (int i = 0; i < size; i++) {
                                    NoticeListBean.DataBean dataBean = noticeListBean.getData().get(i);
                                    // Inflated with a null parent, so the item is sized only when
                                    // addView attaches it to the flipper.
                                    View noticeView = getActivity().getLayoutInflater().inflate(R.layout.notice_item,null);
                                    TextView tvNoticeLabel = noticeView.findViewById(R.id.tv_notice_item_title);
                                    // The label badge is hidden when labelcode is empty or null,
                                    // so only notices that carry a label show it.
                                    if (TextUtils.isEmpty(dataBean.getLabelcode())){
                                        tvNoticeLabel.setVisibility(View.GONE);
                                    }else {
                                        tvNoticeLabel.setVisibility(View.VISIBLE);
                                        tvNoticeLabel.setText(dataBean.getLabelcode());
                                    }
                                    TextView tvNoticeTitle = noticeView.findViewById(R.id.tv_notice_item_time);
                                    // The view looked up as tv_notice_item_time receives the
                                    // notice title.
                                    tvNoticeTitle.setText(dataBean.getTitle());
                                    vfNoticeScroll.addView(noticeView);
                                }
                                // Flipping starts only when there is more than one notice; a
                                // single notice stays still.
                                if (size>1){
                                    vfNoticeScroll.startFlipping();
                                }
                            }else {
                                vfNoticeScroll.setVisibility(View.GONE);
                            }
                        }else {
                            // Any code other than 200 shows the server message as an error toast
                            // and leaves the flipper as it was.
                            RxToast.error(noticeListBean.getMsg());
                        }
                    }
                });
    }


    //获取店铺优惠活动图片
    private void getCouponsImg() {
        // This endpoint reports success with the string status "1" rather than code 200 like the
        // list endpoints.
        OkGo.<String>post(Constant.COUPONSIMG_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CouponsImgBean couponsImgBean = new Gson().fromJson(response.body(), CouponsImgBean.class);
                        if (couponsImgBean.getStatus().equals("1")){
                            // GlideUtils loads the returned image URL into the coupon view.
                            // Tapping that view is handled in onClick.
                            GlideUtils.with(getActivity()).displayImage(couponsImgBean.getCouponsimg(),ivCoupon);
                        }else {
                            RxToast.error(couponsImgBean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void initEvent() {
        // Both views send their clicks to this fragment's onClick, which checks login and shop
        // status before opening a screen.
        ivCoupon.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        srfIndex.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is incremented before the request, so it names the page being asked
                // for. Example: after page 1, the first pull-up requests page 2.
                pageCurrent++;
                getTitleGoodsList(pageCurrent);
                // Closes the footer animation after 1000 ms whether or not the response has
                // arrived. The response callback may also finish it earlier.
                srfIndex.finishLoadMore(1000);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads every section. The tab request inside initData resets paging
                // to page 1 of the first category.
                initData();
                srfIndex.finishRefresh(1000);
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Calling support needs a login. The phone number comes from preferences under
               // "customphone" at tap time.
               if (CommonUtils.isTokenEmpty(getActivity())){
                   CommonUtils.goToLogin(getActivity());
               }else {
                   String customphone = SharedPreferUtils.getInstance().get(getActivity(), "customphone");
                   // Confirmation dialog: cancelling only dismisses it, and confirming dismisses
                   // it before asking for the call permission.
                   new MessageDialog.Builder(getActivity())
                           .setTitle("联系客服")
                           .setMessage("拨打客服电话"+customphone+"？")
                           .setConfirm(getString(R.string.common_confirm))
                           .setCancel(getString(R.string.common_cancel))
                           .setListener(new MessageDialog.OnListener() {
                               @Override
                               public void onConfirm(BaseDialog dialog) {
                                   dialog.dismiss();
                                   // CALL_PHONE is requested only after the user confirms, so
                                   // declining the dialog never triggers a system permission
                                   // prompt.
                                   RxPermissions rxPermissions = new RxPermissions(getActivity());
                                   rxPermissions
                                           .requestEach(Manifest.permission.CALL_PHONE)
                                           .subscribe(permission -> {
                                               // If granted, the stored number is dialled. If
                                               // denied but Android would still ask again, a toast
                                               // explains how to enable it. When neither flag is
                                               // set, the subscriber does nothing.
                                               if (permission.granted) {
                                                   RxDeviceTool.callPhone(getActivity(),customphone);
                                               } else if (permission.shouldShowRequestPermissionRationale) {
                                                   // Denied permission without ask never again
                                                   RxToast.error("用户木有同意权限，请到设置页面打开拨打电话权限");
                                               }
                                           });

                               }

                               @Override
                               public void onCancel(BaseDialog dialog) {
                                   dialog.dismiss();
                               }
                           }).show();
               }
            }
        });
    }

    /**
     * Loads the category tabs and then starts the first goods load. If data is null or empty,
     * nothing changes and the previous tabs and goods stay on screen.
     */
    private void getTitleTypeData() {
        OkGo.<String>post(Constant.TITLE_TYPE_LIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TitleTypeListBean titleTypeListBean = new Gson().fromJson(response.body(), TitleTypeListBean.class);
                        if (titleTypeListBean.getCode() == 200){
                            if (titleTypeListBean.getData()!=null&&titleTypeListBean.getData().size()>0){
                                //最多取前4个分类
                                List<TitleTypeListBean.DataBean> dataBeans = new ArrayList<>();
                                // Keeps at most four tabs. Example: six categories come back and
                                // subList(0,4) copies only the first four into the new list.
                                if (titleTypeListBean.getData().size()>4){
                                    dataBeans.addAll(titleTypeListBean.getData().subList(0,4));
                                }else {
                                    dataBeans.addAll(titleTypeListBean.getData());
                                }
                                //设置分类标题适配器
                                titleTypeRvAdapter = new TitleTypeRvAdapter(R.layout.item_title_type,dataBeans);
                                // A fresh adapter on each load, so the tabs show only this
                                // response.
                                rvMidTitle.setAdapter(titleTypeRvAdapter);
                                //默认选中第一个分类
                                titleTypeRvAdapter.setPosition(0);
                                // pageCurrent and itemid must both be set before
                                // getTitleGoodsList, which reads the itemid field and is told to
                                // load page 1.
                                pageCurrent = 1;
                                itemid = dataBeans.get(0).getItemid();
                                getTitleGoodsList(1);
                                // Positions map straight into dataBeans from this load. Tapping
                                // the tab already selected reloads its page 1 again.
                                titleTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Moves the highlight, then resets paging so load-more
                                        // continues from the new category's first page.
                                        titleTypeRvAdapter.setPosition(position);
                                        pageCurrent = 1;
                                        itemid  = dataBeans.get(position).getItemid();
                                        getTitleGoodsList(1);
                                    }
                                });
                            }
                        }else {
                            RxToast.error(titleTypeListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * The parameter hides the pageCurrent field, so the callback branches on the page this request
     * asked for, not on any later value of the field.
     */
    private void getTitleGoodsList(int pageCurrent) {
        OkGo.<String>post(Constant.TITLE_GOODS_LIST)
                .params("itemid",itemid)
                .params("pageCurrent",pageCurrent)
                .params("pageSize",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code 200 is the only success. Otherwise the message is shown and the
                        // grid and paging switch stay unchanged.
                        TitleGoodsListBean titleGoodsListBean = new Gson().fromJson(response.body(), TitleGoodsListBean.class);
                        if (titleGoodsListBean.getCode() == 200){
                            //加载第一页
                            if (pageCurrent==1){
                                // A non-empty first page replaces the whole grid with a new
                                // adapter.
                                if (titleGoodsListBean.getData()!=null&&titleGoodsListBean.getData().size()>0){
                                    statusView.showContentView();
                                    // Example: 7 items (under 10) end paging at once. Exactly 10
                                    // items keep load-more on; if the next page is empty, the
                                    // branch below turns it off.
                                    if (titleGoodsListBean.getData().size()<pageSize){
                                        srfIndex.finishLoadMore(true);
                                        srfIndex.setEnableLoadMore(false);
                                    }else {
                                        srfIndex.setEnableLoadMore(true);
                                    }
                                    titleFoodsListRvAdapter = new TitleFoodsListRvAdapter(R.layout.item_title_goods,titleGoodsListBean.getData());
                                    rvGoods.setAdapter(titleFoodsListRvAdapter);
                                    // Marks the adapter's own load-more as ended, since paging
                                    // here is driven by the SmartRefreshLayout footer.
                                    titleFoodsListRvAdapter.loadMoreEnd();
                                    // Goods taps need login and a usable shop, then open the
                                    // details screen with the item's goodsid and ispromote.
                                    titleFoodsListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (CommonUtils.isTokenEmpty(getActivity())){
                                                CommonUtils.goToLogin(getActivity());
                                            }else {
                                                // The stored status is read at tap time, as in
                                                // the child-click handler below.
                                                if (!CommonUtils.shopIsUsed(getContext())){
                                                    CommonUtils.showDifferentStatus(getActivity());
                                                    return;
                                                }
                                                Bundle bundle = new Bundle();
                                                // The tapped item is read by position from this
                                                // page-1 response's list.
                                                bundle.putString("goodsid",titleGoodsListBean.getData().get(position).getGoodsid());
                                                bundle.putString("ispromote",titleGoodsListBean.getData().get(position).getIspromote());
                                                startActivity(GoodsDetailsActivity.class,bundle);
                                            }
                                        }
                                    });
                                    // Child-view taps go through NoDoubleItemChildClickListener
                                    // and pass the same login and shop checks as whole-item taps.
                                    titleFoodsListRvAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
                                        @Override
                                        protected void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            if (CommonUtils.isTokenEmpty(getActivity())){
                                                CommonUtils.goToLogin(getActivity());
                                            }else {
                                                if (!CommonUtils.shopIsUsed(getContext())){
                                                    CommonUtils.showDifferentStatus(getActivity());
                                                }else {
                                                    // Only the add button is handled here. It opens the
                                                    // SKU dialog for that goods item instead of adding
                                                    // it to the cart directly.
                                                    if (view.getId()==R.id.iv_add){
                                                        getMultiUnitGoods(titleGoodsListBean.getData().get(position));
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }else {
                                    // An empty first page shows the server message, empties the
                                    // grid of the previous category's goods and ends paging.
                                    rvGoods.setAdapter(null);
                                    srfIndex.setEnableLoadMore(false);
                                    RxToast.info(titleGoodsListBean.getMsg());
                                }

                            }else {
                                //添加后面的页面数据
                                statusView.showContentView();
                                // Later pages are appended. A short page turns load-more off.
                                // Example: 3 items on page 3 end paging after they are shown.
                                if (titleGoodsListBean.getData()!=null&&titleGoodsListBean.getData().size()>0){
                                    titleFoodsListRvAdapter.addData(titleGoodsListBean.getData());
                                    // The full redraw follows addData so the appended rows appear
                                    // in the grid.
                                    titleFoodsListRvAdapter.notifyDataSetChanged();
                                    if (titleGoodsListBean.getData().size()<pageSize){
                                        srfIndex.setEnableLoadMore(false);
                                    }
                                    srfIndex.finishLoadMore(true);

                                }else {
                                    // An empty later page ends the footer and stops further
                                    // load-more, so the counter stays at the empty page's number.
                                    srfIndex.finishLoadMore(true);
                                    srfIndex.setEnableLoadMore(false);
                                }
                            }
                        }else {
                            // A failed page only shows the message, so the footer waits for the
                            // 1000 ms close set in onLoadMore.
                            RxToast.info(titleGoodsListBean.getMsg());
                        }
                    }
                });
    }

    //获取多规格商品
    private void getMultiUnitGoods(TitleGoodsListBean.DataBean dataBean) {
        // Fetches the SKU list for one goods item and shows it in a purchase dialog. The shopid is
        // read from preferences when the request is sent.
        OkGo.<String>post(Constant.SKU_LIST)
                .params("goodsid",dataBean.getGoodsid())
                .params("shopid",SharedPreferUtils.getInstance().get(getActivity(),"shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SkuListBean skuListBean = new Gson().fromJson(response.body(), SkuListBean.class);
                        // Status "1" is success. Any other status shows the message and opens no
                        // dialog.
                        if (skuListBean.getStatus().equals("1")){
                            // The dialog is created, not yet shown, so its views can be looked up
                            // and filled before show.
                            BaseDialog skuDialog = new BuyGoodsDialog.Builder(getContext())
                                    .setTitleMessage(dataBean.getGoods_name())
                                    .setTitleSubMessage(dataBean.getShorttitle())
                                    .create();
                            ImageView ivGoods = skuDialog.findViewById(R.id.iv_goods);
                            GlideUtils.with(getActivity()).displayImage(dataBean.getGoods_img(),ivGoods);
                            MyRecyclerView skuRecyclerView = skuDialog.findViewById(R.id.my_recycler);
                            skuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // The goods unit is passed so each SKU row can display it.
                            SkuRvGoodsMainAdapter skuRvGoodsMainAdapter = new SkuRvGoodsMainAdapter(R.layout.item_sku_new_data,skuListBean.getData(),dataBean.getUnit());
                            // Binding to the dialog's list lets getViewByPosition find a row's
                            // child views when a button in that row is tapped.
                            skuRvGoodsMainAdapter.bindToRecyclerView(skuRecyclerView);
                            skuRvGoodsMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Add and subtract receive that row's tv_num counter and
                                    // iv_sub button, so the responses update only the tapped row.
                                    if (view.getId()==R.id.iv_add){
                                        getAddGoods(skuListBean.getData().get(position).getSkuid(),
                                                (TextView) skuRvGoodsMainAdapter.getViewByPosition(skuRecyclerView,position,R.id.tv_num),
                                                (ImageView) skuRvGoodsMainAdapter.getViewByPosition(skuRecyclerView,position,R.id.iv_sub));
                                    }else if (view.getId()==R.id.iv_sub){
                                        getSubGoods(skuListBean.getData().get(position).getSkuid(),
                                                (TextView) skuRvGoodsMainAdapter.getViewByPosition(skuRecyclerView,position,R.id.tv_num),
                                                (ImageView) skuRvGoodsMainAdapter.getViewByPosition(skuRecyclerView,position,R.id.iv_sub));
                                    }else if (view.getId()==R.id.tv_no_stock){
                                        //商品没库存了，可以预约等待
                                        if (skuListBean.getData().get(position).getRemindnum().equals("0")){
                                            // This uses the adapter's two-argument
                                            // getViewByPosition, which relies on the binding above
                                            // to find the row.
                                            getSubscriptionGoods(skuListBean.getData().get(position).getSkuid(),dataBean.getGoodsid(),
                                                    (TextView) adapter.getViewByPosition(position,R.id.tv_no_stock));
                                        }
                                    }
                                }
                            });
                            // Shown only after the list, image and listeners are in place.
                            skuDialog.show();
                        }else {
                            RxToast.error(skuListBean.getMsg());
                        }
                    }
                });

    }

    //sku接口
    private void getAddGoods(String skuId, TextView tvNum, ImageView ivSub) {
        // Adds one unit of a SKU to the cart and updates the row counter passed in.
        OkGo.<String>post(Constant.CARD_LIST_ONEADD)
                .params("shopid",SharedPreferUtils.getInstance().get(getActivity(),"shopid"))
                .params("skuid",skuId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        // Status "1" and "3" both count as added. Status "3" also shows the server
                        // message, which the existing note ties to the spec running out.
                        if (commonBean.getStatus().equals("1")||commonBean.getStatus().equals("3")){
                            // On success the string "1" is posted on the default EventBus for any
                            // subscribers in other screens.
                            EventBus.getDefault().post("1");
                            // A hidden counter is reset to "0" before the increment. Example:
                            // hidden becomes 1, and a counter showing 2 becomes 3.
                            if (tvNum.getVisibility()!= View.VISIBLE){
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText("0");
                            }
                            if (ivSub.getVisibility()!=View.VISIBLE){
                                ivSub.setVisibility(View.VISIBLE);
                            }
                            // The count is parsed from the displayed text, so the row counter is
                            // the only local record of the quantity.
                            int nowNum = Integer.valueOf(tvNum.getText().toString());
                            tvNum.setText(String.valueOf(nowNum+1));
                            //商城规格已经没有货了
                            if (commonBean.getStatus().equals("3")){
                                RxToast.info(commonBean.getMsg());
                            }
                        }else {
                            RxToast.info(commonBean.getMsg());
                        }
                    }
                });
    }


    //sku 商品接口
    private void getSubGoods(String skuid, TextView tvNum, ImageView ivSub) {
        // Removes one unit of a SKU from the cart and updates or hides the row counter passed in.
        OkGo.<String>post(Constant.CARD_LIST_ONESUB)
                .params("shopid",SharedPreferUtils.getInstance().get(getActivity(),"shopid"))
                .params("skuid",skuid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The EventBus event is posted before the body is parsed, so it goes out
                        // whatever status comes back.
                        EventBus.getDefault().post("1");
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")){
                            // Example: a counter at 3 shows 2. A counter at 1 or below hides both
                            // the counter and the subtract button.
                            int goodsNum = Integer.valueOf(tvNum.getText().toString());
                            if (goodsNum>1){
                                goodsNum = goodsNum -1;
                                if (goodsNum<1){
                                    ivSub.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                }else {
                                    ivSub.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(String.valueOf(goodsNum));
                                }
                            }else {
                                // When the count reaches zero the row goes back to its initial
                                // look with only the add button visible.
                                ivSub.setVisibility(View.INVISIBLE);
                                tvNum.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    //轮播图
    private void getBannerData() {
        // Requests banner type "0", page 1 with size 100, so all banners are fetched in one call.
        OkGo.<String>post(Constant.BANNER_LIST)
                .params("bannertype","0")
                .params("pageCurrent",1)
                .params("pageSize",100)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BannerListBean bannerListBean = new Gson().fromJson(response.body(), BannerListBean.class);
                        if (bannerListBean.getCode() == 200){
                            final List<BannerListBean.DataBean> data = bannerListBean.getData();
                            // The banner data is passed with null tips, so no caption list is
                            // supplied.
                            xbanner.setData(data, null);
                            xbanner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    // Each slide's image URL is read by position from this
                                    // response.
                                    GlideUtils.with(MainFragment.this).displayImage(bannerListBean.getData().get(position).getTitleimgurl(),(ImageView) view);
                                }
                            });
                            // Banner taps pass the same login and shop checks as the other
                            // entries, then dispatch on the banner's flag.
                            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    if (CommonUtils.isTokenEmpty(getActivity())){
                                        CommonUtils.goToLogin(getActivity());
                                    }else {
                                        if (!CommonUtils.shopIsUsed(getContext())){
                                            CommonUtils.showDifferentStatus(getActivity());
                                        }else {
                                            // Flag "0" opens goods details for targetid, and flag
                                            // "2" asks MainActivity to switch its category menu to
                                            // targetid. Any other flag opens the banner URL in the
                                            // web screen.
                                            if (bannerListBean.getData().get(position).getFlag().equals("0")){
                                                //banner是商品详情
                                                Bundle bundle = new Bundle();
                                                bundle.putString("goodsid",bannerListBean.getData().get(position).getTargetid());
                                                startActivity(GoodsDetailsActivity.class,bundle);
                                            }else if (bannerListBean.getData().get(position).getFlag().equals("2")){
                                                //banner是分类菜单栏
                                                ((MainActivity)getActivity()).replaceAllMenu(bannerListBean.getData().get(position).getTargetid());
                                            }else {
                                                //自定义链接
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url",bannerListBean.getData().get(position).getUrl());
                                                // The web page gets a fixed title regardless of
                                                // which banner was tapped.
                                                bundle.putString("title","轮播详情");
                                                startActivity(CommonWebActivity.class,bundle);
                                            }
                                        }
                                    }
                                }
                            });
                        }else {
                            RxToast.error(bannerListBean.getMsg());
                        }
                    }
                });
    }

    //查询菜单
    private void getMenuData() {
        // Fetches up to 20 menu entries from page 1. This endpoint receives the page number as the
        // string "1".
        OkGo.<String>post(Constant.MENUTYPE_LIST)
                .params("pageCurrent","1")
                .params("pageSize",20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MenuTypeListBean menuTypeListBean = new Gson().fromJson(response.body(), MenuTypeListBean.class);
                        if (menuTypeListBean.getCode() == 200){
                            // The grid's click handler reads entries from this response by
                            // position.
                            menuTypeGridAdapter = new MenuTypeGridAdapter(menuTypeListBean.getData());
                            gvMenu.setAdapter(menuTypeGridAdapter);
                            gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (CommonUtils.isTokenEmpty(getActivity())){
                                        CommonUtils.goToLogin(getActivity());
                                    }else {
                                        if (!CommonUtils.shopIsUsed(getContext())){
                                            CommonUtils.showDifferentStatus(getActivity());
                                        }else {
                                            // category_id "1", "2" and "3" open three promotion
                                            // screens. Any other id is passed to
                                            // MainActivity.replaceAllMenu as a category.
                                            if (menuTypeListBean.getData().get(position).getCategory_id().equals("1")){
                                                startActivity(TimeLimitSaleActivity.class);
                                            }else if (menuTypeListBean.getData().get(position).getCategory_id().equals("2")){
                                                startActivity(SinglePromotionActivity.class);
                                            }else if (menuTypeListBean.getData().get(position).getCategory_id().equals("3")){
                                                startActivity(FullSubFullGiveActivity.class);
                                            }else {
                                                ((MainActivity)getActivity()).replaceAllMenu(menuTypeListBean.getData().get(position).getCategory_id());
                                            }
                                        }
                                    }
                                }
                            });
                        }else {
                            RxToast.error(menuTypeListBean.getMsg());
                        }
                    }
                });
    }

    //订阅商品
    private void getSubscriptionGoods(String skuId, String goodsid, TextView tvSelectType) {
        // Sends a restock subscription for one SKU of a goods item, with an empty code parameter.
        OkGo.<String>post(Constant.GET_REMIND_GOODS)
                .params("shopid",SharedPreferUtils.getInstance().get(getActivity(),"shopid"))
                .params("goodsid",goodsid)
                .params("skuid",skuId)
                .params("code","")
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        // On status "1" a one-button dialog confirms the subscription, and the
                        // tapped label is changed in place.
                        if (commonBean.getStatus().equals("1")){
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
                                    })
                                    .show();
                            // Only the view changes here: the label text and background are
                            // updated, and the SKU list is not fetched again.
                            tvSelectType.setText("已订阅");
                            tvSelectType.setBackground(getResources().getDrawable(R.drawable.shape_unselect_goods_all));
                        }else {
                            RxToast.error(commonBean.getMsg());
                        }

                    }
                });
    }

    /**
     * Handles only the search bar and coupon image, each opening its screen after the login and
     * shop checks.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (CommonUtils.isTokenEmpty(getActivity())){
            CommonUtils.goToLogin(getActivity());
        }else {
            // issure is read again here, and the String overload of shopIsUsed is used, while the
            // other tap handlers pass a Context instead.
            String issure = SharedPreferUtils.getInstance().getString(getActivity(),"issure","");
            if (CommonUtils.shopIsUsed(issure)){
                // Views with any other id fall through the switch without an action.
                switch (v.getId()){
                    case R.id.ll_search:
                        startActivity(SearchActivity.class);
                        break;
                    case R.id.iv_coupon:
                        startActivity(CouponCollectionActivity.class);
                        break;
                }
            }else {
                CommonUtils.showDifferentStatus(getActivity());
            }

        }
    }
}
