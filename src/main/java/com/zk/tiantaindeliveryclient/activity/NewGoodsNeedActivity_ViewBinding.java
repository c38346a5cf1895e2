/*
 * Connects NewGoodsNeedActivity's view fields to the views of its layout, and later disconnects
 * them. Each field is found by resource id under a root view and cast to its declared type. unbind
 * then nulls every field and forgets the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class NewGoodsNeedActivity_ViewBinding implements Unbinder {
  private NewGoodsNeedActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public NewGoodsNeedActivity_ViewBinding(NewGoodsNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewGoodsNeedActivity_ViewBinding(NewGoodsNeedActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.etMouthNeed = Utils.findRequiredViewAsType(source, R.id.et_mouth_need, "field 'etMouthNeed'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGoodsNeedActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.etGoodsName = null;
    target.tvCategory = null;
    target.etMouthNeed = null;
    target.ivAdd = null;
    target.tvSubmit = null;
  }
}
