/*
 * Links the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails if an id is missing or its view has the wrong type. unbind may run
 * only once: it drops the target and sets each field to null.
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

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvOrderTitle = Utils.findRequiredViewAsType(source, R.id.rv_order_title, "field 'rvOrderTitle'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvOrderTitle = null;
    target.rvOrder = null;
    target.srlOrder = null;
  }
}
