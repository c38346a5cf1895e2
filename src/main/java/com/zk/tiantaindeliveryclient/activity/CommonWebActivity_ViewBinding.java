/*
 * Fills CommonWebActivity's back icon, two title texts and WebView by id from a root view. unbind
 * resets those fields to null so the activity no longer holds the views. Each lookup throws if the
 * id is absent or the view has another type.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // Guards against a double unbind, because target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.wbContent = null;
  }
}
