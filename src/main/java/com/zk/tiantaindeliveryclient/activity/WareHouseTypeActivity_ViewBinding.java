/*
 * Looks up the three views of WareHouseTypeActivity by id, stores them in its fields, and sets
 * them back to null on unbind.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class WareHouseTypeActivity_ViewBinding implements Unbinder {
  private WareHouseTypeActivity target;

  @UiThread
  public WareHouseTypeActivity_ViewBinding(WareHouseTypeActivity target) {
    // Searches the window's decor view, so it only works after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareHouseTypeActivity_ViewBinding(WareHouseTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvManagementType = Utils.findRequiredViewAsType(source, R.id.rv_management_type, "field 'rvManagementType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareHouseTypeActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvManagementType = null;
  }
}
