/*
 * Shows the ledger of past orders for the stored shop between two dates, which arrive as the
 * "lastDate" and "nowDate" extras. The header shows both dates joined by "-". The request sends
 * them to GET_HISORDER_LIST with each "." replaced by "-". A StatusView over fl_content switches
 * between the loading, content, empty and error states, and the retry buttons on both the error
 * and empty views run the same request again. On status "1" with at least one item, the list gets
 * a fresh adapter and the total shows the reply's allamount.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.LedgerRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.LedgerListBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

public class ResultLedgerActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_ledger)
    RecyclerView rvLedger;
    @BindView(R.id.fl_content)
    FrameLayout flContent;


    private LedgerRvAdapter ledgerRvAdapter;
    private String lastDate;
    private String nowDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reslut_ledger;
    }

    @Override
    public void initView() {
        // Both extras are needed: the request calls replace on each date, so a missing extra
        // leaves a null that it dereferences.
        lastDate = getIntent().getStringExtra("lastDate");
        nowDate = getIntent().getStringExtra("nowDate");
        tvTitle.setText("台账");
        tvTime.setText(lastDate +"-"+ nowDate);
        rvLedger.setLayoutManager(new LinearLayoutManager(this));
    }

    private StatusView statusView;

    @Override
    public void initData() {
        // The StatusView is configured before the first request, so the reply callbacks can switch
        // its views. The loading view stays until a reply or an error arrives.
        statusView = StatusView.init(this, R.id.fl_content);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getResultLedgerData();
                    }
                })
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getResultLedgerData();
                    }
                })
                .build());
        statusView.showLoadingView();
        getResultLedgerData();

    }

    private void getResultLedgerData() {
        OkGo.<String>post(Constant.GET_HISORDER_LIST)
                .params("shopid", SharedPreferUtils.getInstance().get(this, "shopid"))
                .params("stime", lastDate.replace(".", "-"))
                .params("etime", nowDate.replace(".","-"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LedgerListBean ledgerListBean = new Gson().fromJson(response.body(), LedgerListBean.class);
                        if (ledgerListBean.getStatus().equals("1")) {
                            // Only a non-null list with at least one item counts as content. A
                            // null or empty list shows the empty view and a total of 0.
                            if (ledgerListBean.getData() != null && ledgerListBean.getData().size() >= 1) {
                                statusView.showContentView();
                                ledgerRvAdapter = new LedgerRvAdapter(R.layout.item_ledger_order, ledgerListBean.getData());
                                rvLedger.setAdapter(ledgerRvAdapter);
                                tvMoney.setText("￥:"+ledgerListBean.getAllamount());
                            } else {
                                statusView.showEmptyView();
                                tvMoney.setText("￥:0");
                            }
                        } else {
                            // Any status other than "1" shows the message and the empty view, and
                            // that view's retry runs the request again.
                            RxToast.error(ledgerListBean.getMsg());
                            statusView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows the error view, and its retry button runs
                        // getResultLedgerData again.
                        statusView.showErrorView();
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
    }
}
