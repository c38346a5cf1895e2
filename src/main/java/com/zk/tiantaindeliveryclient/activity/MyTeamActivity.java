/*
 * Shows the team members for the stored uid, sent as salesid, as a paged list with pull-to-refresh
 * and load-more. initData sets up the loading, empty and error overlay over the refresh layout,
 * turns load-more back on and asks for page 1. initEvent sends refresh to page 1 and load-more to
 * the next page through the same request method. The reply handler rebuilds the list on page 1 and
 * appends on later pages, and a page shorter than pageSize turns load-more off. statusView is
 * created in initData and the reply handlers use it, so initData must run before any request is
 * sent.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.adapter.MyTeamRvAdapter;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.MyTeamBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusView;
import com.zk.tiantaindeliveryclient.weight.statusview.StatusViewBuilder;

import java.util.ArrayList;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivityImp {

    /**
     * Overlay over srl_my_team; a new one is built on every initData call, retry taps included.
     */
    private StatusView statusView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.rv_my_team)
    RecyclerView rvMyTeam;
    @BindView(R.id.srl_my_team)
    SmartRefreshLayout srlMyTeam;
    /**
     * A page with exactly 20 rows keeps load-more on. With fewer rows it is turned off.
     */
    private int pageSize = 20;
    /**
     * Page last asked for; load-more increments it before its request, and refresh and initData
     * set it back to 1.
     */
    private int pageCurrent = 1;
    /**
     * Rows shown so far, handed to each adapter this class builds; cleared only when page 1 comes
     * back with at least one row.
     */
    private ArrayList<MyTeamBean.DataBean> myTeamList = new ArrayList<>();
    private MyTeamRvAdapter myTeamRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的团队");
        rvMyTeam.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both handlers read page, the page this request asked for, and not pageCurrent, which later
     * gestures may change.
     */
    private void getMyTeamData(int page) {
        OkGo.<String>post(Constant.MY_TEAM)
                .params("salesid", SharedPreferUtils.getInstance().get(this, "uid"))
                .params("pageCurrent", page)
                .params("pageSize", pageSize)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MyTeamBean myTeamBean = new Gson().fromJson(response.body(), MyTeamBean.class);
                        if (myTeamBean.getCode() == 200) {
                            // Branches on the page the request asked for, so a load-more reply
                            // that arrives after a refresh is not taken as page 1.
                            if (page == 1) {
                                // Unlike the coupon screen, an empty page 1 only shows the empty
                                // view; the old rows and adapter stay in place behind it.
                                if (myTeamBean.getData() != null && myTeamBean.getData().size() >= 1) {
                                    statusView.showContentView();
                                    // The check compares with the pageSize field, not a fixed 20,
                                    // so changing the field changes both the request size and this
                                    // check.
                                    srlMyTeam.setEnableLoadMore(myTeamBean.getData().size() == pageSize ? true : false);
                                    myTeamList.clear();
                                    myTeamList.addAll(myTeamBean.getData());
                                    myTeamRvAdapter = new MyTeamRvAdapter(R.layout.item_my_team, myTeamList);
                                    rvMyTeam.setAdapter(myTeamRvAdapter);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else if (myTeamBean.getData() != null) {
                                statusView.showContentView();
                                // Ends the footer; as on page 1, load-more stays on only while
                                // pages come back full, 20 rows.
                                srlMyTeam.finishLoadMore(true);
                                srlMyTeam.setEnableLoadMore(myTeamBean.getData().size() == pageSize ? true : false);

                                // The else branch binds an adapter when a later page succeeds
                                // before any page-1 reply with rows has bound one.
                                if (myTeamRvAdapter != null) {
                                    myTeamList.addAll(myTeamBean.getData());
                                    myTeamRvAdapter.notifyDataSetChanged();
                                } else {
                                    myTeamList.addAll(myTeamBean.getData());
                                    myTeamRvAdapter = new MyTeamRvAdapter(R.layout.item_my_team, myTeamList);
                                    rvMyTeam.setAdapter(myTeamRvAdapter);
                                }
                            }
                        } else {
                            // A non-200 code shows the empty view on every page, not only page 1,
                            // and shows the server message in a toast.
                            statusView.showEmptyView();
                            RxToast.error(myTeamBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed later page keeps its rows; only a failed page 1 shows the error
                        // view, whose retry button reruns initData.
                        if (page == 1) {
                            statusView.showErrorView();
                        }
                    }
                });
    }


    @Override
    public void initData() {
        statusView = StatusView.init(this, R.id.srl_my_team);
        statusView.config(new StatusViewBuilder.Builder()
                .showErrorRetry(true)
                .setOnErrorRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .showEmptyRetry(false)
                .setOnEmptyRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                })
                .build());
        statusView.showLoadingView();
        pageCurrent = 1;
        // A short page may have turned load-more off; it is turned back on so the new page 1 can
        // set it again.
        srlMyTeam.setEnableLoadMore(true);
        getMyTeamData(pageCurrent);
    }

    @Override
    public void initEvent() {
        srlMyTeam.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so a failed page is not asked for again; the
                // next load-more asks for the page after it.
                pageCurrent++;
                getMyTeamData(pageCurrent);
                // The footer closes 1000 ms later whatever the reply; a successful later page also
                // ends it at once through finishLoadMore(true).
                srlMyTeam.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCurrent = 1;
                srlMyTeam.setEnableLoadMore(true);
                getMyTeamData(pageCurrent);
                srlMyTeam.finishRefresh(1000);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
