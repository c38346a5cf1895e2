/*
 * Binds the fragment's five view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and type-checked by ButterKnife, failing
 * with the quoted field name in its message when a view is missing or has another type.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

public class CommonListFragment_ViewBinding implements Unbinder {
  private CommonListFragment target;

  public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlCommon = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'srlCommon'", SmartRefreshLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonListFragment target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.toolbar = null;
    target.rvCommon = null;
    target.srlCommon = null;
    target.llSearch = null;
  }
}
