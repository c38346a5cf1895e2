/*
 * Looks up LedgerActivity's five view fields by id, the back icon, title, month list, date text
 * and confirm text, and sets them back to null on unbind. The one-argument constructor searches
 * the whole window from its decor view, while the other searches a given root. Each lookup throws
 * if the id is absent or the view is of another class.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class LedgerActivity_ViewBinding implements Unbinder {
  private LedgerActivity target;

  public LedgerActivity_ViewBinding(LedgerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LedgerActivity_ViewBinding(LedgerActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    LedgerActivity target = this.target;
    // A second call finds target already null and throws rather than touching the activity again,
    // because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvMonth = null;
    target.tvSelectDate = null;
    target.tvConfirm = null;
  }
}
