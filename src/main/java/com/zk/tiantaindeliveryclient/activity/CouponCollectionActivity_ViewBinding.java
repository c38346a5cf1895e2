/*
 * Binds CouponCollectionActivity's view fields for ButterKnife. The constructor looks up each of
 * the eight ids in the source view and assigns the result to the activity's matching field. A
 * missing view or a view of the wrong type makes the lookup throw. unbind nulls those same fields
 * and can run once only.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

public class CouponCollectionActivity_ViewBinding implements Unbinder {
  private CouponCollectionActivity target;

  public CouponCollectionActivity_ViewBinding(CouponCollectionActivity target) {
    // With no source view given, the window's decor view is searched, so the lookup covers the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public CouponCollectionActivity_ViewBinding(CouponCollectionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.srlCoupon = Utils.findRequiredViewAsType(source, R.id.srl_coupon, "field 'srlCoupon'", SmartRefreshLayout.class);
    target.tvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponCollectionActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llHead = null;
    target.rvCoupon = null;
    target.srlCoupon = null;
    target.tvMyCoupon = null;
    target.tvTitleMenu = null;
    target.ivCoupon = null;
  }
}
