/*
 * Binds the five views that FullSubFullGiveActivity marks with @BindView and clears them again in
 * unbind. Each lookup must find a view of the stated type under its id. unbind may run only once,
 * and a second call throws.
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

public class FullSubFullGiveActivity_ViewBinding implements Unbinder {
  private FullSubFullGiveActivity target;

  public FullSubFullGiveActivity_ViewBinding(FullSubFullGiveActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FullSubFullGiveActivity_ViewBinding(FullSubFullGiveActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name goes into the error
    // raised when the view is missing.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvFullSub = Utils.findRequiredViewAsType(source, R.id.rv_full_sub, "field 'rvFullSub'", RecyclerView.class);
    target.srlFullSub = Utils.findRequiredViewAsType(source, R.id.srl_full_sub, "field 'srlFullSub'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullSubFullGiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvFullSub = null;
    target.srlFullSub = null;
  }
}
