/*
 * Connects each annotated view field of LoginActivity to its widget by looking up the layout id in
 * a root view and casting it to the field's type. The constructors fill all twelve fields at once,
 * and unbind sets them back to null. One instance can be unbound only once.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another type; the quoted field name appears in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.loginSelect = Utils.findRequiredViewAsType(source, R.id.login_select, "field 'loginSelect'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.etPhone = null;
    target.ivShowPwd = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.login = null;
    target.loginSelect = null;
    target.ivWx = null;
    target.tvWxLogin = null;
    target.tvRightTitle = null;
    target.tvSendCode = null;
  }
}
