/*
 * Collects a request for a new product (a name, a monthly quantity, a category and one picture)
 * and posts it to the server. The category comes back from SelectCategoryActivity. The picture is
 * picked or shot through PictureSelector, then uploaded with QiniuUtils. Both results arrive in
 * onActivityResult, told apart by request code. The upload's url is kept in imgPath and the
 * category id in id, and the submit handler checks all four inputs before getUpGoodsNeed sends
 * them, so the upload must finish before a request can go out.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.GlideEngine;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.QiniuUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewGoodsNeedActivity extends BaseActivityImp{

    /**
     * Request code for the category screen. It must differ from PictureConfig.CHOOSE_REQUEST,
     * which both image pickers use, because onActivityResult picks its branch by this value.
     */
    private static final int SELCET_ID = 3201;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_mouth_need)
    EditText etMouthNeed;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Last pick from the picker, replaced on each image result. The gallery call passes it back as
     * the preselected media; the camera call does not.
     */
    private   List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Category id read from the "id" extra of the category result and sent as category_id. It
     * stays null until a category is chosen.
     */
    private String id;
    /**
     * Set only when the upload succeeds, and cleared when another image is picked. Submit is
     * refused while it is empty, so a picked image that has not finished uploading blocks submit.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_goods_need;
    }

    @Override
    public void initView() {
        tvTitle.setText("新品需求");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the category list for a result; the chosen name and id come back under SELCET_ID.
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NewGoodsNeedActivity.this,SelectCategoryActivity.class);
                startActivityForResult(intent,SELCET_ID);
            }
        });
        //添加新品图片
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
               getSelectShopImg();

            }
        });
        // Checks the inputs in a fixed order and stops at the first one missing. For example, with
        // a name typed but no monthly quantity, only the quantity warning shows and nothing is
        // sent. The category test reads the label text, which only a category result sets, and the
        // image test reads imgPath, which only a finished upload sets.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                if (TextUtils.isEmpty(etGoodsName.getText().toString())){
                    RxToast.warning("请输入商品的名字");
                }else if (TextUtils.isEmpty(etMouthNeed.getText().toString())){
                    RxToast.warning("请输入月需求量");
                }else if (TextUtils.isEmpty(tvCategory.getText().toString())){
                    RxToast.warning("请选择类别");
                }else if (TextUtils.isEmpty(imgPath)){
                    RxToast.warning("请选择商品图片");
                }else {
                    getUpGoodsNeed();
                }
            }
        });

    }

    /**
     * Shows a progress dialog, then posts five form fields: the category id, the shop id read from
     * SharedPreferUtils under "shopid", the name, the uploaded image url and the monthly quantity.
     * The reply body is parsed as a CommonBean.
     */
    private void getUpGoodsNeed() {
        startProgressDialog();
        OkGo.<String>post(Constant.NEW_NEED_ADD)
                .params("category_id",id)
                .params("shopid", SharedPreferUtils.getInstance().get(this,"shopid"))
                .params("goodsname",etGoodsName.getText().toString())
                .params("goodsimg",imgPath)
                .params("neednum",etMouthNeed.getText().toString())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                          CommonBean bean=new Gson().fromJson(response.body(),CommonBean.class);
                          // Status is compared as the string "1". Any other value shows the
                          // server's msg and leaves the form filled, so it can be sent again.
                          if (bean.getStatus().equals("1")){
                              startThenKill(SubmitSuccessActivity.class);
                          }else {
                              RxToast.error(bean.getMsg());
                          }
                          
                    }
                });
    }

    /**
     * Shows a chooser with gallery, camera and cancel entries, and each entry dismisses the dialog
     * first. The gallery and camera entries then start PictureSelector with the same request code,
     * single selection and cropping on. Either route therefore ends in the CHOOSE_REQUEST branch
     * of onActivityResult with one cropped image.
     */
    private void getSelectShopImg() {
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
                // Gallery route. Passing selectList preselects the previous pick, and images under
                // 100 KB skip compression.
                PictureSelector.create(NewGoodsNeedActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .selectionMedia(selectList)// 传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        rxDialogChooseImage.getFromCameraView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogChooseImage.dismiss();
                // Camera route, with the same crop and compression settings as the gallery but no
                // preselected media.
                PictureSelector.create(NewGoodsNeedActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(true) // 是否裁剪
                        .compress(true)// 是否压缩
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        rxDialogChooseImage.show();

    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, leaves the category, the
     * picture and imgPath untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==SELCET_ID){
                // The category screen returns its label as "name" and its id as "id". The label is
                // what the submit check later reads.
                String name = data.getStringExtra("name");
                id = data.getStringExtra("id");
                tvCategory.setText(name);
            }else  if (requestCode==PictureConfig.CHOOSE_REQUEST){
                // Replaces the previous pick, and the previous upload's url with it until this one
                // is uploaded. The cropped file is used because both picker calls enable cropping.
                selectList = PictureSelector.obtainMultipleResult(data);
                imgPath = null;
                // Uploads the cropped file in the background. On failure only a toast appears and
                // imgPath stays null, so another image must be picked before submitting.
                QiniuUtils.from(this)
                        .queue(new File(selectList.get(0).getCutPath()), new QiniuUtils.UploadListener() {
                            @Override
                            public void onError(int errCode) {
                                RxToast.error("图片上传失败");
                            }

                            @Override
                            public void onSuccess(File file, String fileUrl) {
                                imgPath=fileUrl;
                                // The binding's unbind sets ivAdd to null. A callback that lands
                                // after that skips the preview but still keeps the url.
                                if (ivAdd!=null){
                                    // Replaces the add icon with the uploaded image, loaded from
                                    // its url.
                                    GlideUtils.with(NewGoodsNeedActivity.this).displayImage(fileUrl,ivAdd);
                                }
                            }
                        });
            }
        }
    }
}
