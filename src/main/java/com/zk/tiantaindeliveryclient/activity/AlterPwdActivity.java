/*
 * Lets a signed-in user change their password. Each of the three password fields has a
 * ToggleButton that switches it between masked and plain text. The submit button checks that all
 * three fields are filled and that the new and confirm values match after trimming, then posts the
 * stored uid with the trimmed old and new values. On status "1" every activity held by AppManager
 * is removed and LoginActivity is started. Any other status shows the server's msg.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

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

public class AlterPwdActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_old_pwd)
    ToggleButton ivOldPwd;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.iv_new_pwd)
    ToggleButton ivNewPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.iv_sure_pwd)
    ToggleButton ivSurePwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.tv_alter)
    TextView tvAlter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    public void initView() {
        tvTitle.setText("修改密码");
    }

    @Override
    public void initData() {
        // Each toggle changes only its own field's transformation method:
        // HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
        // masks them, so the typed text itself is never altered.
        ivOldPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//选择状态 显示明文--设置为可见的密码
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 默认状态显示密码
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Same pattern as the old-password toggle, applied to the new-password field.
        ivNewPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//选择状态 显示明文--设置为可见的密码
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 默认状态显示密码
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Same pattern again, applied to the confirm field.
        ivSurePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//选择状态 显示明文--设置为可见的密码
                    etSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 默认状态显示密码
                    etSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tvAlter.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The emptiness checks use the raw text, so a field holding only spaces passes
                // them. The match check further down trims both values, so a new value of " abc"
                // and a confirm value of "abc" count as equal, and "abc" is what gets sent.
                if (TextUtils.isEmpty(etOldPwd.getText().toString())) {
                    RxToast.showToast("旧密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    RxToast.showToast("新密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etSurePwd.getText().toString())) {
                    RxToast.showToast("确定密码不能为空");
                    return;
                }

                // Compares the trimmed confirm value with the trimmed new value, the same trimmed
                // form that getAlterPwd sends as pwd.
                if (!etSurePwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())) {
                    RxToast.showToast("两次密码输入不一样");
                    return;
                }
                // Reached only after all four checks pass, so no request goes out with an empty or
                // mismatched field.
                getAlterPwd();
            }
        });

    }

    private void getAlterPwd() {
        // The uid is read from SharedPreferUtils under the same "uid" key that ChangeShopActivity
        // sends. Both passwords are trimmed here, matching the values the click handler compared.
        OkGo.<String>post(Constant.ALTER_PWS_URL)
                .params("uid", SharedPreferUtils.getInstance().get(this, "uid"))
                .params("oldpwd", etOldPwd.getText().toString().trim())
                .params("pwd", etNewPwd.getText().toString().trim())
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as CommonBean, where status "1" means the change was
                        // accepted.
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean.getStatus().equals("1")) {
                            RxToast.success("修改成功");
                            // The tracked activities are cleared before startThenKill, so the
                            // screens opened under the old password are closed and the user signs
                            // in again from LoginActivity.
                            AppManager.getInstance().removeAllActivity();
                            startThenKill(LoginActivity.class);
                        } else {
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }
}
