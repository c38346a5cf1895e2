/*
 * Binds eight views of the category tab from a root view, storing each in the fragment's field,
 * and nulls them all on unbind. There is no constructor that falls back to a window's decor view,
 * so the caller must pass the fragment's inflated root as the source.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

/**
 * Binds the category tab's view fields by id and clears them again on unbind.
 */
public class AllMenuFragment_ViewBinding implements Unbinder {
  private AllMenuFragment target;

  public AllMenuFragment_ViewBinding(AllMenuFragment target, View source) {
    this.target = target;

    // The lookups run in order, so the first missing id or mismatched class throws and leaves the
    // later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvMenuTitle = Utils.findRequiredViewAsType(source, R.id.rv_menu_title, "field 'rvMenuTitle'", RecyclerView.class);
    target.rvSubTitle = Utils.findRequiredViewAsType(source, R.id.rv_sub_title, "field 'rvSubTitle'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.srlRv = Utils.findRequiredViewAsType(source, R.id.srl_rv, "field 'srlRv'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AllMenuFragment target = this.target;
    // The first unbind set target to null, so a second one throws here before touching the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.rvMenuTitle = null;
    target.rvSubTitle = null;
    target.rvGoods = null;
    target.srlRv = null;
    target.flContent = null;
  }
}
