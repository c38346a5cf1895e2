/*
 * Butter Knife view binding for SelectMapLocationActivity. The constructors look up each of the
 * ten annotated views by id, either in a given view or in the activity's decor view, and write
 * them into the activity's fields, including the MapView. unbind is one-shot: it forgets the
 * activity and then nulls every one of those fields.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zk.tiantaindeliveryclient.R;

public class SelectMapLocationActivity_ViewBinding implements Unbinder {
    private SelectMapLocationActivity target;

    public SelectMapLocationActivity_ViewBinding(SelectMapLocationActivity target) {
        // Without an explicit source, the activity's decor view is searched, which covers its
        // entire content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectMapLocationActivity_ViewBinding(SelectMapLocationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class; the
        // quoted text names the field in that message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_title_menu, "field 'tvTitleMenu'", TextView.class);
        // mapAms is assigned here, which is why the activity can forward onCreate to it only after
        // binding has happened.
        target.mapAms = Utils.findRequiredViewAsType(source, R.id.map_ams, "field 'mapAms'", MapView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectMapLocationActivity target = this.target;
        // Calling unbind twice fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are nulled, so the binding no longer holds the
        // activity.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleMenu = null;
        target.mapAms = null;
        target.tvLocation = null;
        target.ivSearch = null;
        target.llSearch = null;
        target.ivLocation = null;
        target.ivPosition = null;
        target.tvConfirm = null;
    }
}
