/*
 * Resizes a dialog's window relative to the activity's display metrics.
 */
package com.zk.tiantaindeliveryclient.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框窗口尺寸工具
 */
public class SystemUtil {

    /**
     * 按屏幕大小设置已显示对话框的窗口：宽为屏幕的 85%，高为屏幕的 70%
     */
    public static void showdialog(Dialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        // A dialog with no window is left unchanged.
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * 0.85f);
        // Example: a 1080x1920 screen gives a 918x1344 window; the int casts drop any fraction.
        params.height = (int) (metrics.heightPixels * 0.7f);
        window.setAttributes(params);
    }
}
