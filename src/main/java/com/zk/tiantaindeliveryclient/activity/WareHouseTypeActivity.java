/*
 * Shows a list of warehouses loaded from the server and hands the tapped one back to the screen
 * that opened it. initView sets the title, a vertical list and a StatusView whose retry button
 * calls initData again. statusView is created there, so initData must run after initView. initData
 * posts to Constant.WAVEHOUSE_TYPE_LIST, parses the reply with Gson and either fills the list or
 * shows the error view. A tap puts the row's getStorename and getDeptid values into the result
 * intent and finishes.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.Intent;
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.WaveTypeRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.WaveHouseBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

public class WareHouseTypeActivity extends BaseActivityImp {


    /**
     * Filled by WareHouseTypeActivity_ViewBinding from these ids and set back to null by its
     * unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_management_type)
    RecyclerView rvManagementType;

    /**
     * Switches the list area between the loading, error and content views.
     */
    private StatusView statusView;
    private WaveTypeRvAdapter waveTypeRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_management_type;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择所属分仓");
        rvManagementType.setLayoutManager(new LinearLayoutManager(this));
        // Retrying calls initData directly, so a failed or offline load can be repeated without
        // leaving the screen.
        statusView = StatusView.init(this, R.id.rv_management_type);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .build());
    }

    @Override
    public void initData() {
        // Loading is shown first, and each path below replaces it with the error view or the
        // content view.
        statusView.showLoadingView();
        // With no network the request is never sent; only the retry button tries again.
        if (!RxNetTool.isNetworkAvailable(this)) {
            statusView.showErrorView();
        } else {
            OkGo.<String>post(Constant.WAVEHOUSE_TYPE_LIST).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaveHouseBean waveHouseBean = new Gson().fromJson(response.body(), WaveHouseBean.class);
                    // Status "1" marks success; any other status shows the error view and toasts
                    // the server's msg.
                    if (waveHouseBean.getStatus().equals("1")) {
                        statusView.showContentView();
                        // A new adapter is set on each successful load, so a retry replaces the
                        // list instead of adding to it.
                        waveTypeRvAdapter = new WaveTypeRvAdapter(R.layout.item_select_type, waveHouseBean.getData());
                        rvManagementType.setAdapter(waveTypeRvAdapter);
                        waveTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The launching intent is reused as the result, so its original
                                // extras travel back with "name" and "id". position indexes the
                                // same data list the adapter shows.
                                Intent intent = getIntent();
                                intent.putExtra("name",waveHouseBean.getData().get(position).getStorename());
                                intent.putExtra("id",waveHouseBean.getData().get(position).getDeptid());
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
                    } else {
                        statusView.showErrorView();
                        RxToast.error(waveHouseBean.getMsg());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    statusView.showErrorView();
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // Back finishes without setResult, so the caller receives RESULT_CANCELED.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
