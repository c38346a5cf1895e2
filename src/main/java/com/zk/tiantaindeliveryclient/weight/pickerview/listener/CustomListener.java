/*
 * Receives the picker's inflated root before it is put into the dialog.
 */
package com.zk.tiantaindeliveryclient.weight.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，用于设置标题和按钮
 */
public interface CustomListener {
    void customLayout(View v);
}
