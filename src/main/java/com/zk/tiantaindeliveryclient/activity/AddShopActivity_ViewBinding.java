/*
 * Connects the sixteen views of the add-shop form to fields of AddShopActivity and releases them
 * again. The one-argument constructor only picks the search root and passes it to the two-argument
 * one, which does every lookup. unbind reverses those assignments. Field names, ids and the
 * classes given here must match both the activity and the layout, since each lookup checks the
 * view's class.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

/**
 * Binds the fields of the add-shop form. All of them are required, so a missing id or a wrong
 * view type fails at bind time.
 */
public class AddShopActivity_ViewBinding implements Unbinder {
  private AddShopActivity target;

  public AddShopActivity_ViewBinding(AddShopActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search under. The target is kept only so that unbind can reach the
   * same fields later.
   */
  public AddShopActivity_ViewBinding(AddShopActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    // The four text inputs are requested as EditText and the other text views as TextView, so
    // changing an input's widget class in the layout means changing the class here too.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etReceiptName = Utils.findRequiredViewAsType(source, R.id.et_receipt_name, "field 'etReceiptName'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.tvManagementType = Utils.findRequiredViewAsType(source, R.id.tv_management_type, "field 'tvManagementType'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvWarehouseType = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_type, "field 'tvWarehouseType'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    // rlAdd and ivAdd are separate lookups, so the layout must contain both ids even where one
    // sits inside the other.
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShopActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. A field added to the
    // constructor needs a matching line here, or it keeps its view referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.etShopName = null;
    target.etReceiptName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etContactNumber = null;
    target.tvManagementType = null;
    target.tvSelectAddress = null;
    target.etAddress = null;
    target.tvWarehouseType = null;
    target.tvLocationAddress = null;
    target.rlAdd = null;
    target.ivAdd = null;
    target.tvSubmit = null;
  }
}
