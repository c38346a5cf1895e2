/*
 * Shows the stored details of one shop, identified by the shopid passed in the fragment arguments,
 * and lets the user delete that shop. initView reads the id and puts the screen in its loading
 * state. initData posts the id to the shop lookup endpoint and fills the text and image views from
 * the JSON reply, and Event wires the delete button to a second request. The shopid field is the
 * shared state: it is set in initView and read by both requests, so initView must run before
 * either one.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.activity.SubmitSuccessActivity;
import com.zk.tiantaindeliveryclient.base.BaseFragment;
import com.zk.tiantaindeliveryclient.bean.ShopDeleteBean;
import com.zk.tiantaindeliveryclient.bean.ShopInfoBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.GlideUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

/**
 * 店铺信息
 */
public class ShopInfoFragment extends BaseFragment {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_receipt_name)
    TextView tvReceiptName;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.tv_management_type)
    TextView tvManagementType;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_visit_code)
    EditText tvVisitCode;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_location)
    EditText tvLocation;
    /**
     * Switches the sv_content area between the loading, content and error views around the lookup
     * request.
     */
    private StatusView statusView;
    /**
     * Id of the shop on screen. It is null if the arguments hold no shopid entry, and
     * getArguments() returning null would throw in initView.
     */
    private String shopid;

    public ShopInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    /**
     * The screen starts in the loading view. The content only appears once the request in initData
     * returns, and the error view with its retry if it fails.
     */
    @Override
    protected void initView() {
        //取传入的店铺id
        shopid = getArguments().getString("shopid");

        //加载状态布局适配
        statusView = StatusView.init(this, R.id.sv_content);
        // Retry is enabled, so the error view offers a click that reruns initData and sends the
        // lookup again with the same shopid.
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)// 是否显示错误界面可以重试
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .build());
        statusView.showLoadingView();
    }

    @Override
    protected void initData() {
        // The shop is fetched by posting shopid as a form parameter. The reply arrives as a raw
        // string and is parsed here with Gson into ShopInfoBean.
        OkGo.<String>post(Constant.GET_SHOPBYID)
                .params("shopid", shopid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The content view is shown before the status is checked. A reply whose
                        // status is not "1" still reveals the content area, without filling the
                        // fields, alongside the error toast.
                        statusView.showContentView();
                        ShopInfoBean infoBean = new Gson().fromJson(response.body(), ShopInfoBean.class);

                        // Success is the status string "1"; any other value shows the server's msg
                        // as an error toast. Most fields come from the nested data object, while
                        // the warehouse name is read from the top level of the reply.
                        if (infoBean.getStatus().equals("1")) {
                            tvShopName.setText(infoBean.getData().getShopname());
                            tvReceiptName.setText(infoBean.getData().getReceiver());
                            tvBusinessHours.setText(infoBean.getData().getBh());
                            tvContactNumber.setText(infoBean.getData().getMobile());
                            tvManagementType.setText(infoBean.getData().getBustype());
                            tvAddress.setText(infoBean.getData().getShopaddress());
                            tvSelectAddress.setText(infoBean.getData().getShopareaname());
                            tvManagementType.setText(infoBean.getData().getBustype());
                            tvWarehouse.setText(infoBean.getStorename());
                            GlideUtils.with(ShopInfoFragment.this).displayImage(infoBean.getData().getShopimg(), ivAdd);
                        } else RxToast.error(infoBean.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed request switches to the error view with its retry. A reply
                        // with a non-"1" status does not.
                        statusView.showErrorView();
                    }
                });
    }

    @Override
    protected void Event() {

        //删除该店铺
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                // Deletion posts the user id stored under "uid" in shared preferences together
                // with this screen's shopid.
                OkGo.<String>post(Constant.DELETE_SHOP_URL)
                        .params("uid", SharedPreferUtils.getInstance().get(getActivity(), "uid"))
                        .params("shopid", shopid)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ShopDeleteBean deleteBean = new Gson().fromJson(response.body(), ShopDeleteBean.class);
                                if (deleteBean.getStatus().equals("1")) {

                                    //保留该有的店铺ID和审核状态
                                    if (deleteBean.getData() == null || TextUtils.isEmpty(deleteBean.getData().getShopid())) {
                                        SharedPreferUtils.getInstance().putString(getActivity(), "shopid", "");
                                        SharedPreferUtils.getInstance().putString(getActivity(), "issure", "0");
                                    } else {
                                        SharedPreferUtils.getInstance().putString(getActivity(), "shopid", deleteBean.getData().getShopid());
                                        SharedPreferUtils.getInstance().putString(getActivity(), "issure", deleteBean.getData().getIssure());
                                    }
                                    // Both preferences are written before startThenKill is called
                                    // with SubmitSuccessActivity. A status other than "1" keeps
                                    // the user here and shows the server's msg.
                                    startThenKill(SubmitSuccessActivity.class);
                                } else RxToast.error(deleteBean.getMsg());

                            }
                        });
            }
        });
    }

}
