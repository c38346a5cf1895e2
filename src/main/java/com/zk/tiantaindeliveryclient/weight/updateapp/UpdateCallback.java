/*
 * Hooks for checkNewApp: parseJson must be implemented, hasNewApp by default shows the update
 * dialog, and the other hooks do nothing. For each check, onBefore runs, then onAfter, then
 * hasNewApp or noNewApp.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp;

/**
 * 检查更新的回调：parseJson 把服务器返回解析成 UpdateAppBean，
 * 有新版本时调用 hasNewApp，否则调用 noNewApp
 */
public abstract class UpdateCallback {

    /**
     * 解析服务器返回的 json
     */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * 有新版本，默认显示更新对话框
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /**
     * 网络请求之前
     */
    protected void onBefore() {
    }

    /**
     * 网络请求之后
     */
    protected void onAfter() {
    }

    /**
     * 没有新版本或检查失败
     */
    protected void noNewApp(String error) {
    }
}
