/*
 * Settings screen whose rows open other screens: password change, arrival reminders, message
 * reminders and the user agreement, which is passed type "1" in a bundle. Logout posts the stored
 * uid. On status "1" it blanks the saved token, removes the token from OkGo's common headers,
 * closes every activity the app manager tracks and opens login. Any other status only shows the
 * server message, leaving the token and the screens as they were.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.app.AppManager;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

/**
 * 设置：修改密码、到货提醒、消息提醒、用户协议和退出登录
 */
public class SettingActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_alter_pwd)
    LinearLayout llAlterPwd;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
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
        llAlterPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AlterPwdActivity.class);
            }
        });
        //到货提醒
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RemindActivity.class);
            }
        });
        //消息提醒
        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MesageIndexActivity.class);
            }
        });
        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // Passes the same "type" value as the agreement link on the register screen.
                startActivity(CommonUrlActivity.class, bundle);
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                getLogout();
            }
        });
    }

    /**
     * 退出登录，成功后清除token，关闭所有页面回到登录页
     */
    private void getLogout() {
        OkGo.<String>post(Constant.LOGOUT_URL)
                .tag(this)
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            // Both copies of the token are cleared: the saved preference value and
                            // the common header OkGo attaches to each request. Requests after
                            // logout therefore no longer send it.
                            SharedPreferUtils.getInstance().putString(SettingActivity.this, "token", "");
                            OkGo.getInstance().getCommonHeaders().remove("token");
                            // Tracked activities are closed before login is started, so the new
                            // login screen is not among those closed.
                            AppManager.getInstance().removeAllActivity();
                            startThenKill(LoginActivity.class);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
