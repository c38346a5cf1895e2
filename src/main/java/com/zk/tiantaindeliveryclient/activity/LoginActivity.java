/*
 * Drives the login screen. The login button is enabled only while the phone field holds 11
 * characters and the second field is not empty; that second field switches between a masked
 * password and a plain verification code. Pressing login posts the phone, the password or code,
 * and the device ANDROID_ID. On status "1", the token and profile fields are saved through
 * SharedPreferUtils, the token becomes a common OkGo header, and updateShopIsSure stores the
 * shop's issure value before moving to MainActivity. The click handlers share isPwLogin and
 * ivShow, and countDownTimerUtils, built in initView, is started by getPhoneCode and cancelled in
 * onDestroy.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.app.MyApplication;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonBean;
import com.zk.tiantaindeliveryclient.bean.IsSureBean;
import com.zk.tiantaindeliveryclient.bean.UserLoginBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.interfaces.SingleClick;
import com.zk.tiantaindeliveryclient.utils.CountDownTimerUtils;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

public class LoginActivity extends BaseActivityImp {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_select)
    TextView loginSelect;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * True while the password field shows plain text; the eye icon handler flips it, and the mode
     * switch forces it to match the mode it enters.
     */
    private boolean ivShow = false;
    /**
     * True in password mode, false in code mode; the login handler reads it to pick the password
     * or the code request, and the mode switch reads it to decide which way to flip.
     */
    private boolean isPwLogin = true;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    private CountDownTimerUtils countDownTimerUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        tvTitle.setText("登录");
        // The button starts disabled; only isLoginClick turns it on, once both fields pass its
        // checks.
        login.setEnabled(false);
        // Tied to tvSendCode with 60000 and 1000 as arguments; getPhoneCode starts it only after a
        // successful code request, and onDestroy cancels it, so this must run before either.
        countDownTimerUtils = new CountDownTimerUtils(tvSendCode, 60000, 1000);

    }

    @Override
    public void initData() {
        //这里去清除本地的存储，保证这里是登陆页面~
        SharedPreferUtils.getInstance().putString(this, "token", "");
        // Both fields get a watcher that calls isLoginClick after every edit, so the button state
        // always follows the current text of both fields.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isLoginClick();
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isLoginClick();
            }
        });
    }

    /**
     * Checks run in order and the first failure disables the button with the unlogin background.
     * For example, a 10-character phone fails the length check even if a password is typed, while
     * 11 characters plus any non-empty password enable it. The phone length is counted without
     * trimming, so spaces count toward the 11.
     */
    private void isLoginClick() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            login.setEnabled(false);
            login.setBackground(getResources().getDrawable(R.drawable.shape_rect_unlogin));
        } else if (etPhone.getText().toString().length() != 11) {
            login.setEnabled(false);
            login.setBackground(getResources().getDrawable(R.drawable.shape_rect_unlogin));
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            login.setEnabled(false);
            login.setBackground(getResources().getDrawable(R.drawable.shape_rect_unlogin));
        } else {
            login.setEnabled(true);
            login.setBackground(getResources().getDrawable(R.drawable.shape_rect_login));

        }
    }

    @Override
    public void initEvent() {
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // One button serves both modes; isPwLogin decides whether the second field is sent
                // as a password or as a code.
                if (isPwLogin) {
                    getUserPwdLogin();
                } else {
                    getUserCodeLogin();
                }

            }
        });
        ivShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between masked and plain display of the same field; the icon is changed
                // together with the transformation so it always shows the current state.
                if (ivShow) {
                    ivShow = false;
                    ivShowPwd.setImageResource(R.mipmap.icon_hide_pwd);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivShow = true;
                    ivShowPwd.setImageResource(R.mipmap.icon_show_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        loginSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code mode reuses etPwd as the code field: the send-code view appears, the eye
                // icon is hidden, and text is shown plainly. Switching back restores masking and
                // sets ivShow to false so the icon and display agree again.
                if (isPwLogin) {
                    isPwLogin = false;
                    loginSelect.setText("密码登录");
                    tvSendCode.setVisibility(View.VISIBLE);
                    ivShowPwd.setVisibility(View.GONE);
                    ivShow = true;
                    etPwd.setHint("请输入验证码");
                    ivShowPwd.setImageResource(R.mipmap.icon_show_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isPwLogin = true;
                    loginSelect.setText("验证码登录");
                    ivShowPwd.setVisibility(View.VISIBLE);
                    tvSendCode.setVisibility(View.GONE);
                    etPwd.setHint("请输入密码");
                    ivShow = false;
                    ivShowPwd.setImageResource(R.mipmap.icon_hide_pwd);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The length is checked after trimming here, unlike in isLoginClick, and only
                // exactly 11 characters trigger a request; anything else shows an error toast.
                if (etPhone.getText().toString().trim().length() == 11) {
                    getPhoneCode();
                } else {
                    RxToast.error("手机号码输入的不正确");
                }
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgetPwdActivity.class);
            }
        });
    }

    /**
     * 验证码登录的接口
     */
    private void getUserCodeLogin() {
        // The progress dialog opened here is closed in both onSuccess and onError.
        startProgressDialog();
        // The device's ANDROID_ID is sent under the parameter name "imei".
        String android_id = Settings.System.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Posts to the same endpoint constant as password login, with a "code" parameter where
        // that request has "password".
        OkGo.<String>post(Constant.PHONE_PWD_LOGIN)
                .params("mobile", etPhone.getText().toString())
                .params("code", etPwd.getText().toString())
                .params("imei", android_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopProgressDialog();
                        Gson gson = new Gson();
                        UserLoginBean bean = gson.fromJson(response.body(), UserLoginBean.class);
                        // Only status "1" counts as success; any other status shows the server's
                        // msg as an error toast and leaves the user on this screen.
                        if (bean.getStatus().equals("1")) {
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "token", bean.getData().getToken());

                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "rftoken", bean.getData().getRftoken());
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "uid", bean.getData().getUid());
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "shopid", bean.getData().getShopid());
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "headimg", bean.getData().getHeadImg());
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "nickname", bean.getData().getNickname());
                            SharedPreferUtils.getInstance().putString(LoginActivity.this, "deptid", bean.getData().getDeptid());

                            // The token is registered as a common header through
                            // MyApplication.getOkGo() before updateShopIsSure runs, because that
                            // request sends no parameters of its own.
                            HttpHeaders httpHeaders = new HttpHeaders();
                            httpHeaders.put("token", bean.getData().getToken());
                            MyApplication.getOkGo().addCommonHeaders(httpHeaders);
                            updateShopIsSure();
                        } else {
                            RxToast.error(bean.getMsg());
                        }

                    }

                    // Beyond the superclass handling, a network or server error only dismisses the
                    // progress dialog.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the send-code countdown together with the activity.
        countDownTimerUtils.cancel();
    }

    /**
     * 获取手机号验证码
     */
    private void getPhoneCode() {
        // No progress dialog is shown for this request. The countdown starts only on success, so a
        // failed request leaves the send-code view ready to be pressed again.
        OkGo.<String>post(Constant.PHONE_CODE)
                .params("mobile", etPhone.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        CommonBean bean = gson.fromJson(response.body(), CommonBean.class);
                        // Either of these two status values is treated as success.
                        if (bean.getStatus().equals("操作成功") || bean.getStatus().equals("1")) {
                            countDownTimerUtils.start();
                        } else {
                            RxToast.error(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 密码登录的接口
     */
    private void getUserPwdLogin() {
        // Same flow as getUserCodeLogin, except the second field goes out as "password".
        startProgressDialog();
        String android_id = Settings.System.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        OkGo.<String>post(Constant.PHONE_PWD_LOGIN)
                .params("mobile", etPhone.getText().toString())
                .params("password", etPwd.getText().toString())
                .params("imei", android_id)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 stopProgressDialog();
                                 Gson gson = new Gson();
                                 UserLoginBean bean = gson.fromJson(response.body(), UserLoginBean.class);
                                 // On status "1" the same seven keys are saved and the same token
                                 // header is added as in code login, so both paths leave identical
                                 // stored state.
                                 if (bean.getStatus().equals("1")) {
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "token", bean.getData().getToken());

                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "rftoken", bean.getData().getRftoken());
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "uid", bean.getData().getUid());
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "shopid", bean.getData().getShopid());
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "headimg", bean.getData().getHeadImg());
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "nickname", bean.getData().getNickname());
                                     SharedPreferUtils.getInstance().putString(LoginActivity.this, "deptid", bean.getData().getDeptid());
                                     HttpHeaders httpHeaders = new HttpHeaders();
                                     httpHeaders.put("token", bean.getData().getToken());
                                     MyApplication.getOkGo().addCommonHeaders(httpHeaders);
                                     updateShopIsSure();
                                 } else {

                                     RxToast.error(bean.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Response<String> response) {

                                 super.onError(response);
                                 stopProgressDialog();
                             }
                         }
                );
    }

    /**
     * 查询店铺的issure状态并保存，成功后进入主页面~
     */
    private void updateShopIsSure() {
        // Sends no body; the request depends on the token header added just before this call.
        OkGo.<String>post(Constant.SHOP_ISSURE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        IsSureBean bean = gson.fromJson(response.body(), IsSureBean.class);
                        // For a status other than "1" nothing happens: no toast, and the screen
                        // stays on login.
                        if (bean.getStatus().equals("1")) {
                            // Uses put rather than putString, storing issure with whatever type
                            // getIssure returns.
                            SharedPreferUtils.getInstance().put(LoginActivity.this, "issure", bean.getData().getIssure());

                            // Navigation to MainActivity happens only here, after both the login
                            // and the issure requests have succeeded.
                            startThenKill(MainActivity.class);
                        }
                    }
                });
    }
}
