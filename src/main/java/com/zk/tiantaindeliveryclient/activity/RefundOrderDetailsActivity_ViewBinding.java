/*
 * Binds RefundOrderDetailsActivity's eighteen annotated views by id from a source view and clears
 * them on unbind. The constructor does every lookup, so the layout must contain all these ids with
 * matching view types. unbind may run once, and it drops the activity reference before nulling
 * each field.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

public class RefundOrderDetailsActivity_ViewBinding implements Unbinder {
  private RefundOrderDetailsActivity target;

  public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call passes the id, a field description used in ButterKnife's error message, and the
   * expected class. It throws if the view is missing or not of that class.
   */
  public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.ivConfirmOrder = Utils.findRequiredViewAsType(source, R.id.iv_confirm_order, "field 'ivConfirmOrder'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // rvOrder is looked up as MyRecyclerView, so the view with this id in the layout must be of
    // that class or a subclass.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", MyRecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundOrderDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer holds the
    // activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.ivConfirmOrder = null;
    target.tvStatus = null;
    target.rvOrder = null;
    target.tvMoney = null;
    target.tvGoodsNum = null;
    target.tvOrderNo = null;
    target.tvSubmitTime = null;
    target.tvStyle = null;
    target.tvRefundMoney = null;
    target.tvMemo = null;
    target.tvReceiveName = null;
    target.tvMobile = null;
    target.tvReceiveAddress = null;
    target.tvShopName = null;
    target.tvPostName = null;
  }
}
