/*
 * Lets the user pick a business type from a server list and hands the choice back to the calling
 * screen. initView sets up a status view whose error retry reruns initData. initData shows
 * loading, then either shows the error view when there is no network or sends one request for up
 * to 100 types. Choosing a row returns that type's dict_value as the "name" extra with RESULT_OK
 * and closes the screen.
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
import com.zk.tiantaindeliveryclient.adapter.ManageTypeRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.ManageTypeListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

public class ManagementTypeActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_management_type)
    RecyclerView rvManagementType;

    private ManageTypeRvAdapter manageTypeRvAdapter;

    private StatusView statusView;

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
        tvTitle.setText("选择经营类型");
        rvManagementType.setLayoutManager(new LinearLayoutManager(this));
        // Wraps rv_management_type so loading, content and error views can replace the list; it
        // must exist before initData, which uses it immediately.
        statusView = StatusView.init(this, R.id.rv_management_type);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry repeats the full load, including the network check.
                        initData();
                    }
                })
                .build());

    }

    @Override
    public void initData() {
        statusView.showLoadingView();
        // With no network the request is skipped and the error view stays until the user retries.
        if (!RxNetTool.isNetworkAvailable(this)) {
            statusView.showErrorView();
        }else {
            // Only pageSize is sent, with no page number or shop id.
            OkGo.<String>post(Constant.MANNAGEMENT_TYPE_LIST).params("pageSize", "100").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ManageTypeListBean manageTypeListBean = new Gson().fromJson(response.body(), ManageTypeListBean.class);
                        // Status "1" shows the list; any other status shows the error view with
                        // the server message as an error toast.
                        if (manageTypeListBean.getStatus().equals("1")) {
                            statusView.showContentView();
                            manageTypeRvAdapter = new ManageTypeRvAdapter(R.layout.item_select_type, manageTypeListBean.getData());
                            rvManagementType.setAdapter(manageTypeRvAdapter);

                            manageTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                    // The starting intent is reused as the result, so its original
                                    // extras go back to the caller along with "name".
                                    Intent intent = getIntent();
                                    intent.putExtra("name", manageTypeListBean.getData().get(i).getDict_value());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else {
                            statusView.showErrorView();
                            RxToast.error(manageTypeListBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures also end on the error view, so retry stays
                        // available.
                        statusView.showErrorView();
                    }
                });
        }

    }

    @Override
    public void initEvent() {
        // Back finishes without calling setResult, so the caller gets a cancelled result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagementTypeActivity.this.finish();
            }
        });
    }
}
