/*
 * Binds MainActivity's annotated view fields: a constructor looks up each view by id in a root
 * view, checks its type and assigns it to the matching package-private field. unbind clears those
 * fields and the stored target. The single-argument constructor uses the window's decor view as
 * the root.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zk.tiantaindeliveryclient.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the layout only after the content view has been set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llAllMenu = Utils.findRequiredViewAsType(source, R.id.ll_all_menu, "field 'llAllMenu'", LinearLayout.class);
    target.llCommonList = Utils.findRequiredViewAsType(source, R.id.ll_common_list, "field 'llCommonList'", LinearLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivCardSelect = Utils.findRequiredViewAsType(source, R.id.iv_card_select, "field 'ivCardSelect'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.llHome = null;
    target.llAllMenu = null;
    target.llCommonList = null;
    target.rlCard = null;
    target.llMine = null;
    target.llMain = null;
    target.ivCardSelect = null;
    target.tvCardNum = null;
  }
}
