/*
 * Binds the four title-bar and WebView fields of CommonUrlActivity: the constructor finds each
 * view by id under a root view and assigns it, and unbind clears them. Lookups use
 * findRequiredViewAsType, which throws if an id is missing or the view has the wrong type.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class CommonUrlActivity_ViewBinding implements Unbinder {
  private CommonUrlActivity target;

  public CommonUrlActivity_ViewBinding(CommonUrlActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonUrlActivity_ViewBinding(CommonUrlActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonUrlActivity target = this.target;
    // Since target is nulled next, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.wbContent = null;
  }
}
