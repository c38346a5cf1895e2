/*
 * Shows a shop's review status from two intent extras. initData reads "issure": for "3" it shows
 * the rejection text and reveals the reason built from "checkresult", and any other value shows
 * the waiting text. initView only sets the fixed title, and the back arrow finishes the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;

/**
 * 店铺审核状态：审核中("1")或未通过("3")，未通过时显示原因
 */
public class ShopCheckActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_check_status)
    TextView tvCheckStatus;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_check;
    }

    @Override
    public void initView() {
        tvTitle.setText("审核状态");
    }

    @Override
    public void initData() {
        // Comparing from the literal side lets a missing "issure" extra (null) fall into the
        // waiting branch instead of throwing.
        if ("3".equals(getIntent().getStringExtra("issure"))) {
            tvCheckStatus.setText("审核未通过");
            tvCheckResult.setVisibility(View.VISIBLE);
            tvCheckResult.setText("原因：" + getIntent().getStringExtra("checkresult"));
        } else {
            tvCheckStatus.setText("店铺审核中，请耐心等待");
            // GONE rather than INVISIBLE, so the hidden reason line takes no space in the layout.
            tvCheckResult.setVisibility(View.GONE);
        }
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
