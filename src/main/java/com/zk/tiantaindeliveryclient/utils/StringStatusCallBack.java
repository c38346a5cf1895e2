/*
 * Base OkGo string callback whose failure path closes the shared loading dialog and shows one
 * generic error toast, while subclasses still implement onSuccess.
 */
package com.zk.tiantaindeliveryclient.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;

/**
 * 字符串回调：子类只处理onSuccess，请求失败在这里统一提示并关闭加载框
 */
public abstract class StringStatusCallBack extends StringCallback {

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        DialogTools.closeWaittingDialog();
        RxToast.error("网络请求失败，请稍后重试");
    }
}
