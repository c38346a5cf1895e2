/*
 * Looks up each view of the MineFragment layout by resource id inside the given root view and
 * stores it in the matching fragment field, then clears those fields again on unbind. The
 * constructor does every lookup in one pass, so each listed id must exist in the layout with a
 * compatible view type. The fragment is kept as the target between the two calls, and unbind may
 * run only once.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose view fields the constructor fills; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private MineFragment target;

  /**
   * source is the root of the fragment's inflated layout, and every lookup below searches inside
   * it.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view found is not of the given class, with the quoted field name in the message. A single
    // missing or retyped view in the layout therefore fails the whole binding.
    target.ivMineTop = Utils.findRequiredViewAsType(source, R.id.iv_mine_top, "field 'ivMineTop'", ImageView.class);
    target.tvChangeShop = Utils.findRequiredViewAsType(source, R.id.tv_change_shop, "field 'tvChangeShop'", TextView.class);
    // The shop image is cast to CircleImageView, so iv_shop_img must be declared with that view
    // type in the layout, not as a plain ImageView.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.llNoPay = Utils.findRequiredViewAsType(source, R.id.ll_no_pay, "field 'llNoPay'", LinearLayout.class);
    target.llNoAccept = Utils.findRequiredViewAsType(source, R.id.ll_no_accept, "field 'llNoAccept'", LinearLayout.class);
    target.llNoDelivery = Utils.findRequiredViewAsType(source, R.id.ll_no_delivery, "field 'llNoDelivery'", LinearLayout.class);
    target.llOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    target.llAfterSale = Utils.findRequiredViewAsType(source, R.id.ll_after_sale, "field 'llAfterSale'", LinearLayout.class);
    target.llNewNeed = Utils.findRequiredViewAsType(source, R.id.ll_new_need, "field 'llNewNeed'", LinearLayout.class);
    target.llMyDiscoun = Utils.findRequiredViewAsType(source, R.id.ll_my_discoun, "field 'llMyDiscoun'", LinearLayout.class);
    target.llLedger = Utils.findRequiredViewAsType(source, R.id.ll_ledger, "field 'llLedger'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivKey = Utils.findRequiredViewAsType(source, R.id.iv_key, "field 'ivKey'", ImageView.class);
    target.tvNopayNum = Utils.findRequiredViewAsType(source, R.id.tv_nopay_num, "field 'tvNopayNum'", TextView.class);
    target.tvNoacceptNum = Utils.findRequiredViewAsType(source, R.id.tv_noaccept_num, "field 'tvNoacceptNum'", TextView.class);
    target.tvNodeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_nodelivery_num, "field 'tvNodeliveryNum'", TextView.class);
    target.tvAftersaleNum = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_num, "field 'tvAftersaleNum'", TextView.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.llBusinessManagement = Utils.findRequiredViewAsType(source, R.id.ll_business_management, "field 'llBusinessManagement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the view fields are
    // reset.
    MineFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the fragment no longer holds these views once unbound.
    // Any later read of these fields sees null.
    target.ivMineTop = null;
    target.tvChangeShop = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.llNoPay = null;
    target.llNoAccept = null;
    target.llNoDelivery = null;
    target.llOver = null;
    target.llAfterSale = null;
    target.llNewNeed = null;
    target.llMyDiscoun = null;
    target.llLedger = null;
    target.llFeedback = null;
    target.llCustomer = null;
    target.llAboutUs = null;
    target.llSetting = null;
    target.tvAll = null;
    target.tvNum = null;
    target.ivKey = null;
    target.tvNopayNum = null;
    target.tvNoacceptNum = null;
    target.tvNodeliveryNum = null;
    target.tvAftersaleNum = null;
    target.llCredit = null;
    target.llHelp = null;
    target.llBusinessManagement = null;
  }
}
