/*
 * Binds twelve views from a layout into the fields of a MainFragment and later releases them. The
 * constructor looks up each view by id in the given root view and assigns it, cast to the field's
 * type. unbind nulls those same fields and may run only once per binding.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;
import com.stx.xhb.xbanner.XBanner;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. So source must be the inflated layout that contains all twelve ids.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", GridView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.scvMain = Utils.findRequiredViewAsType(source, R.id.scv_main, "field 'scvMain'", ScrollView.class);
    target.rvMidTitle = Utils.findRequiredViewAsType(source, R.id.rv_mid_title, "field 'rvMidTitle'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", MyRecyclerView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", NiceImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.srfIndex = Utils.findRequiredViewAsType(source, R.id.srf_index, "field 'srfIndex'", SmartRefreshLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.vfNoticeScroll = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'vfNoticeScroll'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views.
    target.ivSearch = null;
    target.toolbar = null;
    target.gvMenu = null;
    target.xbanner = null;
    target.scvMain = null;
    target.rvMidTitle = null;
    target.rvGoods = null;
    target.ivCoupon = null;
    target.llSearch = null;
    target.srfIndex = null;
    target.ivMessage = null;
    target.vfNoticeScroll = null;
  }
}
