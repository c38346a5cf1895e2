/*
 * Copies views from the activity's window, or from a given root view, into the activity's fields,
 * and nulls those same fields on unbind. The one-argument constructor looks under the decor view,
 * so the content view must already be set. Each lookup throws if its id is absent or the view has
 * another class.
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

/**
 * Fills the view fields of CreditActivity (title bar and the refreshable credit list) and clears
 * them again on unbind.
 */
public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  public CreditActivity_ViewBinding(CreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditActivity_ViewBinding(CreditActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvCredit = Utils.findRequiredViewAsType(source, R.id.rv_credit, "field 'rvCredit'", RecyclerView.class);
    target.srlCredit = Utils.findRequiredViewAsType(source, R.id.srl_credit, "field 'srlCredit'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CreditActivity target = this.target;
    // this.target is nulled before the fields are, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvCredit = null;
    target.srlCredit = null;
  }
}
