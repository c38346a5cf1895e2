/*
 * Collects a store's name, receiver, opening hours, phone, business type, region, street address,
 * warehouse type, map position and photo, then posts them either as a new store or as a
 * resubmission of an existing one. The intent extra "type" sets the mode: "1" means add, and any
 * other value loads the store named by "shopid" and fills the form from it. Values reach shared
 * fields from several places: the two wheel pickers set startTime and endTime, onActivityResult
 * fills the business type, warehouse id and coordinates, setPlaceText fills the region ids, and a
 * finished upload fills imgPath. The submit handler checks that the visible fields and imgPath are
 * non-empty and sends the add or resubmit request. On a status of "1" it fetches a confirmation
 * flag, stores it as "issure" and moves on to SubmitSuccessActivity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.IsSureBean;
import com.zk.tiantaindeliveryclient.bean.ShopInfoBean;
import com.zk.tiantaindeliveryclient.bean.SubmitShopBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.GlideEngine;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.QiniuUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.DialogFragmentPlaceDataCallback;
import com.zk.tiantaindeliveryclient.weight.SelectPlaceDialogFragment;
import com.zk.tiantaindeliveryclient.weight.pickerview.builder.OptionsPickerBuilder;
import com.zk.tiantaindeliveryclient.weight.pickerview.listener.CustomListener;
import com.zk.tiantaindeliveryclient.weight.pickerview.listener.OnOptionsSelectListener;
import com.zk.tiantaindeliveryclient.weight.pickerview.view.OptionsPickerView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description:门店入驻
 */
