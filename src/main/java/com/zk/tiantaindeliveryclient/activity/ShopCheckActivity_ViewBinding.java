/*
 * Butter Knife binding for ShopCheckActivity. The constructor finds the four annotated views by id
 * under a root view and writes them into the activity's fields, and unbind clears those fields
 * again. Each lookup is required, so the layout must hold all four ids with matching view classes,
 * or binding fails.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class ShopCheckActivity_ViewBinding implements Unbinder {
  private ShopCheckActivity target;

  public ShopCheckActivity_ViewBinding(ShopCheckActivity target) {
    // With no root given, the search starts at the window's decor view, which holds the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCheckActivity_ViewBinding(ShopCheckActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tvCheckStatus'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCheckActivity target = this.target;
    // The first unbind nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCheckStatus = null;
    target.tvCheckResult = null;
  }
}
