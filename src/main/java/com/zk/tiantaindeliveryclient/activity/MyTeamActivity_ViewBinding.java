/*
 * Binds MyTeamActivity's five view fields to the views with matching ids under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so the content view must already be set. Each lookup uses
 * findRequiredViewAsType, which fails with the quoted field name in its message if the view is
 * missing or of another type.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.tiantaindeliveryclient.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
    private MyTeamActivity target;

    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
        target.rvMyTeam = Utils.findRequiredViewAsType(source, R.id.rv_my_team, "field 'rvMyTeam'", RecyclerView.class);
        target.srlMyTeam = Utils.findRequiredViewAsType(source, R.id.srl_my_team, "field 'srlMyTeam'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyTeamActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleMenu = null;
        target.rvMyTeam = null;
        target.srlMyTeam = null;
    }
}
