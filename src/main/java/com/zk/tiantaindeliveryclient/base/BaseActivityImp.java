/*
 * Adds system-bar styling on top of BaseActivity: once the base onCreate has set the layout and
 * run the init hooks, it gives the status bar white with dark font and the navigation bar black.
 */
package com.zk.tiantaindeliveryclient.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.zk.tiantaindeliveryclient.R;

public abstract class BaseActivityImp extends BaseActivity{
    protected ImmersionBar mImmersionBar;
    /**
     * 初始化沉浸式
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mImmersionBar =  ImmersionBar.with(this)
                .barColor(R.color.colorWhite)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true);
        mImmersionBar.init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
