/*
 * Drives the product detail screen, from the server requests that fill it to the cart, reminder,
 * common-list, phone-booking and share actions on it. initView reads the product id, then initData
 * starts a chain: the dept id lookup triggers the detail and delivery-time requests, and the
 * detail reply fills the banner, parameter list, SKU rows, promotion section and HTML description,
 * and may start the cart-count request. Values taken from the detail reply (price, SKU label,
 * unit, image, title) are kept in fields and later read by the share dialog. Sharing fetches a
 * page path and token, turns them into a QR bitmap through the WeChat mini-program endpoint, and
 * shows a dialog that can be sent to a WeChat chat or saved as an image. Cart add/subtract
 * requests update the tapped SKU row in place, post the string "1" on the default EventBus and
 * re-read the cart total.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.FreeImgRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.GoodDetailParameterRvAdapter;
import com.zk.tiantaindeliveryclient.adapter.MyBannerAdapter;
import com.zk.tiantaindeliveryclient.adapter.SkuRvGoodsDetailAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivity;
import com.zk.tiantaindeliveryclient.bean.BannerBean;
import com.zk.tiantaindeliveryclient.bean.CardNumBean;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.DeptIdData;
import com.zk.tiantaindeliveryclient.bean.FreeImgBean;
import com.zk.tiantaindeliveryclient.bean.GoodsDetailsBean;
import com.zk.tiantaindeliveryclient.bean.GoodsParameterBean;
import com.zk.tiantaindeliveryclient.bean.PostTimeBean;
import com.zk.tiantaindeliveryclient.bean.ShareWxErWeiMaBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.utils.Util;
import com.zk.tiantaindeliveryclient.weight.CountDownTimeTextView;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.xbanner)
    Banner xbanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_goods_activity)
    TextView tvGoodsActivity;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_timer)
    CountDownTimeTextView tvTimer;
    @BindView(R.id.ll_limited_time)
    LinearLayout llLimitedTime;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.ll_all_activity)
    LinearLayout llAllActivity;
    @BindView(R.id.rv_sku)
    MyRecyclerView rvSku;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.my_details)
    MyRecyclerView myDetails;
    @BindView(R.id.wb_details)
    WebView wbDetails;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    /**
     * Product id taken from the "goodsid" intent extra; it is sent with the detail, common-list,
     * reminder and share requests, so it must be set before initData starts the request chain.
     */
    public String goodsid;
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * oftenlistnum is 0 while the product is not in the common list; the common row only sends an
     * add request in that state, and a successful add sets it to 1. carnum holds the cart total
     * from the detail reply and is replaced by the cart-count request only when that count is
     * above zero.
     */
    private int oftenlistnum, carnum;
    /**
     * Dept id sent with the detail request; it comes from the server or, when that reply has a
     * non-"1" status, from the value cached in preferences by an earlier success.
     */
    private String deptid;
    /**
     * Filled from the first SKU and the detail data and read only when the share dialog is built;
     * price is set to "" for custom products so the dialog shows a booking label instead of a
     * price.
     */
    private String price, goods_img, sku, unitname;
    /**
     * The share dialog currently built; each QR reply replaces it, and a share tap dismisses the
     * previous one first if it is still showing.
     */
    private BaseDialog.Builder builder;
    /**
     * Key/value rows parsed from the "##"-separated parameter string; the list is created once and
     * rows are appended to it by the detail reply.
     */
    private ArrayList<GoodsParameterBean> parameterBeans = new ArrayList<>();
    private GoodDetailParameterRvAdapter goodDetailParameterRvAdapter;
    /**
     * Banner adapter; stays null when the gallery has no images, which is why onPause checks it
     * before stopping video.
     */
    private MyBannerAdapter adapter;
    /**
     * Promotion code ("0" to "4") copied from the detail reply.
     */
    private String ispromote = "";
    @BindView(R.id.rv_give_img)
    RecyclerView rvGiveImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * Sets up the immersive status bar once the base class has finished its own onCreate work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initView() {
        // Must run before initData, since every request in the chain reads goodsid.
        goodsid = getIntent().getStringExtra("goodsid");
        // Vertical, non-reversed list for the SKU rows; the SKU adapter is attached later with
        // bindToRecyclerView once details arrive.
        rvSku.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // Only entry point of the load chain; details, delivery time and the cart count all start
        // from the callbacks that follow this call.
        getDeptidData();

    }

    /**
     * The dept id has to be known before the details request is built, because getGoodDetails
     * sends it as a parameter. Details and post time are started only from this callback, and the
     * cart count from the details reply, so if this request never succeeds none of them load.
     */
    private void getDeptidData() {
        // Shop id comes from shared preferences and is sent as the only parameter.
        OkGo.<String>get(Constant.GET_SHOPDEPT).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                DeptIdData deptIdData = gson.fromJson(response.body(), DeptIdData.class);
                // Status "1" is success and refreshes the cache; any other status reuses the
                // cached dept id, which is unset if no earlier success stored one.
                if (deptIdData.getStatus().equals("1")) {
                    deptid = deptIdData.getData().getDeptid();
                    SharedPreferUtils.getInstance().put(GoodsDetailsActivity.this, "deptid", deptid);
                } else {
                    deptid = SharedPreferUtils.getInstance().get(GoodsDetailsActivity.this, "deptid");
                }
                // Both requests start together; only the detail request needs deptid, and each
                // reply updates separate views, so they can finish in either order.
                getGoodDetails();
                getPostTime();
            }
        });
    }

    /**
     * Fetches the estimated delivery time for the shop and writes it into the "order now,
     * delivered before ..." sentence; the reply is used without a status check.
     */
    private void getPostTime() {
        OkGo.<String>post(Constant.POST_POSTDAY).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("sss", "onSuccess: --->" + response.body());
                Gson gson = new Gson();
                PostTimeBean postTimeBean = gson.fromJson(response.body(), PostTimeBean.class);
                tvPostTime.setText("现在下单，预计" + postTimeBean.getPosttime() + "前送达");
            }
        });
    }


    /**
     * Requests the product by id, dept and shop, then builds the whole page from the reply:
     * custom-product or normal mode, common-list state, banner, parameters, SKU rows, promotion
     * section, description and cart button.
     */
    private void getGoodDetails() {
        OkGo.<String>get(Constant.GET_GOODSBYID).params("goodsid", goodsid).params("deptid", deptid).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                goodsDetailsBean = gson.fromJson(response.body(), GoodsDetailsBean.class);
                // Non-"1" statuses only show the server message; no view is changed.
                if (goodsDetailsBean.getStatus().equals("1")) {
                    // A success reply without data leaves every view in its layout default.
                    if (goodsDetailsBean.getData() == null) {
                        return;
                    }
                    ispromote = goodsDetailsBean.getData().getIspromote();
                    // Group type "2" is a custom product: cart-related views are hidden, price is
                    // cleared for the share dialog, and the bottom button dials the product's
                    // mobile number through getCallPhone instead of opening the cart. The SKU
                    // block further down is skipped for this type.
                    if (goodsDetailsBean.getData().getGrouptype().equals("2")) {
                        tvCommon.setVisibility(View.GONE);
                        llPost.setVisibility(View.GONE);
                        rvSku.setVisibility(View.GONE);
                        llAllActivity.setVisibility(View.GONE);
                        llCommon.setVisibility(View.GONE);
                        tvMoney.setVisibility(View.VISIBLE);
                        tvMoney.setText("定制商品");
                        price = "";
                        tvAddCard.setText("电话预约");
                        tvAddCard.setBackground(getResources().getDrawable(R.drawable.shape_rect_addcard));
                        tvAddCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getCallPhone(goodsDetailsBean.getData().getMobile());
                            }
                        });
                    } else {
                        // Normal products show the SKU and delivery rows and then read the cart
                        // total so the button label can carry the count.
                        tvCommon.setVisibility(View.VISIBLE);
                        llPost.setVisibility(View.VISIBLE);
                        rvSku.setVisibility(View.VISIBLE);
                        tvAddCard.setText("查看购物车");
                        tvAddCard.setBackground(getResources().getDrawable(R.drawable.shape_rect_addcard));
                        getCardDataNum();
                    }
                    // Sets the common-list icon and label from the reply: 0 shows the grey "not
                    // added" state, any other value the red "added" state.
                    oftenlistnum = goodsDetailsBean.getOftenlistnum();
                    if (oftenlistnum == 0) {
                        ivAdd.setImageResource(R.mipmap.icon_unadd_common);
                        tvCommon.setText("加常用");
                        tvCommon.setTextColor(Color.parseColor("#ff999999"));
                    } else {
                        ivAdd.setImageResource(R.mipmap.icon_add_common);
                        tvCommon.setText("已添加");
                        tvCommon.setTextColor(Color.parseColor("#FF6861"));
                    }
                    carnum = goodsDetailsBean.getCarnum();
                    tvTitle.setText(goodsDetailsBean.getData().getGoods_name());
                    goods_img = goodsDetailsBean.getData().getGoods_img();
                    tvDetails.setText(goodsDetailsBean.getData().getShorttitle());
                    // The gallery is a ";"-separated URL list. Example: " a.jpg;;b.jpg; " is
                    // trimmed and split to ["a.jpg", "", "b.jpg"], and the empty piece is skipped,
                    // giving two images.
                    String[] split = goodsDetailsBean.getData().getGallery().trim().split(";");
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].isEmpty()) {
                            strings.add(split[i]);
                        }
                    }
                    // The banner is built only when at least one image exists; a video alone does
                    // not create it. When a video exists it is put first, so it sits at page 0,
                    // which the page-change listener in initBanner relies on.
                    if (strings.size() > 0) {
                        ArrayList<BannerBean> bannerBeans = new ArrayList<>();
                        if (!TextUtils.isEmpty(goodsDetailsBean.getData().getGoods_video())) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setVedio(true);
                            bannerBean.setUrl(goodsDetailsBean.getData().getGoods_video());
                            bannerBeans.add(bannerBean);
                        }
                        for (int i = 0; i < strings.size(); i++) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setVedio(false);
                            bannerBean.setUrl(strings.get(i));
                            bannerBeans.add(bannerBean);
                        }
                        initBanner(bannerBeans);
                    }
                    // Parameters use "key:value##key:value". Example: "origin:north##weight:500g"
                    // gives two rows. A string without "##" yields no rows, and a pair whose ":"
                    // split does not give exactly two parts (such as "time:10:00") is dropped.
                    String parameter = goodsDetailsBean.getData().getParameter();
                    if (parameter.contains("##")) {
                        String[] spArray = parameter.split("##");
                        for (int i = 0; i < spArray.length; i++) {
                            String[] key_value = spArray[i].split(":");
                            if (key_value.length == 2) {
                                GoodsParameterBean parameterBean = new GoodsParameterBean();
                                parameterBean.setKey(key_value[0]);
                                parameterBean.setValue(key_value[1]);
                                parameterBeans.add(parameterBean);
                            }
                        }
                    }
                    // The parameter adapter is attached only when at least one row was parsed;
                    // otherwise the list stays empty.
                    if (parameterBeans.size() > 0) {
                        goodDetailParameterRvAdapter = new GoodDetailParameterRvAdapter(R.layout.item_goods_parameter, parameterBeans);
                        myDetails.setAdapter(goodDetailParameterRvAdapter);
                    }
                    // Everything after this point (description, first-SKU price, promotion
                    // section, cart button) runs only for non-custom products with at least one
                    // SKU, so a normal product with no SKUs shows none of it.
                    if (!goodsDetailsBean.getData().getGrouptype().equals("2"))
                        if (goodsDetailsBean.getSku() != null && goodsDetailsBean.getSku().size() > 0) {
                            // This local adapter shadows the banner adapter field; inside the
                            // listener below, adapter means the SKU adapter.
                            SkuRvGoodsDetailAdapter adapter = new SkuRvGoodsDetailAdapter(R.layout.item_sku_new_data_detail, goodsDetailsBean.getSku(), goodsDetailsBean.getData().getUnit());
                            adapter.bindToRecyclerView(rvSku);
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    // Child clicks inside a SKU row: add and subtract pass that
                                    // row's count and minus views so the reply can update them in
                                    // place; the out-of-stock label starts an arrival reminder.
                                    if (view.getId() == R.id.iv_add) {
                                        getAddGoods(goodsDetailsBean.getSku().get(i).getSkuid(), (TextView) adapter.getViewByPosition(rvSku, i, R.id.tv_num), (ImageView) adapter.getViewByPosition(rvSku, i, R.id.iv_sub));
                                    } else if (view.getId() == R.id.iv_sub) {
                                        getSubGoods(goodsDetailsBean.getSku().get(i).getSkuid(), (TextView) adapter.getViewByPosition(rvSku, i, R.id.tv_num), (ImageView) adapter.getViewByPosition(rvSku, i, R.id.iv_sub));

                                    } else if (view.getId() == R.id.tv_no_stock) {
                                        // A reminder is requested only when remindnum is "0"; for
                                        // any other value the tap does nothing.
                                        if (goodsDetailsBean.getSku().get(i).getRemindnum().equals("0")) {
                                            getSubscriptionGoods(goodsDetailsBean.getSku().get(i).getSkuid(), goodsDetailsBean.getData().getGoodsid(), (TextView) baseQuickAdapter.getViewByPosition(i, R.id.tv_no_stock));
                                        }
                                    }
                                }
                            });
                            // Renders the HTML description; it is shown only inside this SKU
                            // block.
                            showWebViewContent(goodsDetailsBean.getData().getGoods_desc());
                            // The first SKU's price, unit and name are the ones shown in the share
                            // dialog.
                            price = goodsDetailsBean.getSku().get(0).getPrice();
                            unitname = goodsDetailsBean.getSku().get(0).getUnitname();
                            sku = goodsDetailsBean.getSku().get(0).getSku();
                            // Promotion codes: "0" normal sale, "1" limited time, "2" single item,
                            // "3" spend-and-save, "4" spend-and-gift. Any other value, and code
                            // "2" outside its time window, falls to the final else and hides the
                            // section.
                            if (goodsDetailsBean.getData().getIspromote().equals("0")) {
                                tvGoodsActivity.setText("正常售卖");
                                tvActivityContent.setText(goodsDetailsBean.getData().getFname());
                                llAllActivity.setVisibility(View.GONE);
                            } else if (goodsDetailsBean.getData().getIspromote().equals("1")) {
                                // Times are in seconds (they are multiplied by 1000 wherever they
                                // are formatted), and the check uses the server's nowtime rather
                                // than the device clock; the promotion is live only strictly
                                // between start and end.
                                if (goodsDetailsBean.getData().getStarttime() < goodsDetailsBean.getData().getNowtime() && goodsDetailsBean.getData().getNowtime() < goodsDetailsBean.getData().getEndtime()) {
                                    tvGoodsActivity.setText("限时促销");
                                    tvActivityContent.setText(goodsDetailsBean.getData().getFname());
                                    llAllActivity.setVisibility(View.VISIBLE);
                                    llLimitedTime.setVisibility(View.VISIBLE);
                                    tvTimer.setVisibility(View.VISIBLE);
                                    // Remaining seconds, turned into milliseconds for the timer.
                                    // Example: endtime 5000 and nowtime 4400 give 600 s, a 600000
                                    // ms countdown; when it finishes, the cart button is disabled
                                    // and relabelled as ended.
                                    long endtime = goodsDetailsBean.getData().getEndtime() - goodsDetailsBean.getData().getNowtime();
                                    tvTimer.setTime(endtime * 1000, new CountDownTimeTextView.OnFinishListener() {
                                        @Override
                                        public void onFinish() {
                                            tvAddCard.setClickable(false);
                                            tvAddCard.setText("活动结束");
                                            tvAddCard.setBackground(getResources().getDrawable(R.drawable.shape_will_sale));
                                        }
                                    });
                                    tvTimer.start();

                                } else {
                                    // Before start, the section is hidden and the limited-time row
                                    // shows the formatted start time with an "on sale" suffix.
                                    // After end, it shows an "ended" label, and neither case has a
                                    // timer.
                                    if (goodsDetailsBean.getData().getNowtime() < goodsDetailsBean.getData().getStarttime()) {
                                        llAllActivity.setVisibility(View.GONE);
                                        llLimitedTime.setVisibility(View.VISIBLE);
                                        tvTimeTitle.setText(RxTimeTool.milliseconds2String(Long.valueOf(goodsDetailsBean.getData().getStarttime()) * 1000) + "开售");
                                        tvTimer.setVisibility(View.GONE);

                                    } else {
                                        llAllActivity.setVisibility(View.GONE);
                                        tvTimer.setVisibility(View.GONE);
                                        llLimitedTime.setVisibility(View.VISIBLE);
                                        tvTimeTitle.setText("活动结束");

                                    }
                                }
                            } else if (goodsDetailsBean.getData().getIspromote().equals("2") && goodsDetailsBean.getData().getStarttime() < goodsDetailsBean.getData().getNowtime() && goodsDetailsBean.getData().getNowtime() < goodsDetailsBean.getData().getEndtime()) {
                                tvGoodsActivity.setText("单品促销");
                                tvActivityContent.setText(goodsDetailsBean.getData().getFname());
                                rvGiveImg.setVisibility(View.GONE);
                                llAllActivity.setVisibility(View.VISIBLE);

                            } else if (goodsDetailsBean.getData().getIspromote().equals("3")) {
                                tvGoodsActivity.setText("满减");
                                tvActivityContent.setText(goodsDetailsBean.getData().getFname());
                                rvGiveImg.setVisibility(View.GONE);
                                llAllActivity.setVisibility(View.VISIBLE);

                            } else if (goodsDetailsBean.getData().getIspromote().equals("4")) {
                                tvGoodsActivity.setText("满送");
                                tvActivityContent.setText(goodsDetailsBean.getData().getFname());
                                rvGiveImg.setVisibility(View.VISIBLE);
                                llAllActivity.setVisibility(View.VISIBLE);
                                // Spend-and-gift shows the gift images in a horizontal row, loaded
                                // by the promotion's activeid.
                                rvGiveImg.setLayoutManager(new LinearLayoutManager(GoodsDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                getImageData(goodsDetailsBean.getData().getActiveid(), rvGiveImg);
                            } else {
                                llAllActivity.setVisibility(View.GONE);
                            }

                            // Re-enables the bottom button and restores its background; the
                            // limited-time timer can later make it unclickable again when the
                            // countdown ends.
                            tvAddCard.setClickable(true);
                            tvAddCard.setBackground(getResources().getDrawable(R.drawable.shape_rect_addcard));
                            tvAddCard.setOnClickListener(new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // Opens MainActivity with position 3 in the bundle.
                                    bundle.putInt("position", 3);
                                    startActivity(MainActivity.class, bundle);

                                }
                            });
                            // Tapping the promotion row opens a bottom dialog filled by promotion
                            // type. For "1" and "2" the time range goes in tv_title; for "3" and
                            // "4" the memo goes in tv_title and the time range in tv_time. For "0"
                            // no field is set.
                            llActivity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A new dialog is built on every tap; this local builder
                                    // shadows the share-dialog field of the same name.
                                    BaseDialog.Builder builder = new BaseDialog.Builder<>(GoodsDetailsActivity.this).setContentView(R.layout.dialog_good_activitys).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle);
                                    TextView tv_tip = (TextView) builder.getContentView().findViewById(R.id.tv_tip);
                                    TextView tv_sub_title = (TextView) builder.getContentView().findViewById(R.id.tv_sub_title);
                                    TextView tv_title = (TextView) builder.getContentView().findViewById(R.id.tv_title);
                                    TextView tv_time = (TextView) builder.getContentView().findViewById(R.id.tv_time);
                                    RecyclerView rv_img = (RecyclerView) builder.getContentView().findViewById(R.id.rv_img);
                                    if (goodsDetailsBean.getData().getIspromote().equals("1")) {
                                        tv_tip.setText("限时促销");
                                        tv_sub_title.setText(goodsDetailsBean.getData().getFname());
                                        tv_title.setText("活动时间:" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getStarttime() * 1000) + "-" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getEndtime() * 1000));
                                    } else if (goodsDetailsBean.getData().getIspromote().equals("2")) {
                                        tv_tip.setText("单品促销");
                                        tv_sub_title.setText(goodsDetailsBean.getData().getFname());
                                        tv_title.setText("活动时间:" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getStarttime() * 1000) + "-" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getEndtime() * 1000));

                                    } else if (goodsDetailsBean.getData().getIspromote().equals("3")) {
                                        tv_tip.setText("满减");
                                        tv_sub_title.setText(goodsDetailsBean.getData().getFname());
                                        tv_title.setText(goodsDetailsBean.getData().getMemo());
                                        tv_time.setText("活动时间:" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getStarttime() * 1000) + "-" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getEndtime() * 1000));
                                    } else if (goodsDetailsBean.getData().getIspromote().equals("4")) {
                                        tv_tip.setText("满送");
                                        tv_sub_title.setText(goodsDetailsBean.getData().getFname());
                                        tv_title.setText(goodsDetailsBean.getData().getMemo());
                                        tv_time.setText("活动时间:" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getStarttime() * 1000) + "-" + RxTimeTool.milliseconds2String(goodsDetailsBean.getData().getEndtime() * 1000));
                                        rv_img.setVisibility(View.VISIBLE);
                                        rv_img.setLayoutManager(new LinearLayoutManager(GoodsDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                        getImageData(goodsDetailsBean.getData().getActiveid(), rv_img);
                                    }
                                    // Both the close icon and the confirm button only dismiss this
                                    // dialog.
                                    builder.getContentView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            builder.dismiss();
                                        }
                                    });
                                    builder.getContentView().findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            builder.dismiss();
                                        }
                                    });
                                    builder.show();

                                }
                            });
                        }
                } else {
                    RxToast.error(goodsDetailsBean.getMsg());
                }
            }
        });

    }

    /**
     * Loads the gift SKU images for a promotion id into the given list; the page row and the
     * promotion dialog both use it, each with its own RecyclerView. A non-"1" status only shows
     * the server message.
     */
    private void getImageData(String activeid, RecyclerView rv_img) {
        OkGo.<String>post(Constant.FREE_SKU_LIST).params("activeid", activeid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                FreeImgBean freeImgBean = gson.fromJson(response.body(), FreeImgBean.class);
                if (freeImgBean.getStatus().equals("1")) {
                    FreeImgRvAdapter freeImgRvAdapter = new FreeImgRvAdapter(R.layout.item_order_img, freeImgBean.getData());
                    rv_img.setAdapter(freeImgRvAdapter);
                } else {
                    RxToast.showToast(freeImgBean.getMsg());
                }
            }
        });
    }

    /**
     * Sets up a non-looping banner that starts at page 0 with a circle indicator and is tied to
     * this activity's lifecycle.
     */
    private void initBanner(ArrayList<BannerBean> bannerBeans) {
        // 设置数据源
        adapter = new MyBannerAdapter(this, bannerBeans);
        // 添加到 Banner 布局
        xbanner.addBannerLifecycleObserver(this)
                .setStartPosition(0)
                .setAdapter(adapter, false)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(this));
        xbanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("TGA", "" + position);
                // Any page other than 0 stops playback and returning to page 0 starts it, matching
                // the video-first order built from the detail reply.
                if (position != 0) {
                    adapter.setVideoStop();
                } else {
                    adapter.setVideoStart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Asks the server to notify the shop when this SKU is back in stock, sending an empty code
     * parameter. On success it shows a confirmation dialog with only a confirm button and relabels
     * the tapped out-of-stock view as subscribed.
     */
    private void getSubscriptionGoods(String skuid, String goodsId, TextView tv_no_stock) {
        OkGo.<String>post(Constant.GET_REMIND_GOODS).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).params("goodsid", goodsId).params("skuid", skuid).params("code", "").execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    new MessageDialog.Builder(GoodsDetailsActivity.this).setTitle("订阅成功").setMessage("到货后，我们将第一时间通知您").setConfirm("知道了").setTextColor(R.id.tv_ui_confirm, Color.parseColor("#fffc4c52"))
                            .setCancel(null).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    tv_no_stock.setText("已订阅");
                    tv_no_stock.setBackground(getResources().getDrawable(R.drawable.shape_unselect_goods_all));
                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Shows the booking number in a confirm dialog. Confirm asks for CALL_PHONE and dials only if
     * it is granted; a denial that can still be asked again shows a toast, and a permanent denial
     * does nothing.
     */
    private void getCallPhone(String customphone) {
        new MessageDialog.Builder(this)
                .setTitle("电话预约")
                .setMessage("请拨打电话" + customphone + "预约")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        RxPermissions rxPermissions = new RxPermissions(GoodsDetailsActivity.this);
                        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        RxDeviceTool.callPhone(GoodsDetailsActivity.this, customphone);
                                    } else if (permission.shouldShowRequestPermissionRationale) {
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

    @Override
    public void initEvent() {
        // The common row can only add: once oftenlistnum is non-zero, taps are ignored, and no
        // request removes the product.
        llCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oftenlistnum == 0) {
                    getAddGoodsCommon();
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @SingleClick(3000)
            @Override
            public void onClick(View view) {
                // Closes a share dialog still on screen before requesting a new QR code, because
                // the reply builds a fresh dialog and overwrites builder.
                if (builder != null) {
                    if (builder.isShowing()) {
                        builder.dismiss();
                    }
                }

                // Starts the share chain: page path and token, then the QR bitmap, then the
                // dialog.
                getShareErWeiMa(goodsid);
            }
        });
    }

    /**
     * Builds the share card from the current title, first-SKU label, price and unit, product image
     * and QR bitmap. The share and save actions both render the dialog's content view to a bitmap
     * at its measured size, so they work only after the dialog has been shown and laid out.
     */
    private void getShowShareDialog(Bitmap bitmap) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        builder = new BaseDialog.Builder<>(this).setContentView(R.layout.dialog_erweima_custom).setAnimStyle(R.style.BottomAnimStyle);
        TextView tv_name = (TextView) builder.getContentView().findViewById(R.id.tv_name);
        tv_name.setText(tvTitle.getText().toString());
        TextView tv_unit = (TextView) builder.getContentView().findViewById(R.id.tv_unit);
        tv_unit.setText(sku);
        TextView tv_money = (TextView) builder.getContentView().findViewById(R.id.tv_money);
        if (TextUtils.isEmpty(price)) {
            tv_money.setText("定制预约");
        } else {
            // Example: price "12.5" with unitname "kg" shows "12.5/kg".
            tv_money.setText(price + "/" + unitname);
        }
        ImageView iv_goods_img = (ImageView) builder.getContentView().findViewById(R.id.iv_goods_img);
        GlideUtils.with(this).displayImage(goods_img, iv_goods_img);
        ImageView iv_erweima = (ImageView) builder.getContentView().findViewById(R.id.iv_erweima);
        iv_erweima.setImageBitmap(bitmap);
        LinearLayout ll_down = (LinearLayout) builder.getContentView().findViewById(R.id.ll_down);
        LinearLayout ll_share = (LinearLayout) builder.getContentView().findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // This listener replaces the empty one set just above, so a share tap runs only this code.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @SingleClick(2000)
            @Override
            public void onClick(View view) {
                // Without WeChat installed, a toast is shown and nothing is sent.
                if (!wxapi.isWXAppInstalled()) {
                    RxToast.showToast("您未安装微信");
                    return;
                }
                WXMediaMessage msg = new WXMediaMessage();
                // Renders the dialog content view, as laid out on screen, into an ARGB_8888 bitmap
                // that becomes the shared image.
                Bitmap bmp = Bitmap.createBitmap(builder.getContentView().getMeasuredWidth(), builder.getContentView().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                builder.getContentView().draw(canvas);
                msg.mediaObject = new WXImageObject(bmp);
                // The 200x200 thumbnail is scaled from the full render before that render is
                // recycled, since scaling needs the source pixels.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200,
                        true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);// 设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.transaction = "分享";
                // WXSceneSession sends the image to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);
                // The dialog closes after the request is handed to WeChat, whatever the result of
                // sending.
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
        });

        ll_down.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(GoodsDetailsActivity.this);
                // Saving needs WRITE_EXTERNAL_STORAGE; a permanent denial does nothing, and a
                // denial that can still be asked again shows a toast.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                Bitmap bmp = Bitmap.createBitmap(builder.getContentView().getMeasuredWidth(), builder.getContentView().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bmp);
                                builder.getContentView().draw(canvas);
                                // A random UUID file name keeps each save from overwriting an
                                // earlier one; an empty returned path counts as failure.
                                String phototName = UUID.randomUUID().toString() + ".jpg";
                                String savedPath = com.zk.tiantaindeliveryclient.utils.Utils.saveBitmap(GoodsDetailsActivity.this, bmp, phototName);
                                if (TextUtils.isEmpty(savedPath)) {
                                    RxToast.info("图片保存到失败");
                                } else {
                                    RxToast.success("图片保存到成功");
                                }
                                // The dialog closes after either save result, but not when the
                                // permission is refused.
                                builder.dismiss();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                RxToast.error("用户木有同意权限，请到设置页面打开存储权限");
                            }
                        });
            }
        });
        // Shown only when not already on screen.
        if (!builder.isShowing()) {
            builder.show();
        }
    }

    /**
     * Gets the mini-program page path and access token for this product and passes them straight
     * on to QR generation; the reply is used without a status check.
     */
    private void getShareErWeiMa(String goodsid) {
        OkGo.<String>post(Constant.GET_GOODS_SHARE).params("goodsid", goodsid).execute(new StringStatusCallBack() {

            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                final ShareWxErWeiMaBean shareWxErWeiMaBean = gson.fromJson(response.body(), ShareWxErWeiMaBean.class);
                getGeneratQRCode(shareWxErWeiMaBean.getPath(), shareWxErWeiMaBean.getToken());

            }
        });
    }

    /**
     * Posts {"path": path} as UTF-8 JSON to the createwxaqrcode endpoint under the WeChat host,
     * with the token in the query string, and decodes the reply body as a Bitmap that goes into
     * the share dialog.
     */
    private void getGeneratQRCode(String path, String token) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        HashMap<String, String> uMap = new HashMap<>();
        uMap.put("path", path);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(uMap));
        OkGo.<Bitmap>post(Constant.WX_API_HOST + "cgi-bin/wxaapp/createwxaqrcode?access_token=" + token).upRequestBody(requestBody).isMultipart(true).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                Bitmap bitmap = response.body();
                getShowShareDialog(bitmap);

            }
        });
    }

    /**
     * Renders a view into a full-quality JPEG in a subfolder of the app's internal files dir,
     * named with a random UUID, then toasts the path and asks the media scanner to index the file.
     */
    public void saveMyBitmap(Context context, View view) {
            String dirPath = getApplicationContext().getFilesDir().getAbsolutePath() + "/Balad" ;
            String fileName = UUID.randomUUID().toString() + ".jpg";
            String fPath = dirPath + "/" + fileName;
            File f = new File(fPath);
            // Creates the folder the first time it is needed; mkdirs also creates any missing
            // parent folders.
            if(!f.getParentFile().exists()) {
                File parentFile = new File(dirPath);
                parentFile.mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e1) {
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        // The view must already be measured, because the bitmap takes its measured width and
        // height.
        Bitmap bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "图片保存到了" + f.getPath(), Toast.LENGTH_LONG).show();
        MediaScannerConnection.scanFile(context, new String[]{f.getPath()}, null, null);
    }


    /**
     * Adds the product to the shop's common list; on status "1" it sets oftenlistnum to 1 and
     * switches to the "added" icon and label, which also stops later taps from sending the request
     * again.
     */
    private void getAddGoodsCommon() {
        OkGo.<String>post(Constant.COMMON_LIST_ADD).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).params("goodsid", goodsid).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    oftenlistnum = 1;
                    ivAdd.setImageResource(R.mipmap.icon_add_common);
                    tvCommon.setText("已添加");
                    tvCommon.setTextColor(Color.parseColor("#FF6861"));

                } else {
                    RxToast.error(commonBean.getMsg());
                }
            }
        });
    }

    /**
     * Adds one unit of a SKU to the cart. Statuses "1" and "3" both count as success; "3" also
     * shows the server message, and any other status only shows the message.
     */
    private void getAddGoods(String skuid, TextView tvNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONEADD).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).params("skuid", skuid).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1") || commonBean.getStatus().equals("3")) {
                    EventBus.getDefault().post("1");
                    // A hidden count is reset to "0" first, so the increment shows 1. Example:
                    // hidden gives "0" then 1; a visible "2" gives 3.
                    if (tvNum.getVisibility() != View.VISIBLE) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("0");
                    }
                    if (ivSub.getVisibility() != View.VISIBLE) {
                        ivSub.setVisibility(View.VISIBLE);
                    }
                    int num = Integer.valueOf(tvNum.getText().toString());
                    num++;
                    tvNum.setText(String.valueOf(num));
                    // After updating the row, the cart total is read again so the bottom button
                    // label matches the server.
                    getCardDataNum();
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
     * Reads the shop's cart total. Example: 5 gives "view cart(5)", and 0 gives the plain label
     * while leaving carnum as it was. A non-"1" status shows the server message.
     */
    private void getCardDataNum() {
        OkGo.<String>post(Constant.GET_CARD_GOODSNUM).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {

                Gson gson = new Gson();
                CardNumBean cardNumBean = gson.fromJson(response.body(), CardNumBean.class);
                if (cardNumBean.getStatus().equals("1")) {

                    if (cardNumBean.getData() > 0) {
                        carnum = cardNumBean.getData();
                        tvAddCard.setText("查看购物车(" + carnum + ")");
                    } else {
                        tvAddCard.setText("查看购物车");
                    }
                } else {
                    RxToast.error(cardNumBean.getMsg());
                }
            }
        });
    }

    /**
     * Removes one unit of a SKU. The EventBus event is posted before the reply is parsed, so it
     * goes out for any successful HTTP reply, including non-"1" statuses.
     */
    private void getSubGoods(String skuid, TextView tvNum, ImageView ivSub) {
        OkGo.<String>post(Constant.CARD_LIST_ONESUB).params("shopid", SharedPreferUtils.getInstance().get(this, "shopid")).params("skuid", skuid).execute(new StringStatusCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                EventBus.getDefault().post("1");
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                if (commonBean.getStatus().equals("1")) {
                    int num = Integer.valueOf(tvNum.getText().toString());
                    // Counts above 1 drop by one and stay visible, e.g. 3 becomes 2; a count of 1
                    // or less hides both the number and the minus button.
                    if (num > 1) {
                        num--;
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
                    // Runs only on status "1", after the row is updated, so the bottom button
                    // shows the new total.
                    getCardDataNum();
                } else {
                    RxToast.error(commonBean.getMsg());

                }
            }
        });
    }

    /**
     * Stops banner video when the screen leaves the foreground; adapter is null when no banner was
     * built.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setVideoStop();
        }
    }


    //WebView加载web资源
    public void showWebViewContent(String content) {
        // Empty or null content leaves the web view blank. Otherwise the fragment is wrapped in a
        // page with a device-width viewport, images capped at 100% width and long words broken.
        if (!TextUtils.isEmpty(content)) {
            String html = "<html>" +
                    "<head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                    "<style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style>" +

                    "</head>" + content + "</html>";
            wbDetails.getSettings().setDefaultTextEncodingName("utf-8");
            // TEXT_AUTOSIZING exists only from KitKat on, so older releases use NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wbDetails.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                wbDetails.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // loadData is given the HTML with an explicit UTF-8 charset so non-ASCII text in the
            // description renders correctly.
            wbDetails.loadData(html, "text/html; charset=utf-8", "utf-8");

        }
    }


}
