/*
 * Fills the activity's five view fields by looking up ids in a source view and clears them again
 * on unbind, which may run only once.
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

public class MesageIndexActivity_ViewBinding implements Unbinder {
  private MesageIndexActivity target;

  public MesageIndexActivity_ViewBinding(MesageIndexActivity target) {
    // Without an explicit source, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MesageIndexActivity_ViewBinding(MesageIndexActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when a view is missing or of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MesageIndexActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvMessage = null;
    target.srlMessage = null;
  }
}
