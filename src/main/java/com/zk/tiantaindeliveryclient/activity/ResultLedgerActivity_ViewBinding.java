/*
 * Finds each bound view of ResultLedgerActivity by its id under a root view and assigns it to the
 * matching field. unbind() later clears those fields and refuses a second call. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set when it
 * runs.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class ResultLedgerActivity_ViewBinding implements Unbinder {
  private ResultLedgerActivity target;

  public ResultLedgerActivity_ViewBinding(ResultLedgerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultLedgerActivity_ViewBinding(ResultLedgerActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvLedger = Utils.findRequiredViewAsType(source, R.id.rv_ledger, "field 'rvLedger'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResultLedgerActivity target = this.target;
    // target is nulled first, so any later call to unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's views are null, and any reply callback that still touches them
    // would dereference null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.rvLedger = null;
    target.flContent = null;
  }
}
