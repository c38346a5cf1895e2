/*
 * Butter Knife view binding for ChangeShopActivity. The constructor looks up each required id in
 * the source view, which defaults to the window's decor view, then casts it and assigns the field.
 * unbind nulls every field and the stored target, and throws IllegalStateException if it is called
 * again.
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

public class ChangeShopActivity_ViewBinding implements Unbinder {
  private ChangeShopActivity target;

  public ChangeShopActivity_ViewBinding(ChangeShopActivity target) {
    // Uses the decor view as the root for the lookups, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeShopActivity_ViewBinding(ChangeShopActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    // The SmartRefreshLayout is also the container that ChangeShopActivity passes to StatusView by
    // the same id.
    target.srlChangeShop = Utils.findRequiredViewAsType(source, R.id.srl_change_shop, "field 'srlChangeShop'", SmartRefreshLayout.class);
    target.tvAddShop = Utils.findRequiredViewAsType(source, R.id.tv_add_shop, "field 'tvAddShop'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeShopActivity target = this.target;
    // A null target means unbind already ran, which makes a second call fail rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvShop = null;
    target.srlChangeShop = null;
    target.tvAddShop = null;
    target.tvTitleMenu = null;
  }
}
