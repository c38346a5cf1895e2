/*
 * Connects MakeUpActivity's four annotated view fields to views under a given root, or under the
 * window's decor view when only the activity is passed. Each lookup throws if the id is missing or
 * the view has a different type.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class MakeUpActivity_ViewBinding implements Unbinder {
  private MakeUpActivity target;

  public MakeUpActivity_ViewBinding(MakeUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeUpActivity_ViewBinding(MakeUpActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MakeUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw IllegalStateException.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.rvGoods = null;
  }
}
