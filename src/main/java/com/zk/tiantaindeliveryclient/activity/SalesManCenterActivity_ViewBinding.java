/*
 * Connects each annotated field of SalesManCenterActivity to its view, and later releases them.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * searches any root it is given. Each lookup must find a view of the stated type, or binding
 * fails. unbind clears the stored target first and then nulls every field, so it works only once
 * per binding object.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SalesManCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared by unbind, which treats null as a
   * sign that it has already run.
   */
  private SalesManCenterActivity target;

  public SalesManCenterActivity_ViewBinding(SalesManCenterActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout is
    // reachable from it; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SalesManCenterActivity_ViewBinding(SalesManCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error to show which binding failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvYearGrades = Utils.findRequiredViewAsType(source, R.id.tv_year_grades, "field 'tvYearGrades'", TextView.class);
    target.tvMouthGrades = Utils.findRequiredViewAsType(source, R.id.tv_mouth_grades, "field 'tvMouthGrades'", TextView.class);
    target.tvWeekGrades = Utils.findRequiredViewAsType(source, R.id.tv_week_grades, "field 'tvWeekGrades'", TextView.class);
    target.tvHistoryShopnum = Utils.findRequiredViewAsType(source, R.id.tv_history_shopnum, "field 'tvHistoryShopnum'", TextView.class);
    target.tvYearShopnum = Utils.findRequiredViewAsType(source, R.id.tv_year_shopnum, "field 'tvYearShopnum'", TextView.class);
    target.tvMouthShopnum = Utils.findRequiredViewAsType(source, R.id.tv_mouth_shopnum, "field 'tvMouthShopnum'", TextView.class);
    target.ivTeam = Utils.findRequiredViewAsType(source, R.id.iv_team, "field 'ivTeam'", ImageView.class);
    target.ivShopList = Utils.findRequiredViewAsType(source, R.id.iv_shop_list, "field 'ivShopList'", ImageView.class);
    target.ivErweimaShop = Utils.findRequiredViewAsType(source, R.id.iv_erweima_shop, "field 'ivErweimaShop'", ImageView.class);
    target.ivOrderList = Utils.findRequiredViewAsType(source, R.id.iv_order_list, "field 'ivOrderList'", ImageView.class);
    target.ivSaleCoupon = Utils.findRequiredViewAsType(source, R.id.iv_sale_coupon, "field 'ivSaleCoupon'", ImageView.class);
    target.ivYejiTongji = Utils.findRequiredViewAsType(source, R.id.iv_yeji_tongji, "field 'ivYejiTongji'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tvMoblie'", TextView.class);
    // The six row layouts bound here are the views the activity registers as click targets in
    // initData; their ids must match the case labels in its onClick.
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llShopList = Utils.findRequiredViewAsType(source, R.id.ll_shop_list, "field 'llShopList'", LinearLayout.class);
    target.llErweima = Utils.findRequiredViewAsType(source, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
    target.llOrderList = Utils.findRequiredViewAsType(source, R.id.ll_order_list, "field 'llOrderList'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llGrades = Utils.findRequiredViewAsType(source, R.id.ll_grades, "field 'llGrades'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SalesManCenterActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing the activity's
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling each view field stops the activity from keeping its views reachable after unbinding;
    // code that reads these fields afterwards gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.civHead = null;
    target.tvUsername = null;
    target.tvYearGrades = null;
    target.tvMouthGrades = null;
    target.tvWeekGrades = null;
    target.tvHistoryShopnum = null;
    target.tvYearShopnum = null;
    target.tvMouthShopnum = null;
    target.ivTeam = null;
    target.ivShopList = null;
    target.ivErweimaShop = null;
    target.ivOrderList = null;
    target.ivSaleCoupon = null;
    target.ivYejiTongji = null;
    target.tvType = null;
    target.tvMoblie = null;
    target.llTeam = null;
    target.llShopList = null;
    target.llErweima = null;
    target.llOrderList = null;
    target.llCoupon = null;
    target.llGrades = null;
  }
}
