/*
 * Binds the five view fields of SinglePromotionActivity by id, from the window's decor view or
 * from a given root view, and clears them again on unbind. findRequiredViewAsType fails at bind
 * time if a view is missing or has another type, and its message names the field.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

public class SinglePromotionActivity_ViewBinding implements Unbinder {
  private SinglePromotionActivity target;

  public SinglePromotionActivity_ViewBinding(SinglePromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePromotionActivity_ViewBinding(SinglePromotionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvFullSub = Utils.findRequiredViewAsType(source, R.id.rv_full_sub, "field 'rvFullSub'", RecyclerView.class);
    target.srlFullSub = Utils.findRequiredViewAsType(source, R.id.srl_full_sub, "field 'srlFullSub'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SinglePromotionActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws. After unbind, the
    // activity's bound view fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvFullSub = null;
    target.srlFullSub = null;
  }
}
