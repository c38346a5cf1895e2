/*
 * Binds the six view fields of TimeLimitSaleActivity with ButterKnife and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. Each
 * findRequiredViewAsType finds a view by id and casts it to the field type, naming the field in
 * the failure message. unbind nulls the fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zk.tiantaindeliveryclient.R;

public class TimeLimitSaleActivity_ViewBinding implements Unbinder {
  private TimeLimitSaleActivity target;

  public TimeLimitSaleActivity_ViewBinding(TimeLimitSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeLimitSaleActivity_ViewBinding(TimeLimitSaleActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.rvTimeLimit = Utils.findRequiredViewAsType(source, R.id.rv_time_limit, "field 'rvTimeLimit'", RecyclerView.class);
    target.srlTimeLimit = Utils.findRequiredViewAsType(source, R.id.srl_time_limit, "field 'srlTimeLimit'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TimeLimitSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.xbanner = null;
    target.rvTimeLimit = null;
    target.srlTimeLimit = null;
  }
}
