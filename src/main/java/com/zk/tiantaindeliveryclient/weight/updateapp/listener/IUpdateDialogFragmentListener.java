package com.zk.tiantaindeliveryclient.weight.updateapp.listener;

import com.zk.tiantaindeliveryclient.weight.updateapp.UpdateAppBean;

/**
 * 更新对话框的事件
 */
public interface IUpdateDialogFragmentListener {

    /**
     * 用户关闭了更新提示
     */
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
