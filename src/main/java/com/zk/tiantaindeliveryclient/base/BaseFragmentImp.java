package com.zk.tiantaindeliveryclient.base;

import com.zk.tiantaindeliveryclient.utils.DialogTools;

/**
 * Same as BaseFragment, with initEvent in place of Event, plus the waiting dialog.
 */
public abstract class BaseFragmentImp extends BaseFragment {

    @Override
    protected final void Event() {
        initEvent();
    }

    /**
     * 初始化交互
     */
    protected abstract void initEvent();

    //加载框
    public void stopProgressDialog() {
        DialogTools.closeWaittingDialog();
    }
}
