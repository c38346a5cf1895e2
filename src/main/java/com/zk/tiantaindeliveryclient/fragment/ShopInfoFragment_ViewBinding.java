/*
 * Binds the ShopInfoFragment view fields to the views with matching ids in the inflated layout,
 * and unbind sets them back to null. The constructor fills all of them in one pass and keeps the
 * fragment as target until unbind, which may run only once.
 */
package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a second unbind sees that and throws IllegalStateException.
   */
  private ShopInfoFragment target;

  public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
    this.target = target;

    // The constructor throws IllegalStateException naming the quoted field if any id is missing
    // from source or is bound to a view of another class.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.tvManagementType = Utils.findRequiredViewAsType(source, R.id.tv_management_type, "field 'tvManagementType'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    // The tv_address, tv_visit_code and tv_location views are cast to EditText, so the layout must
    // declare them as editable text fields.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvVisitCode = Utils.findRequiredViewAsType(source, R.id.tv_visit_code, "field 'tvVisitCode'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // sv_content must be a ScrollView, and ShopInfoFragment also passes this id to StatusView as
    // the area its loading, content and error views switch.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the fragment's references to its views, and they stay null
    // until a new binding is made.
    target.tvShopName = null;
    target.tvReceiptName = null;
    target.tvBusinessHours = null;
    target.tvContactNumber = null;
    target.tvManagementType = null;
    target.tvSelectAddress = null;
    target.tvAddress = null;
    target.tvVisitCode = null;
    target.ivAdd = null;
    target.llContent = null;
    target.tvDelete = null;
    target.svContent = null;
    target.tvWarehouse = null;
    target.tvLocation = null;
  }
}
