/*
 * Confirmation screen shown after a submission, with two ways out. The back arrow finishes this
 * activity, and the sv_back button opens MainActivity through startThenKill. Its views are bound
 * through @BindView fields, and getLayoutId names the layout.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;

public class SubmitSuccessActivity extends BaseActivityImp {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.sv_submit_icon)
    ImageView svSubmitIcon;
    @BindView(R.id.submit_icon_tip)
    TextView submitIconTip;
    @BindView(R.id.sv_back)
    TextView svBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whatever activity lies below this one in the back stack.
                finish();
            }
        });
        svBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back arrow, this button opens MainActivity instead of returning to
                // the previous screen.
                startThenKill(MainActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    public void initData() {

    }
}