public class AddShopActivity extends BaseActivityImp implements DialogFragmentPlaceDataCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.et_shop_name)//门店名称
            EditText etShopName;
    @BindView(R.id.et_receipt_name)//收货人姓名
            EditText etReceiptName;
    @BindView(R.id.tv_start_time)//营业时间
            TextView tvStartTime;
    @BindView(R.id.tv_end_time)//结束营业时间
            TextView tvEndTime;
    @BindView(R.id.et_contact_number)//联系电话
            EditText etContactNumber;
    @BindView(R.id.tv_management_type)//经营类型
            TextView tvManagementType;
    @BindView(R.id.tv_select_address)//选择地区
            TextView tvSelectAddress;
    @BindView(R.id.et_address)//详细地址
            EditText etAddress;
    @BindView(R.id.tv_warehouse_type)//仓库类型
            TextView tvWarehouseType;
    @BindView(R.id.tv_location_address)//地址定位
            TextView tvLocationAddress;
    @BindView(R.id.rl_add)//添加图片
            RelativeLayout rlAdd;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_submit)//提交
            TextView tvSubmit;

    /**
     * Holds the last picked media. It is passed back to the gallery through selectionMedia so the
     * earlier pick is preselected, and it is replaced on each picture result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private OptionsPickerView startTimePicker;
    private OptionsPickerView endTimePicker;
    /**
     * Overwritten in initData from the intent, so the "1" default holds only until then.
     */
    private String type = "1";//判断是新增门店还是重新提交  1为新增 其他为重新提交
    /**
     * Set only in resubmit mode, and sent back as the "shopid" parameter by getResubmitShop.
     */
    private String shopid;//门店id
    /**
     * provinceid, cityid and shopareaid are filled together by setPlaceText. shopareaid is also
     * filled from the loaded store in edit mode, and only getAddShop sends provinceid and cityid.
     */
    private String provinceid;
    private String cityid;
    private String shopareaid;
    /**
     * Comes from the warehouse-type result (request code 10012) and is sent only by getAddShop.
     */
    private String deptid;
    /**
     * longitude and latitude hold the map result (request code 10011) and stay 0.0 until a
     * location is chosen. Only getAddShop sends them, with latitude under the "dimension" key.
     */
    private double longitude;
    private double latitude;
    /**
     * Holds a remote image URL, not a local path. It is set by the upload callback or by the
     * loaded store, and it is the only photo check before submit.
     */
    private String imgPath;
    /**
     * startTime and endTime hold "hour:minute" text and are joined with "-" into the "bh"
     * parameter by both submit requests.
     */
    private String startTime;
    private String endTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initData overwrites this title in both of its branches, so this text is only the starting
     * value.
     */
    @Override
    public void initView() {
        tvTitle.setText("门店入驻");
    }

    @Override
    public void initData() {
        // The intent must carry "type"; this one value picks add or resubmit here and again in the
        // submit handler.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tvSubmit.setText("提交");
            tvTitle.setText("门店入驻");
        } else {
            tvSubmit.setText("重新提交");
            tvTitle.setText("修改店铺");
            // The store is fetched right away so the form opens prefilled. The request is
            // asynchronous, so the fields fill in only when the response arrives.
            shopid = getIntent().getStringExtra("shopid");
            getShopInfo(shopid);
        }
        // Both pickers are built in either mode; the start and end label listeners return early
        // while a picker is still null.
        initStartTimePicker(this);
        initEndTimePicker(this);
    }

    /**
     * 获取门店详情
     */
    private void getShopInfo(String shopId) {
        OkGo.<String>post(Constant.GET_SHOPBYID)
                .params("shopid", shopId)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as ShopInfoBean. A status of "1" means success, and
                        // any other value shows the server's msg as an error toast.
                        ShopInfoBean shopInfoBean = new Gson().fromJson(response.body(), ShopInfoBean.class);
                        if (shopInfoBean.getStatus().equals("1")) {
                            etShopName.setText(shopInfoBean.getData().getShopname());
                            etReceiptName.setText(shopInfoBean.getData().getReceiver());
                            // Stored hours use the same "start-end" form that submit builds. For
                            // example, "08:00-20:00" splits into "08:00" and "20:00", which fill
                            // both labels and both time fields.
                            String[] split = shopInfoBean.getData().getBh().split("-") ;
                            if (split.length>1){
                                tvStartTime.setText(split[0]);
                                tvEndTime.setText(split[1]);
                                startTime = split[0];
                                endTime = split[1];
                            }else {
                                // With no "-" the whole string goes to the start label only, and
                                // startTime and endTime keep whatever values they had.
                                tvStartTime.setText(shopInfoBean.getData().getBh());
                            }
                            etContactNumber.setText(shopInfoBean.getData().getMobile());
                            // Business type and region are shown as label text; submit later sends
                            // bustype by reading this label back.
                            tvManagementType.setText(shopInfoBean.getData().getBustype());
                            tvSelectAddress.setText(shopInfoBean.getData().getShopareaname());
                            etAddress.setText(shopInfoBean.getData().getShopaddress());
                            GlideUtils.with(AddShopActivity.this)
                                    .displayImage(shopInfoBean.getData().getShopimg(), ivAdd);
                            // Only the area id is restored here. provinceid and cityid are not set
                            // in this mode, and getResubmitShop sends only shopareaid.
                            shopareaid = String.valueOf(shopInfoBean.getData().getShopareaid());
                            // Keeping the existing image URL lets a resubmit pass the photo check
                            // without a new upload.
                            imgPath = shopInfoBean.getData().getShopimg();
                        } else {
                            RxToast.error(shopInfoBean.getMsg());
                        }
                    }

                });
    }

    /**
     * 营业开始时间
     * @param context
     */
    private void initStartTimePicker(Context context) {
        // The picker reports wheel positions, which are turned back into text through these same
        // arrays. The lists given to setNPicker below must therefore be these arrays in this
        // order.
        final String[] hours = context.getResources().getStringArray(R.array.hours);//小时
        final String[] minutes = context.getResources().getStringArray(R.array.minute);//分钟
        startTimePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String hour = hours[options1];
                // options3 is not read because only two lists are supplied. The label and
                // startTime get the same "hour:minute" text, e.g. hours[7] + ":" + minutes[17] for
                // the default selection.
                String minute = minutes[options2];
                tvStartTime.setText(hour + ":" + minute);
                // Submit sends startTime in "bh", not the label text.
                startTime = hour + ":" + minute;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_sex, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Both pickers use the same layout resource. They differ only in the title
                        // text set here and in which picker's returnData and dismiss the done
                        // button calls.
                        final Button bt_done = (Button) v.findViewById(R.id.bt_done);
                        TextView txt = (TextView) v.findViewById(R.id.tv_time);
                        txt.setText("选择开始时间");
                        bt_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(3) //设置显示行数
                .setContentTextSize(16)//设置滚轮文字大小
                .setLineSpacingMultiplier(3)
                .setSelectOptions(7, 17)//设置默认选中项
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .build();
        // Only hour and minute lists are supplied and the third is null, which matches the unused
        // options3. setSelectOptions(7, 17) makes the picker open at index 7 of hours and index 17
        // of minutes.
        startTimePicker.setNPicker(Arrays.asList(hours), Arrays.asList(minutes), null);
    }
    //营业结束时间
    private void initEndTimePicker(Context context) {
        // Built the same way as the start picker. It differs only in its title, the label it
        // writes and the endTime field it sets.
        final String[] hours = context.getResources().getStringArray(R.array.hours);//小时
        final String[] minutes = context.getResources().getStringArray(R.array.minute);//分钟
        endTimePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String hour = hours[options1];
                String minute = minutes[options2];
                tvEndTime.setText(hour + ":" + minute);
                // endTime becomes the part after "-" in the "bh" parameter.
                endTime = hour + ":" + minute;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_sex, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button bt_done = (Button) v.findViewById(R.id.bt_done);
                        TextView txt = (TextView) v.findViewById(R.id.tv_time);
                        txt.setText("选择结束时间");
                        bt_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                endTimePicker.returnData();
                                endTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(3) //设置显示行数
                .setContentTextSize(16)//设置滚轮文字大小
                .setLineSpacingMultiplier(3)
                .setSelectOptions(7, 17)//设置默认选中项
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .build();
        endTimePicker.setNPicker(Arrays.asList(hours), Arrays.asList(minutes), null);
    }

    /**
     * Wires every click handler. The screens and dialogs it opens report back through
     * onActivityResult, setPlaceText or the picker listeners, not through return values.
     */
    @Override
    public void initEvent() {
        //门店地区
        tvSelectAddress.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Region choice is asynchronous; the result arrives later through setPlaceText.
                getAreaList();
            }
        });

        //经营类型
        tvManagementType.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddShopActivity.this, ManagementTypeActivity.class);
                // Request code 10010 is matched in onActivityResult, which copies the "name" extra
                // into this label.
                startActivityForResult(intent, 10010);
            }
        });

        //仓库类型
        tvWarehouseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddShopActivity.this, WareHouseTypeActivity.class);
                // Request code 10012 returns "name" for display and "id", which is stored as
                // deptid.
                startActivityForResult(intent, 10012);
            }
        });

        //地址定位
        tvLocationAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermission = new RxPermissions(AddShopActivity.this);
                // The request emits a single boolean that is true only when all four permissions
                // are granted. Any denial shows the error toast, and the map screen does not open.
                rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION,//定位权限
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(Boolean aBoolean) throws Exception {
                                           if (aBoolean) {
                                               Intent intent = new Intent(AddShopActivity.this, SelectMapLocationActivity.class);
                                               // Request code 10011 returns the "Latitude" and
                                               // "Longitude" extras read in onActivityResult.
                                               startActivityForResult(intent, 10011);
                                           } else {
                                               RxToast.error("用户木有同意权限，请到设置页面打开权限");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });

            }
        });

        //添加门店图片
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Opens the image source dialog; the picked image is uploaded later in
                // onActivityResult.
                getSelectShopImg();

            }
        });

        //提交
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first empty one, so each tap shows at
                // most one toast. The time checks read the labels, while the requests send the
                // startTime and endTime fields.
                if (TextUtils.isEmpty(etShopName.getText().toString())) {
                    RxToast.showToast("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etReceiptName.getText().toString())) {
                    RxToast.showToast("收货人名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    RxToast.showToast("营业时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    RxToast.showToast("营业时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etContactNumber.getText().toString())) {
                    RxToast.showToast("联系电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvManagementType.getText().toString())) {
                    RxToast.showToast("经营类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvSelectAddress.getText().toString())) {
                    RxToast.showToast("门店地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    RxToast.showToast("门店地址不能为空");
                    return;
                }
                // The photo check reads imgPath, not ivAdd. A picked image counts only after its
                // upload succeeds and sets the URL.
                if (TextUtils.isEmpty(imgPath)) {
                    RxToast.showToast("门店照片不能为空");
                    return;
                }
                // Uses the same type test as initData to choose between the add and resubmit
                // requests.
                if (type.equals("1")) {
                    getAddShop();//新增
                } else {
                    getResubmitShop();//重新提交
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The null check returns early while the picker is not yet built, and the isShowing check
        // keeps a second tap from showing it again.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTimePicker == null) {
                    return;
                }
                if (!startTimePicker.isShowing()) {
                    startTimePicker.show();
                }

            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endTimePicker == null) {
                    return;
                }
                if (!endTimePicker.isShowing()) {
                    endTimePicker.show();
                }
            }
        });
    }

    /**
     * 重新提交门店
     */
    private void getResubmitShop() {
        // Sends shopid plus some of the add parameters, but not provinceid, cityid, deptid or
        // coordinates. Both requests read the merchant uid from SharedPreferUtils.
        OkGo.<String>post(Constant.SHOP_RESUBMIT)
                .params("shopid", shopid)//门店的ID
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))//商家的uid
                .params("shopname", etShopName.getText().toString())//门店名称
                .params("receiver", etReceiptName.getText().toString())//收货人
                .params("bh", startTime + "-" + endTime)//营业时间
                .params("mobile", etContactNumber.getText().toString())//联系电话
                .params("bustype", tvManagementType.getText().toString())//经营类型
                .params("shopimg", imgPath)//门店照片
                .params("shopareaid", shopareaid)//门店地区的区县的id(areaid)
                .params("shopaddress", etAddress.getText().toString())//门店详细地址
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SubmitShopBean submitShopBean = new Gson().fromJson(response.body(),
                                SubmitShopBean.class);
                        // On status "1" the confirmation flag is fetched next; the screen moves on
                        // only after that second request succeeds.
                        if (submitShopBean.getStatus().equals("1")) {
                            updateShopIsSure1();
                        } else {
                            RxToast.error(submitShopBean.getMsg());
                        }
                    }
                });
    }

    private void updateShopIsSure1() {
        // Posts with no parameters. A status of "1" stores the returned issure value; any other
        // status leaves the user on this screen with no message.
        OkGo.<String>post(Constant.SHOP_ISSURE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IsSureBean isSureBean = new Gson().fromJson(response.body(),IsSureBean.class);
                        if (isSureBean.getStatus().equals("1")){
                            SharedPreferUtils.getInstance().put(AddShopActivity.this,"issure",isSureBean.getData().getIssure());
                            // Hands off to SubmitSuccessActivity through startThenKill, which ends
                            // the resubmit flow.
                            startThenKill(SubmitSuccessActivity.class);
                        }
                    }
                });
    }
    /**
     * 新增门店
     */
    private void getAddShop() {
        // Sends every collected field, including the region ids from setPlaceText, deptid and the
        // coordinates. Latitude is sent under the "dimension" key.
        OkGo.<String>post(Constant.ADD_SHOP_URL)
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))//商家的uid
                .params("shopname", etShopName.getText().toString())//门店名称
                .params("receiver", etReceiptName.getText().toString())//收货人
                .params("mobile", etContactNumber.getText().toString())//联系电话
                .params("bustype", tvManagementType.getText().toString())//经营类型
                .params("shopimg", imgPath)//门店照片
                .params("shopaddress", etAddress.getText().toString())//门店详细地址
                .params("bh", startTime + "-" + endTime)//营业时间
                .params("provinceid", provinceid)//门店地区的省的id(areaid)
                .params("cityid", cityid)//门店地区的市的id(areaid)
                .params("shopareaid", shopareaid)//门店地区的区县的id(areaid)
                .params("deptid", deptid)//仓库类型
                .params("longitude", longitude)//经度
                .params("dimension", latitude)//纬度
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SubmitShopBean submitShopBean = new Gson().fromJson(response.body(),
                                SubmitShopBean.class);
                        if (submitShopBean.getStatus().equals("1")) {
                            // Uses the same follow-up as resubmit: fetch the flag, store it, then
                            // go to the success screen.
                            updateShopIsSure();
                        } else {
                            RxToast.error(submitShopBean.getMsg());
                        }
                    }
                });
    }

    private void updateShopIsSure() {
        // Same request and handling as updateShopIsSure1.
        OkGo.<String>post(Constant.SHOP_ISSURE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IsSureBean isSureBean = new Gson().fromJson(response.body(),IsSureBean.class);
                        if (isSureBean.getStatus().equals("1")){
                            SharedPreferUtils.getInstance().put(AddShopActivity.this,"issure",isSureBean.getData().getIssure());
                            startThenKill(SubmitSuccessActivity.class);
                        }
                    }
                });
    }


    private void getSelectShopImg() {//获取相片
        // The dialog offers gallery or camera. Each path dismisses it first and then starts
        // PictureSelector with CHOOSE_REQUEST, so both results land in the same case of
        // onActivityResult.
        final RxDialogChooseImage chooseImageDialog = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        chooseImageDialog.getFromFileView().setTextColor(getResources().getColor(R.color.colorBlue));
        chooseImageDialog.getFromCameraView().setTextColor(getResources().getColor(R.color.colorBlue));
        chooseImageDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageDialog.dismiss();
            }
        });
        chooseImageDialog.getFromFileView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageDialog.dismiss();
                // Gallery path: single selection with crop and compression enabled, and the
                // previous selectList preselected. The cropped file is what gets uploaded.
                PictureSelector.create(AddShopActivity.this)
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
        chooseImageDialog.getFromCameraView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageDialog.dismiss();
                // Camera path uses the same single-image, crop and compress settings, but without
                // preselection.
                PictureSelector.create(AddShopActivity.this)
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
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        chooseImageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so earlier values stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010://经营类型
                    tvManagementType.setText(data.getStringExtra("name"));
                    break;
                case 10012://仓库类型

                    tvWarehouseType.setText(data.getStringExtra("name"));
                    // deptid is the only id taken from these results; the business type is kept
                    // only as label text.
                    deptid = data.getStringExtra("id");
                    break;
                case 10011://地址选择

                    // The label only shows that a location was set. Both coordinates fall back to
                    // 0 if the extras are missing.
                    tvLocationAddress.setText("已定位");
                    latitude = data.getDoubleExtra("Latitude", 0);//纬度
                    longitude = data.getDoubleExtra("Longitude", 0);//经度

                    break;
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    // Replaces the earlier selection, and the new list is passed to the next
                    // gallery call.
                    selectList = PictureSelector.obtainMultipleResult(data);//结果回调

                    // Uploads the cropped file from getCutPath, which relies on enableCrop being
                    // set on both picker paths. Index 0 is used because selection is limited to
                    // one image.
                    QiniuUtils.from(this).queue(new File(selectList.get(0).getCutPath()), new QiniuUtils.UploadListener() {
                        @Override
                        public void onSuccess(File file, String url) {
                            // Storing the returned URL is what lets the submit handler pass its
                            // photo check.
                            imgPath = url;

                            // The bound view is checked for null before Glide loads into it inside
                            // this asynchronous callback.
                            if (ivAdd != null) {
                                GlideUtils.with(AddShopActivity.this)
                                        .displayImage(url, ivAdd);
                            }
                        }

                        @Override
                        public void onError(int progress) {
                            // On failure imgPath keeps its previous value, so an earlier photo URL
                            // would still be submitted.
                            RxToast.error("图片上传失败");
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    //门店地区选择
    private void getAreaList() {
        // This activity implements DialogFragmentPlaceDataCallback, whose setPlaceText receives
        // the chosen place.
        SelectPlaceDialogFragment selectPlaceDialogFragment = new SelectPlaceDialogFragment();
        selectPlaceDialogFragment.show(getSupportFragmentManager(), "selectPlaceDialogFragment");
    }

    //门店地区选择
    @Override
    public void setPlaceText(String provinceName, String cityName, String countyName, String communityName,String areaCodeV3,  String codeId) {
        // Joins provinceName, countyName and areaCodeV3 with no separator; for example "A", "B"
        // and "C" give "ABC".
        tvSelectAddress.setText(provinceName +countyName +areaCodeV3);
        // All three ids get the same codeId, so getAddShop sends one value under provinceid,
        // cityid and shopareaid.
        provinceid = codeId;
        cityid = codeId;
        shopareaid = codeId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop;
    }

}
