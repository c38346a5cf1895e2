/*
 * Receives check and download exceptions; UpdateAppManager drops them when unset.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp.listener;

/**
 * 检查更新、下载过程中出现的异常交给它处理
 */
public interface ExceptionHandler {
    void onException(Exception exception);
}
