/*
 * Connects fourteen view fields of SearchActivity to views in its layout and disconnects them
 * again. Construction runs every lookup at once, in declaration order. A missing or mistyped view
 * therefore aborts construction partway, leaving the earlier fields assigned and the later ones
 * not. unbind drops the stored activity and then nulls the same fourteen fields. After that, any
 * code touching those fields meets null.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zk.tiantaindeliveryclient.R;

/**
 * Binds SearchActivity's view fields by id: the search bar, history and hot-word tags, the
 * result list and the cart badge.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is the state the guard in
   * unbind tests.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Both idFlowlayout and idHotSearch must be TagFlowLayout views, a class from the flow-layout
    // library rather than the platform.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.idHotSearch = Utils.findRequiredViewAsType(source, R.id.id_hot_search, "field 'idHotSearch'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were assigned, so a field added above needs a
    // matching null here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.idFlowlayout = null;
    target.tvSearch = null;
    target.ivCard = null;
    target.tvCardNum = null;
    target.rlCard = null;
    target.rvGoods = null;
    target.etContent = null;
    target.ivSearch = null;
    target.tvTitleMenu = null;
    target.tvHot = null;
    target.idHotSearch = null;
  }
}
