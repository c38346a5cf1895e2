/*
 * Binds SubmitSuccessActivity's @BindView fields to views found in a view tree and clears them on
 * unbind. The one-argument constructor searches the activity's decor view; the other searches any
 * given view. findRequiredViewAsType throws when an id is missing or its view is of another type.
 * unbind nulls each field and may run only once.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.svSubmitIcon = Utils.findRequiredViewAsType(source, R.id.sv_submit_icon, "field 'svSubmitIcon'", ImageView.class);
    target.submitIconTip = Utils.findRequiredViewAsType(source, R.id.submit_icon_tip, "field 'submitIconTip'", TextView.class);
    target.svBack = Utils.findRequiredViewAsType(source, R.id.sv_back, "field 'svBack'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.svSubmitIcon = null;
    target.submitIconTip = null;
    target.svBack = null;
  }
}
