/*
 * Binds SettingActivity's seven view fields by id: the back icon, the title, four setting rows and
 * the logout text. unbind nulls them again. The one-argument constructor searches from the
 * window's decor view, and the other from any given root. A missing id or a view of the wrong
 * class throws during construction. unbind throws if called twice, because target is cleared
 * before the fields.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The four rows are bound as LinearLayout, so changing their class in the layout requires
    // changing these lookups too.
    target.llAlterPwd = Utils.findRequiredViewAsType(source, R.id.ll_alter_pwd, "field 'llAlterPwd'", LinearLayout.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llAlterPwd = null;
    target.llRemind = null;
    target.llMessage = null;
    target.llAgreement = null;
    target.tvLogout = null;
  }
}
