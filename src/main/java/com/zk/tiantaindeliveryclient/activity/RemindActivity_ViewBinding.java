/*
 * Fills RemindActivity's view fields by looking up each id under a root view, and sets them back
 * to null on unbind.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

/**
 * Keeps the activity only until unbind, so a second unbind is rejected.
 */
public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  public RemindActivity_ViewBinding(RemindActivity target) {
    // With no root given, the lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails at once, and the given field name appears in the
    // message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.tvHasArrived = Utils.findRequiredViewAsType(source, R.id.tv_has_arrived, "field 'tvHasArrived'", TextView.class);
    // Both indicator fields are looked up as plain View, with no type check.
    target.ivHasArrived = Utils.findRequiredView(source, R.id.iv_has_arrived, "field 'ivHasArrived'");
    target.rlHasArrived = Utils.findRequiredViewAsType(source, R.id.rl_has_arrived, "field 'rlHasArrived'", RelativeLayout.class);
    target.tvNotArrived = Utils.findRequiredViewAsType(source, R.id.tv_not_arrived, "field 'tvNotArrived'", TextView.class);
    target.ivNotArrived = Utils.findRequiredView(source, R.id.iv_not_arrived, "field 'ivNotArrived'");
    target.rlNotArrived = Utils.findRequiredViewAsType(source, R.id.rl_not_arrived, "field 'rlNotArrived'", RelativeLayout.class);
    target.rvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'rvRemind'", RecyclerView.class);
    target.srlRemind = Utils.findRequiredViewAsType(source, R.id.srl_remind, "field 'srlRemind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RemindActivity target = this.target;
    // The target is cleared first, so a repeated call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.tvHasArrived = null;
    target.ivHasArrived = null;
    target.rlHasArrived = null;
    target.tvNotArrived = null;
    target.ivNotArrived = null;
    target.rlNotArrived = null;
    target.rvRemind = null;
    target.srlRemind = null;
  }
}
