/*
 * Shows the app name, version and customer phone number on an about screen. initData reads the
 * label and version name of the installed package through PackageManager, and the phone number
 * from SharedPreferUtils under the key "customphone". initView sets the title and initEvent makes
 * the back arrow finish the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

/**
 * 关于我们：应用名称、版本号和客服电话
 */
public class AboutUsActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        tvTitle.setText("关于我们");
    }

    @Override
    public void initData() {
        // loadLabel resolves the label from the installed application info, so the name always
        // matches the running build.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // If the lookup throws, the exception is only printed and the version view keeps
            // whatever text the layout gave it.
            tvVersion.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //客服电话是启动页保存的
        tvPhone.setText(SharedPreferUtils.getInstance().get(this, "customphone"));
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
