/*
 * Links OrderDetailsActivity's view fields to the views of its layout, then clears them when
 * unbound. The constructor looks up each id under a root view, casts it to the field's type and
 * assigns it. unbind nulls the same set of fields and drops its reference to the activity. A field
 * assigned in the constructor but left out of unbind would keep its view after unbinding.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind is detected this way.
   */
  private OrderDetailsActivity target;

  /**
   * Binds against the window's decor view, which holds the layout only once the activity has a
   * content view. The other constructor accepts any root.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view's class does not match. One
   * missing view therefore stops the whole binding, and the fields assigned before it stay set.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.tvSubmitLeft = Utils.findRequiredViewAsType(source, R.id.tv_submit_left, "field 'tvSubmitLeft'", TextView.class);
    target.tvSubmitRight = Utils.findRequiredViewAsType(source, R.id.tv_submit_right, "field 'tvSubmitRight'", TextView.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivConfirmOrder = Utils.findRequiredViewAsType(source, R.id.iv_confirm_order, "field 'ivConfirmOrder'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscountContent = Utils.findRequiredViewAsType(source, R.id.tv_discount_content, "field 'tvDiscountContent'", TextView.class);
    target.tvOrderdisMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderdis_money, "field 'tvOrderdisMoney'", TextView.class);
    // Here and for rlFullGive the field is a RelativeLayout, so the layout element for that id
    // must be one, or a subclass of one.
    target.rlFullSub = Utils.findRequiredViewAsType(source, R.id.rl_full_sub, "field 'rlFullSub'", RelativeLayout.class);
    target.tvDiscountGive = Utils.findRequiredViewAsType(source, R.id.tv_discount_give, "field 'tvDiscountGive'", TextView.class);
    target.rlFullGive = Utils.findRequiredViewAsType(source, R.id.rl_full_give, "field 'rlFullGive'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // The order list is cast to the app's own MyRecyclerView class, not the plain RecyclerView, so
    // the layout must declare that type for this id.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", MyRecyclerView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvIsPrint = Utils.findRequiredViewAsType(source, R.id.tv_is_print, "field 'tvIsPrint'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    // Several rows are bound as LinearLayout containers alongside the text views inside them, such
    // as llPayTime with tvPayTime.
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'llFinishTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPostLine = Utils.findRequiredViewAsType(source, R.id.tv_post_line, "field 'tvPostLine'", TextView.class);
    target.llPostName = Utils.findRequiredViewAsType(source, R.id.ll_post_name, "field 'llPostName'", LinearLayout.class);
    target.llPostLine = Utils.findRequiredViewAsType(source, R.id.ll_post_line, "field 'llPostLine'", LinearLayout.class);
    target.tvPostMoney = Utils.findRequiredViewAsType(source, R.id.tv_post_money, "field 'tvPostMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
  }

  /**
   * Clears every field assigned in the constructor, so the activity no longer refers to these
   * views afterwards. Any code in the activity that runs later sees nulls.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Fails on a repeated call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were assigned.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.tvSubmitLeft = null;
    target.tvSubmitRight = null;
    target.tvStatusInfo = null;
    target.tvStatus = null;
    target.ivConfirmOrder = null;
    target.ivRightArrow = null;
    target.tvDiscountMoney = null;
    target.tvDiscountTitle = null;
    target.tvDiscountContent = null;
    target.tvOrderdisMoney = null;
    target.rlFullSub = null;
    target.tvDiscountGive = null;
    target.rlFullGive = null;
    target.tvMoney = null;
    target.tvGoodsNum = null;
    target.rvOrder = null;
    target.tvReceiveName = null;
    target.tvMobile = null;
    target.tvReceiveAddress = null;
    target.tvShopName = null;
    target.tvPostName = null;
    target.tvOrderNo = null;
    target.tvSubmitTime = null;
    target.tvPayStyle = null;
    target.tvOverTime = null;
    target.tvIsPrint = null;
    target.tvMemo = null;
    target.llPayTime = null;
    target.llFinishTime = null;
    target.tvPayTime = null;
    target.tvPostLine = null;
    target.llPostName = null;
    target.llPostLine = null;
    target.tvPostMoney = null;
    target.tvPayType = null;
    // llPayType is the last field both assigned and cleared. Any field assigned in the constructor
    // and not cleared here would keep its view after unbind.
    target.llPayType = null;
  }
}
