/*
 * Resets a password with a phone verification code. The send-code click needs an 11-character
 * trimmed phone number and calls getPhoneCode, which starts countDownTimerUtils only when the
 * server accepts the request. The submit click checks phone, code, new password and confirmation
 * in turn, then getFindPwd posts them and closes the screen on status "1". countDownTimerUtils is
 * created in initView, started from getPhoneCode and cancelled in onDestroy.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.CountDownTimerUtils;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

/**
 * 找回密码：手机号+验证码设置新密码，成功后回到登录页面
 */
public class ForgetPwdActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        tvTitle.setText("找回密码");
        // The timer gets tvSendCode with 60000 and 1000, giving sixty intervals (60000 / 1000).
        countDownTimerUtils = new CountDownTimerUtils(tvSendCode, 60000, 1000);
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
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Only the length is checked: " 12345678901 " trims to 11 characters and passes,
                // and any other 11 characters pass as well.
                if (etPhone.getText().toString().trim().length() == 11) {
                    getPhoneCode();
                } else {
                    RxToast.error("手机号码输入的不正确");
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure, so each click shows at most one toast. A
                // 10-character phone with an empty code reports only the phone.
                if (etPhone.getText().toString().trim().length() != 11) {
                    RxToast.showToast("手机号码输入的不正确");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    RxToast.showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    RxToast.showToast("新密码不能为空");
                    return;
                }
                // Both entries are trimmed before they are compared, so "abc " and "abc" count as
                // equal, and the trimmed value is what getFindPwd sends.
                if (!etSurePwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())) {
                    RxToast.showToast("两次密码输入不一样");
                    return;
                }
                getFindPwd();
            }
        });
    }

    /**
     * 获取手机号验证码，和登录页面一样
     */
    private void getPhoneCode() {
        // This request has no tag and no progress dialog, unlike getFindPwd. The countdown starts
        // only from the success branch below.
        OkGo.<String>post(Constant.PHONE_CODE)
                .params("mobile", etPhone.getText().toString().trim())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        // Either "操作成功" or "1" in the status field counts as accepted. Any other
                        // status shows the server's msg and leaves the countdown not started.
                        if (bean.getStatus().equals("操作成功") || bean.getStatus().equals("1")) {
                            countDownTimerUtils.start();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 找回密码的接口
     */
    private void getFindPwd() {
        startProgressDialog();
        OkGo.<String>post(Constant.FIND_PWD)
                .tag(this)
                .params("mobile", etPhone.getText().toString().trim())
                .params("code", etCode.getText().toString().trim())
                .params("password", etNewPwd.getText().toString().trim())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                        // On success the activity finishes, and the new password is what the user
                        // has to log in with next.
                        if (bean.getStatus().equals("1")) {
                            RxToast.success("密码已重置，请重新登录");
                            finish();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that getPhoneCode may have started, so it does not keep running
        // after the screen is gone.
        countDownTimerUtils.cancel();
    }
}
