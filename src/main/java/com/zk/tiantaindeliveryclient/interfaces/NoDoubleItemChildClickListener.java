/*
 * Gates child-view clicks in a BaseQuickAdapter list, passing a click to the subclass only when
 * more than a second has passed since the last one passed.
 */
package com.zk.tiantaindeliveryclient.interfaces;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 防止列表子控件重复点击：间隔太短的点击不传给onNoDoubleItemChildClick
 */
public abstract class NoDoubleItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater than. A dropped click leaves lastClickTime unchanged, so
        // the window is counted from the last accepted click.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleItemChildClick(adapter, view, position);
        }
    }

    protected abstract void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
