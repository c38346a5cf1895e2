/*
 * Collects a refund request for one order, whose id arrives as the "orderid" intent extra, and
 * posts it to the refund endpoint. Two check boxes choose between whole-order return (type "1")
 * and partial return (type "0"). Choosing partial loads the order's line items into the list,
 * where a tap toggles each item's selected flag. An image picked from the gallery or camera comes
 * back through onActivityResult and is uploaded with QiniuUtils, and the returned key is kept in
 * imgPath. Submit needs a non-empty imgPath and reason, then sends the mode, reason, memo, image
 * key and comma-joined detail ids. On status "1" it moves on to SubmitSuccessActivity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.OrderSkuGoodsRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.SkuOrderGoodsBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.GlideEngine;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.QiniuUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestRefundActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_submit_apply)
    TextView tvSubmitApply;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_section)
    CheckBox cbSection;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_section)
    LinearLayout llSection;
    @BindView(R.id.my_recycler)
    MyRecyclerView myRecycler;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    /**
     * Holds the last picker result. It is passed back into the gallery as the preselection, and
     * the cropped path of its first entry is the file that gets uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the key from the last successful upload. It stays empty until then, and submit refuses
     * to go on while it is empty.
     */
    private String imgPath = "";
    /**
     * Holds the reason text sent to the server. It starts out matching type "1" and is rewritten
     * whenever either check box becomes checked.
     */
    private String typeReason = "整单退货";

    private String orderid;
    /**
     * Sent as "isall": "1" means the whole order and "0" means partial. getDetailids also branches
     * on this value.
     */
    private String type = "1";

    /**
     * Holds the line items from the last successful sectionGoodsData reply, and the adapter is
     * built over this same list, so toggling select here is what the adapter redraws. It stays
     * empty until partial return has been chosen at least once.
     */
    private List<SkuOrderGoodsBean.DataBean> data = new ArrayList<>();
    private OrderSkuGoodsRvAdapter orderSkuGoodsRvAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refuse;
    }

    @Override
    public void initView() {
        tvTitle.setText("申请退款");

        // If the extra is missing, orderid stays null and both requests send it as it is.
        orderid = getIntent().getStringExtra("orderid");

        myRecycler.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {

        /**
         * 整单退货
         * */
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the other box fires that box's listener too, so unchecking this box
                // checks the other one, and the other box's branch then switches the mode.
                cbAll.setChecked(isChecked);
                cbSection.setChecked(!isChecked);
                // Only the checked side changes type and typeReason. Whole-order mode hides the
                // item list but keeps data as it was loaded.
                if (isChecked) {
                    type="1";
                    typeReason = "整单退货";
                    llGoods.setVisibility(View.GONE);
                }
            }
        });

        cbSection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbSection.setChecked(isChecked);
                cbAll.setChecked(!isChecked);
                // Partial mode is the only path that fetches items, and it fetches them again on
                // every switch into it.
                if (isChecked) {
                    type="0";
                    typeReason = "部分退货";
                    llGoods.setVisibility(View.VISIBLE);
                    // Each fetch replaces data and the adapter, so items ticked before switching
                    // away come back unselected.
                    sectionGoodsData();

                }
            }
        });

    }

    /**
     * 部分退货
     */
    private void sectionGoodsData() {

        // Posts the order id to ORDER_SKU. On status "1" it installs a fresh adapter over the
        // returned list. Any other status only shows the server message, and data and the list
        // keep their previous contents.
        OkGo.<String>post(Constant.ORDER_SKU)
                .params("orderid", orderid)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SkuOrderGoodsBean skuOrderGoodsBean = new Gson().fromJson(response.body(), SkuOrderGoodsBean.class);
                        if (skuOrderGoodsBean.getStatus().equals("1")) {
                            data = skuOrderGoodsBean.getData();
                            orderSkuGoodsRvAdapter = new OrderSkuGoodsRvAdapter(R.layout.item_corder_goods_refused, data);
                            myRecycler.setAdapter(orderSkuGoodsRvAdapter);

                            orderSkuGoodsRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // A tap on the whole row and a tap on a child view both flip
                                    // the same select flag and redraw only that row. getDetailids
                                    // reads these flags when the request is submitted.
                                    data.get(position).setSelect(!data.get(position).isSelect());
                                    orderSkuGoodsRvAdapter.notifyItemChanged(position);
                                }
                            });

                            orderSkuGoodsRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    data.get(position).setSelect(!data.get(position).isSelect());
                                    orderSkuGoodsRvAdapter.notifyItemChanged(position);
                                }
                            });

                        } else {
                            RxToast.error(skuOrderGoodsBean.getMsg());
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

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                //选择图片
                getSelectShopImg();
            }
        });
        /**
         * 执行申请
         */

        tvSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so a missing image is reported before a missing
                // reason. typeReason is only ever assigned non-empty literals here, so the image
                // check is the one that normally stops a submit.
                if (TextUtils.isEmpty(imgPath)) {
                    RxToast.info("图片不能为空");
                    return;
                }
                if (TextUtils.isEmpty(typeReason)) {
                    RxToast.info("退款原因不能为空");
                    return;
                }

                //请求申请退款
                getRequestRefund();
            }
        });

    }

    /**
     * 请求申请
     */

    private void getRequestRefund() {

        // Sends the whole form in one post, and detailids is built from data and type at the
        // moment of the call. On status "1" it hands off to SubmitSuccessActivity through
        // startThenKill. Otherwise the server message is shown and the form stays filled in.
        OkGo.<String>post(Constant.GET_ORDER_REFUND)
                .params("orderid", orderid)
                .params("reason", typeReason)
                .params("memo", etMemo.getText().toString())
                .params("img", imgPath)
                .params("isall", type)
                .params("detailids", getDetailids())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            startThenKill(SubmitSuccessActivity.class);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取选取的id
     */
    private String getDetailids() {

        // Joins detail ids with commas: every loaded item in whole-order mode, and only items with
        // select set in partial mode. Example: ids 11, 12 and 13 with only 12 and 13 selected
        // build "12,13," and the trailing comma is then trimmed to "12,13". If partial mode was
        // never opened, data is empty and the result is "".
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            if (type.equals("1")) {
                str = str + data.get(i).getDetailid() + ",";

            } else {
                //部分退货
                if (data.get(i).isSelect()) {
                    str = str + data.get(i).getDetailid() + ",";
                }
            }
        }
        // Any result that holds at least one id ends with a comma and is at least two characters
        // long, so it passes this test and loses its trailing comma. An empty result is returned
        // unchanged.
        if (str.length() > 1) {
            return str.substring(0, str.length() - 1);
        } else {
            return str;
        }
    }


    /**
     * 选择图片
     */
    private void getSelectShopImg() {
        // Builds a dialog with gallery, camera and cancel choices. Each choice dismisses the
        // dialog before it acts.
        RxDialogChooseImage rxDialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        rxDialogChooseImage.getFromFileView().setTextColor(getResources().getColor(R.color.colorBlue));
        rxDialogChooseImage.getFromCameraView().setTextColor(getResources().getColor(R.color.colorBlue));

        rxDialogChooseImage.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogChooseImage.dismiss();
            }
        });
        rxDialogChooseImage.getFromFileView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogChooseImage.dismiss();
                //进入相册
                PictureSelector.create(RequestRefundActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .selectionMedia(selectList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult裁剪或者压缩 code

            }
        });

        rxDialogChooseImage.getFromCameraView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogChooseImage.dismiss();
                // Camera path: the same single-image crop and compress settings and the same
                // request code, so onActivityResult handles both paths the same way.
                PictureSelector.create(RequestRefundActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult裁剪或者压缩 code

            }
        });

        rxDialogChooseImage.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST matches forResult in both the gallery and camera paths.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first entry is uploaded, and its cut path is used. Both picker paths turn
            // on enableCrop(true), which is why a cropped path is expected.
            selectList = PictureSelector.obtainMultipleResult(data);
            //上传图片
            QiniuUtils.from(this).queue(new File(selectList.get(0).getCutPath()), new QiniuUtils.UploadListener() {
                @Override
                public void onSuccess(File file, String key) {
                    // Only a successful upload sets imgPath. On error the previous key, if any,
                    // stays, and the user is told the upload failed.
                    imgPath = key;
                    // unbind() sets ivAdd to null, so an upload callback that arrives after the
                    // bindings are cleared must skip the display step.
                    if (ivAdd != null) {
                        //加载图片
                        GlideUtils.with(RequestRefundActivity.this).displayImage(key, ivAdd);
                    }
                }

                @Override
                public void onError(int statusCode) {
                    RxToast.error("图片上传失败");
                }
            });

        }
    }

    private void getRefundType() {


    }
}
