/*
 * Butter Knife binding for ShopMangeActivity. The constructor finds the eight annotated views by
 * id under a root view and assigns them to the activity's fields, and unbind sets the same eight
 * fields back to null and drops the target. Every lookup is required, so a layout that lacks any
 * id, or holds a view of a different class, fails at bind time. These ids and field names have to
 * match the @BindView declarations in the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class ShopMangeActivity_ViewBinding implements Unbinder {
  private ShopMangeActivity target;

  public ShopMangeActivity_ViewBinding(ShopMangeActivity target) {
    // Starts the search at the decor view, so a view anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopMangeActivity_ViewBinding(ShopMangeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTabInfo = Utils.findRequiredViewAsType(source, R.id.tv_tab_info, "field 'tvTabInfo'", TextView.class);
    target.tvTabStaff = Utils.findRequiredViewAsType(source, R.id.tv_tab_staff, "field 'tvTabStaff'", TextView.class);
    // findRequiredViewAsType also checks the class, so these containers must really be a
    // FrameLayout and a LinearLayout in the layout.
    target.flShopInfo = Utils.findRequiredViewAsType(source, R.id.fl_shop_info, "field 'flShopInfo'", FrameLayout.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopMangeActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTabInfo = null;
    target.tvTabStaff = null;
    target.flShopInfo = null;
    target.llStaff = null;
    target.rvStaff = null;
    target.tvAddMember = null;
  }
}
