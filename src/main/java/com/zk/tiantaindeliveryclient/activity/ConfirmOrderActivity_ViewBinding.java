/*
 * Connects ConfirmOrderActivity's twenty-two view fields to the views in its layout. The
 * constructor looks up each id under a root view and writes the typed result straight into the
 * activity's fields. unbind later writes null into every one of those fields and detaches the
 * binder from the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. Null marks the binder as already cleared.
   */
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Defaults the root to the window's decor view, which only contains the order layout after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing from the root's tree or the view
   * is not of the requested class. A layout change that drops or retypes any of these ids
   * therefore fails at binding rather than later.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    // The list is looked up as the custom MyRecyclerView class, so the layout must declare that
    // class for this id, not a plain RecyclerView.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", MyRecyclerView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvOrderdisMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderdis_money, "field 'tvOrderdisMoney'", TextView.class);
    target.rlFullSub = Utils.findRequiredViewAsType(source, R.id.rl_full_sub, "field 'rlFullSub'", RelativeLayout.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvDiscountGive = Utils.findRequiredViewAsType(source, R.id.tv_discount_give, "field 'tvDiscountGive'", TextView.class);
    target.rlFullGive = Utils.findRequiredViewAsType(source, R.id.rl_full_give, "field 'rlFullGive'", RelativeLayout.class);
    // The print checkbox and memo field are bound here; the activity reads them when building the
    // submit request.
    target.cbIsPrint = Utils.findRequiredViewAsType(source, R.id.cb_is_print, "field 'cbIsPrint'", CheckBox.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tvFinalMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind twice throws here, because the previous call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views. Any use of these fields
    // after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.tvShopname = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvSupplierName = null;
    target.tvPostTime = null;
    target.rvOrder = null;
    target.tvDiscountTitle = null;
    target.tvOrderdisMoney = null;
    target.rlFullSub = null;
    target.ivRightArrow = null;
    target.tvDiscountMoney = null;
    target.rlCoupon = null;
    target.tvDiscountGive = null;
    target.rlFullGive = null;
    target.cbIsPrint = null;
    target.etMemo = null;
    target.tvFinalMoney = null;
    target.tvSubmit = null;
    target.tvShipping = null;
  }
}
