package com.zk.tiantaindeliveryclient.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

/**
 * Binds the cart tab's view fields by id and clears them again on unbind.
 */
public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", MyRecyclerView.class);
    target.cbAllCard = Utils.findRequiredViewAsType(source, R.id.cb_card, "field 'cbAllCard'", CheckBox.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    // Calling unbind a second time throws, so the owner must call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.tvSubmit = null;
    target.rvCard = null;
    target.cbAllCard = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.llCard = null;
    target.rvRecommend = null;
  }
}
