/*
 * Finds each bound view of RequestRefundActivity by its id under a root view and stores it in the
 * matching field of the activity. unbind() later sets those same fields to null.
 * findRequiredViewAsType is given a field description that it uses in its error when a view is
 * missing or has the wrong type.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.weight.MyRecyclerView;

public class RequestRefundActivity_ViewBinding implements Unbinder {
  private RequestRefundActivity target;

  /**
   * Searches the window's decor view, so it only finds the views once the activity's layout has
   * been set.
   */
  public RequestRefundActivity_ViewBinding(RequestRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestRefundActivity_ViewBinding(RequestRefundActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvSubmitApply = Utils.findRequiredViewAsType(source, R.id.tv_submit_apply, "field 'tvSubmitApply'", TextView.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbSection = Utils.findRequiredViewAsType(source, R.id.cb_section, "field 'cbSection'", CheckBox.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", MyRecyclerView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequestRefundActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From this point on, activity code that runs later, such as the upload callback, sees these
    // fields as null and must check before using them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
    target.ivAdd = null;
    target.tvSubmitApply = null;
    target.etMemo = null;
    target.cbAll = null;
    target.cbSection = null;
    target.llAll = null;
    target.llSection = null;
    target.myRecycler = null;
    target.llGoods = null;
  }
}
