/*
 * Builds the account tab of a shop-ordering client. It shows the current shop's name, image and
 * feature toggles, plus badge counts per order status, and routes taps to the matching screens
 * once a login token and a usable shop are present. Shop, user and order-count data come from
 * three independent POST requests parsed with Gson; each writes straight into the bound views when
 * its response arrives. Those requests are re-issued whenever the fragment becomes visible. Only
 * the order counts are re-issued on resume. Picking a new shop image goes from a chooser dialog to
 * the picture picker, then onActivityResult, a file upload, and finally a request that saves the
 * uploaded URL against the shop.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.AboutUsActivity;
import com.zk.tiantaindeliveryclient.activity.AllOrderActivity;
import com.zk.tiantaindeliveryclient.activity.ChangeShopActivity;
import com.zk.tiantaindeliveryclient.activity.CommonUrlActivity;
import com.zk.tiantaindeliveryclient.activity.CreditActivity;
import com.zk.tiantaindeliveryclient.activity.FeedBackActivity;
import com.zk.tiantaindeliveryclient.activity.LedgerActivity;
import com.zk.tiantaindeliveryclient.activity.MyCouponActivity;
import com.zk.tiantaindeliveryclient.activity.NewGoodsNeedActivity;
import com.zk.tiantaindeliveryclient.activity.RefundActivity;
import com.zk.tiantaindeliveryclient.activity.SalesManCenterActivity;
import com.zk.tiantaindeliveryclient.activity.SettingActivity;
import com.zk.tiantaindeliveryclient.base.BaseFragment;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.OrderNumBean;
import com.zk.tiantaindeliveryclient.bean.ShopInfoBean;
import com.zk.tiantaindeliveryclient.bean.ShopUserData;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.CommonUtils;
import com.zk.tiantaindeliveryclient.utils.GlideEngine;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.QiniuUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.dialog.BaseDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the order-status rows and the service rows through its own onClick. Settings,
 * about-us, feedback, change-shop and the shop image get separate anonymous listeners in Event.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_key)
    ImageView ivKey;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_no_pay)
    LinearLayout llNoPay;
    @BindView(R.id.ll_no_accept)
    LinearLayout llNoAccept;
    @BindView(R.id.ll_no_delivery)
    LinearLayout llNoDelivery;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.ll_after_sale)
    LinearLayout llAfterSale;
    @BindView(R.id.ll_ledger)
    LinearLayout llLedger;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.ll_business_management)
    LinearLayout llBusinessManagement;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_change_shop)
    TextView tvChangeShop;
    @BindView(R.id.iv_shop_img)
    CircleImageView ivShopImg;
    @BindView(R.id.ll_new_need)
    LinearLayout llNewNeed;
    @BindView(R.id.ll_my_discoun)
    LinearLayout llMyDiscoun;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    private String issure;
    /**
     * Shop id cached from preferences by initView and onHiddenChanged. getShopData and
     * getUpHeadImg read this field rather than preferences, so they use whatever value was cached
     * at the last refresh.
     */
    private String shopid;
    /**
     * User id cached from preferences at the same points, and sent only by getUserData.
     */
    private String uid;
    @BindView(R.id.tv_noaccept_num)
    TextView tvNoacceptNum;
    @BindView(R.id.tv_nodelivery_num)
    TextView tvNodeliveryNum;
    @BindView(R.id.tv_nopay_num)
    TextView tvNopayNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_aftersale_num)
    TextView tvAftersaleNum;


    /**
     * Result of the last image pick. It is passed back to the gallery picker through
     * selectionMedia so that the earlier pick shows as selected, and it is replaced wholesale in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remote URL returned by the last successful upload, kept after being passed on to
     * getUpHeadImg.
     */
    private String imgPath = "";
    @BindView(R.id.iv_mine_top)
    ImageView ivMineTop;

    /**
     * Reads the three preference values before any request runs, because the shop and user
     * requests send the cached fields. With an empty token nothing is fetched and the views keep
     * their layout defaults.
     */
    @Override
    protected void initView() {

        issure = SharedPreferUtils.getInstance().getString(getActivity(), "issure", "");
        shopid = SharedPreferUtils.getInstance().getString(getActivity(), "shopid", "");
        uid = SharedPreferUtils.getInstance().getString(getActivity(), "uid", "");

        if (!CommonUtils.isTokenEmpty(getActivity())) {
            getShopData();
            getUserData();
            getFinishOrderNun();
        }
    }

    /**
     * Decides whether the business-management row is shown. An isbus value of "0" hides it and any
     * other value shows it; a non-"1" status only raises a toast and leaves the row as it was.
     */
    private void getUserData() {
        OkGo.<String>post(Constant.GET_USERBYID)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShopUserData userData = new Gson().fromJson(response.body(), ShopUserData.class);
                        if (userData.getStatus().equals("1")) {
                            if (userData.getData().getIsbus().equals("0")) {
                                llBusinessManagement.setVisibility(View.GONE);
                            } else {
                                llBusinessManagement.setVisibility(View.VISIBLE);
                            }
                        } else {
                            RxToast.error(userData.getMsg());
                        }
                    }
                });
    }


    /**
     * Fills the five order-count badges from one response. Each count string is parsed to an int;
     * a positive value is shown as text and zero or a negative value hides the badge. For example,
     * a payordernum of "3" shows "3" on the unpaid badge, while "0" hides it.
     */
    private void getFinishOrderNun() {
        // Unlike getShopData, this reads the shop id from preferences on every call, so the
        // refresh in onResume picks up a shop switched in another screen even when initView has
        // not re-run.
        OkGo.<String>post(Constant.GET_ORDERNUM)
                .params("shopid", SharedPreferUtils.getInstance().get(getActivity(), "shopid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any exception here, such as a NumberFormatException from a non-numeric
                        // count or a null field, is caught and ignored. Badges already updated
                        // keep their new state, and the rest keep the old one.
                        try {

                            OrderNumBean jsonToBeanVo = new Gson().fromJson(response.body(), OrderNumBean.class);
                            if (jsonToBeanVo.getStatus().equals("1")) {

                                int finishordernum = Integer.parseInt(jsonToBeanVo.getPostordernum());
                                if (finishordernum > 0) {
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum.setText(finishordernum + "");
                                } else {
                                    tvNum.setVisibility(View.GONE);
                                }

                                int orderNopay = Integer.parseInt(jsonToBeanVo.getPayordernum());
                                if (orderNopay > 0) {
                                    tvNopayNum.setVisibility(View.VISIBLE);
                                    tvNopayNum.setText(orderNopay + "");
                                } else {
                                    tvNopayNum.setVisibility(View.GONE);
                                }

                                int orderNoacc = Integer.parseInt(jsonToBeanVo.getRecordernum());
                                if (orderNoacc > 0) {
                                    tvNoacceptNum.setVisibility(View.VISIBLE);
                                    tvNoacceptNum.setText(orderNoacc + "");

                                } else {
                                    tvNoacceptNum.setVisibility(View.GONE);
                                }

                                int orderNodelivery = Integer.parseInt(jsonToBeanVo.getWaitpostordernum());
                                if (orderNodelivery > 0) {
                                    tvNodeliveryNum.setVisibility(View.VISIBLE);
                                    tvNodeliveryNum.setText(orderNodelivery + "");
                                } else {
                                    tvNodeliveryNum.setVisibility(View.GONE);
                                }

                                int afterSaleNum = Integer.parseInt(jsonToBeanVo.getSerordernum());
                                if (afterSaleNum > 0) {
                                    tvAftersaleNum.setVisibility(View.VISIBLE);
                                    tvAftersaleNum.setText(afterSaleNum + "");
                                } else {
                                    tvAftersaleNum.setVisibility(View.GONE);
                                }
                            } else {

                                tvNum.setVisibility(View.GONE);
                                tvNopayNum.setVisibility(View.GONE);
                                tvNoacceptNum.setVisibility(View.GONE);
                                tvNodeliveryNum.setVisibility(View.GONE);
                                tvAftersaleNum.setVisibility(View.GONE);

                            }
                        } catch (Exception e) {

                        }

                    }

                });
    }

    /**
     * Fragments switched with show and hide do not go through onResume, so this is the point where
     * the cached ids are reloaded and all three requests re-run when the tab becomes visible
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            issure = SharedPreferUtils.getInstance().getString(getActivity(), "issure", "");
            shopid = SharedPreferUtils.getInstance().getString(getActivity(), "shopid", "");
            uid = SharedPreferUtils.getInstance().getString(getActivity(), "uid", "");
            if (!CommonUtils.isTokenEmpty(getActivity())) {
                getUserData();
                getShopData();
                getFinishOrderNun();
            }

        }
    }


    /**
     * Refreshes only the badge counts, so returning from an order screen shows counts that are up
     * to date without refetching the shop and user data.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!CommonUtils.isTokenEmpty(getActivity())) {
            getFinishOrderNun();
        }

    }

    /**
     * Applies the shop record to the header. isusekey "0" hides the key icon; an empty shop name
     * falls back to a fixed label; ispayno "0" hides the credit row, and any other value shows it.
     */
    private void getShopData() {
        OkGo.<String>post(Constant.GET_SHOPBYID)
                .params("shopid", shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ShopInfoBean shopInfoBean = new Gson().fromJson(response.body(), ShopInfoBean.class);
                            if (shopInfoBean.getStatus().equals("1")) {

                                // A successful status with no data object resets the key icon,
                                // name and image to defaults. The credit row is left in whatever
                                // state it already had.
                                if (shopInfoBean.getData() != null) {
                                    if (shopInfoBean.getData().getIsusekey().equals("0")) {
                                        ivKey.setVisibility(View.GONE);

                                    } else {
                                        ivKey.setVisibility(View.VISIBLE);

                                    }
                                    if (TextUtils.isEmpty(shopInfoBean.getData().getShopname())) {

                                        tvShopName.setText("未知店铺");
                                    } else {
                                        tvShopName.setText(shopInfoBean.getData().getShopname());
                                    }


                                    // The image URL goes to GlideUtils bound to this fragment, so
                                    // the load follows the fragment's lifecycle.
                                    GlideUtils.with(MineFragment.this).displayImage(shopInfoBean.getData().getShopimg(), ivShopImg);


                                    if (shopInfoBean.getData().getIspayno().equals("0")) {
                                        llCredit.setVisibility(View.GONE);
                                    } else {
                                        llCredit.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    ivKey.setVisibility(View.GONE);

                                    tvShopName.setText("未知店铺");

                                    ivShopImg.setImageResource(R.mipmap.icon_defaut_head);

                                }
                            } else {
                                RxToast.error(shopInfoBean.getMsg());
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Registers this fragment as the listener for every row whose navigation depends on the login
     * and shop-status checks in onClick.
     */
    @Override
    protected void initData() {
        llNoPay.setOnClickListener(this);
        llNoAccept.setOnClickListener(this);
        llNoDelivery.setOnClickListener(this);
        llOver.setOnClickListener(this);
        llAfterSale.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        llLedger.setOnClickListener(this);
        llCredit.setOnClickListener(this);
        llCustomer.setOnClickListener(this);
        llBusinessManagement.setOnClickListener(this);
        llNewNeed.setOnClickListener(this);
        llMyDiscoun.setOnClickListener(this);
        llHelp.setOnClickListener(this);

    }

    /**
     * Each handler here sends the user to login when the token is empty. When the shop is not
     * usable, these handlers show the status prompt but still open their screen, unlike the shared
     * onClick, which returns after the prompt.
     */
    @Override
    protected void Event() {
        tvChangeShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startActivity(ChangeShopActivity.class);
            }
        });

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startActivity(SettingActivity.class);
            }
        });

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startActivity(AboutUsActivity.class);
            }
        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                if (!CommonUtils.shopIsUsed(getContext())) {
                    CommonUtils.showDifferentStatus(getActivity());
                }
                startActivity(FeedBackActivity.class);

            }
        });

        // The image tap only checks the token, so a shop that is not usable can still start the
        // picker and upload flow.
        ivShopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.isTokenEmpty(getActivity())) {
                    CommonUtils.goToLogin(getActivity());
                    return;
                }
                getSelectShopImg();

            }
        });

    }

    /**
     * Opens a chooser whose gallery and camera options both dismiss the dialog first and then
     * start the picker with CHOOSE_REQUEST. Either path therefore ends in onActivityResult with a
     * single cropped, compressed image.
     */
    private void getSelectShopImg() {
        final RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(getActivity(), RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.getFromFileView().setTextColor(getResources().getColor(R.color.colorBlue));
        dialogChooseImage.getFromCameraView().setTextColor(getResources().getColor(R.color.colorBlue));
        dialogChooseImage.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChooseImage.dismiss();
            }
        });
        dialogChooseImage.getFromFileView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogChooseImage.dismiss();

                // Single selection with crop enabled makes the cropped file the one later read
                // through getCutPath. minimumCompressSize sets the size threshold under which
                // compression is skipped.
                PictureSelector.create(MineFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .hideBottomControls(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .selectionMedia(selectList)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });


        // The camera path uses the same crop and compress settings as the gallery path, so
        // onActivityResult can treat both results the same way.
        dialogChooseImage.getFromCameraView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChooseImage.dismiss();
                PictureSelector.create(MineFragment.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .hideBottomControls(true)
                        .circleDimmedLayer(false)
                        .previewEggs(false)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回掉onactivityResult Code
            }
        });


        dialogChooseImage.show();

    }

    /**
     * On success, stores the new nickname under "nickname" in preferences and shows it in the
     * shop-name view. On failure it shows the server message.
     */
    private void getAlterNikenameData(String nikename) {
        OkGo.<String>post(Constant.GET_UP_NIKENAEM)
                .params("uid", SharedPreferUtils.getInstance().get(getActivity(), "uid"))
                .params("nickname", nikename)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            SharedPreferUtils.getInstance().put(getActivity(), "nickname", nikename);
                            tvShopName.setText(nikename);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks run in order: first the token, then the shop status. Both return early, so no
     * navigation happens until the user is logged in and the shop is usable.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isTokenEmpty(getActivity())) {
            CommonUtils.goToLogin(getActivity());
            return;
        }
        if (!CommonUtils.shopIsUsed(getContext())) {
            CommonUtils.showDifferentStatus(getActivity());
            return;
        }
        // Each order row opens the same order list with a "pos" extra selecting its tab. Tapping
        // the no-delivery row, for example, passes pos 3.
        switch (view.getId()) {

            case R.id.tv_all:
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                startActivity(AllOrderActivity.class, bundle);
                break;

            case R.id.ll_no_pay:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pos", 1);
                startActivity(AllOrderActivity.class, bundle1);

                break;
            case R.id.ll_no_accept:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pos", 2);
                startActivity(AllOrderActivity.class, bundle2);
                break;
            case R.id.ll_no_delivery:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("pos", 3);
                startActivity(AllOrderActivity.class, bundle3);
                break;
            case R.id.ll_over:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("pos", 4);
                startActivity(AllOrderActivity.class, bundle4);

                break;
            case R.id.ll_after_sale:
                startActivity(RefundActivity.class);
                break;
            case R.id.ll_ledger:
                startActivity(LedgerActivity.class);
                break;
            case R.id.ll_credit:
                startActivity(CreditActivity.class);
                break;
            // The service phone is read from preferences when the row is tapped, and the same
            // value is shown in the dialog and later dialled.
            case R.id.ll_customer:
                String customphone = SharedPreferUtils.getInstance().get(getActivity(), "customphone");
                new MessageDialog.Builder(getActivity())
                        .setTitle("联系客服")
                        .setMessage("拨打客服电话" + customphone + "？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // requestEach reports the permission result. A grant dials at
                                // once; a denial that can still be explained shows a toast; a
                                // permanent denial, where no rationale is shown, does nothing.
                                new RxPermissions(getActivity())
                                        .requestEach(Manifest.permission.CALL_PHONE)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                RxDeviceTool.callPhone(getActivity(), customphone);

                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                RxToast.error("用户木有同意权限，请到设置页面打开拨打电话权限");

                                            }
                                        });
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.ll_business_management:
                startActivity(SalesManCenterActivity.class);
                break;
            case R.id.ll_new_need:
                startActivity(NewGoodsNeedActivity.class);

                break;
            case R.id.ll_my_discoun:
                startActivity(MyCouponActivity.class);
                break;
            // Help opens the shared URL screen, with the string "2" as the type extra choosing its
            // content.
            case R.id.ll_help:
                Bundle bundle6 = new Bundle();
                bundle6.putString("type", "2");
                startActivity(CommonUrlActivity.class, bundle6);
                break;
        }
    }

    /**
     * After a successful pick, the first cropped file is queued for upload through QiniuUtils. The
     * returned URL is then sent to the server by getUpHeadImg, so the header only changes after
     * both the upload and the save succeed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 must match the forResult calls in both the gallery and camera
        // pickers; any other code, or a cancelled pick, is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the whole selection list, so the next gallery open preselects this image.
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only index 0 is read, which relies on both pickers being limited to exactly one
            // image.
            QiniuUtils.from(getActivity()).queue(new File(selectList.get(0).getCutPath()), new QiniuUtils.UploadListener() {
                @Override
                public void onSuccess(File file, String imageUrl) {
                    imgPath = imageUrl;
                    getUpHeadImg(imgPath);
                }

                @Override
                public void onError(int errorCode) {
                    RxToast.error("图片上传失败");
                }


            });
        }
    }


    /**
     * Saves the uploaded URL as the current shop's image, using the cached shopid. On success it
     * loads the new URL into the header; on failure it shows the server message and leaves the old
     * image in place.
     */
    private void getUpHeadImg(final String imgPath) {
        OkGo.<String>post(Constant.GET_UP_SHOPIMG)
                .params("shopimg", imgPath)
                .params("shopid", shopid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {

                            // The response may arrive after the view fields are no longer set, so
                            // the image load is skipped when the view field is null.
                            if (ivShopImg != null)
                                GlideUtils.with(getActivity()).displayImage(imgPath, ivShopImg);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
