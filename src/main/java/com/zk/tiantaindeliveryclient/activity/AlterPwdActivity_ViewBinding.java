/*
 * Butter Knife view binding for AlterPwdActivity. The view constructor looks up each id in the
 * source view, casts it and assigns the matching field, and fails if a view is missing or has the
 * wrong type. unbind nulls every field and the stored target so the views can be released. A
 * second call to unbind throws IllegalStateException.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  private AlterPwdActivity target;

  public AlterPwdActivity_ViewBinding(AlterPwdActivity target) {
    // Delegates to the view constructor with the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlterPwdActivity_ViewBinding(AlterPwdActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or the view has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOldPwd = Utils.findRequiredViewAsType(source, R.id.iv_old_pwd, "field 'ivOldPwd'", ToggleButton.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.ivNewPwd = Utils.findRequiredViewAsType(source, R.id.iv_new_pwd, "field 'ivNewPwd'", ToggleButton.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.ivSurePwd = Utils.findRequiredViewAsType(source, R.id.iv_sure_pwd, "field 'ivSurePwd'", ToggleButton.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
    target.tvAlter = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'tvAlter'", TextView.class);
  }

  @Override
  public void unbind() {
    AlterPwdActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOldPwd = null;
    target.etOldPwd = null;
    target.ivNewPwd = null;
    target.etNewPwd = null;
    target.ivSurePwd = null;
    target.etSurePwd = null;
    target.tvAlter = null;
  }
}
