/*
 * Twenty-three views of the goods detail screen are looked up by id in the constructor and nulled
 * in unbind in the same order. They include a Banner, a WebView, two MyRecyclerView lists and a
 * CountDownTimeTextView. The two-argument constructor keeps target so unbind can reach the fields
 * later. A field added to the activity needs both a lookup here and a null below.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.CountDownTimeTextView;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

/**
 * Fills the view fields of GoodsDetailsActivity from the layout and clears them again on unbind.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root, so the same lookups can run against a view other than the decor view.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class; the quoted field name only labels that error message.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvGoodsActivity = Utils.findRequiredViewAsType(source, R.id.tv_goods_activity, "field 'tvGoodsActivity'", TextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    // tv_timer must hold the project's CountDownTimeTextView or a subclass of it; a plain TextView
    // there fails the typed lookup.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", CountDownTimeTextView.class);
    target.llLimitedTime = Utils.findRequiredViewAsType(source, R.id.ll_limited_time, "field 'llLimitedTime'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.llAllActivity = Utils.findRequiredViewAsType(source, R.id.ll_all_activity, "field 'llAllActivity'", LinearLayout.class);
    // rvSku and myDetails are requested as MyRecyclerView, while rvGiveImg is a plain
    // RecyclerView. Each id must hold the requested class or a subclass of it.
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'rvSku'", MyRecyclerView.class);
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.myDetails = Utils.findRequiredViewAsType(source, R.id.my_details, "field 'myDetails'", MyRecyclerView.class);
    target.wbDetails = Utils.findRequiredViewAsType(source, R.id.wb_details, "field 'wbDetails'", WebView.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    target.rvGiveImg = Utils.findRequiredViewAsType(source, R.id.rv_give_img, "field 'rvGiveImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views. Any field left out here would keep its
    // view referenced after unbind.
    target.xbanner = null;
    target.tvTitle = null;
    target.tvDetails = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvMoney = null;
    target.tvCommon = null;
    target.llCommon = null;
    target.ivAdd = null;
    target.tvGoodsActivity = null;
    target.tvActivityContent = null;
    target.llActivity = null;
    target.tvTimer = null;
    target.llLimitedTime = null;
    target.tvTimeTitle = null;
    target.llAllActivity = null;
    target.rvSku = null;
    target.llPost = null;
    target.tvPostTime = null;
    target.myDetails = null;
    target.wbDetails = null;
    target.tvAddCard = null;
    target.rvGiveImg = null;
  }
}
