/*
 * Looks up the pay-mode screen's twelve views by id, under the window's decor view or a given
 * root, and stores them in the activity's fields; unbind nulls the same twelve fields again. Each
 * lookup throws if its id is absent or the view has another class, so the layout must hold every
 * id listed here.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

/**
 * Binds the pay-mode screen: title bar, the WeChat and wallet rows with their check boxes, and
 * the amounts.
 */
public class SelectPayModeActivity_ViewBinding implements Unbinder {
  private SelectPayModeActivity target;

  public SelectPayModeActivity_ViewBinding(SelectPayModeActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayModeActivity_ViewBinding(SelectPayModeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    // The WeChat and wallet rows each bind the same three kinds of view, in the same order: icon,
    // check box and row layout.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.cbWallet = Utils.findRequiredViewAsType(source, R.id.cb_wallet, "field 'cbWallet'", CheckBox.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // The lookups run in order, so the first missing id throws and leaves the fields after it
    // unset.
    target.tvIvWallet = Utils.findRequiredViewAsType(source, R.id.tv_iv_wallet, "field 'tvIvWallet'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPayModeActivity target = this.target;
    // A second unbind throws; the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other too.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.ivWx = null;
    target.cbWx = null;
    target.rlWx = null;
    target.ivWallet = null;
    target.cbWallet = null;
    target.rlWallet = null;
    target.tvPayMoney = null;
    target.tvIvWallet = null;
    target.tvMoney = null;
  }
}
