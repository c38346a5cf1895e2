/*
 * Builds a loading dialog in code, a dark rounded panel with a spinner and a message, and keeps
 * the one being shown in a static field so any caller can close it. Showing a dialog first closes
 * the previous one, so at most one is tracked. Closing clears the field whether or not the dialog
 * was still visible.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载等待框：同一时间只有一个，保存在mWaittingDialog
 */
public class DialogTools {
    /**
     * Static, so it keeps a reference to the dialog and its Context until closeWaittingDialog
     * runs.
     */
    public static Dialog mWaittingDialog;

    public static void showWaittingDialog(Context context) {
        showWaittingDialog(context, "加载中...");
    }

    public static void showWaittingDialog(Context context, String message) {
        // Without this, the earlier dialog would stay on screen with no reference left to dismiss
        // it.
        closeWaittingDialog();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UnitHelper.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB: the top byte CC gives about 80% opacity over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(UnitHelper.dip2px(context, 8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setText(message);
        layout.addView(tvMessage);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the rounded panel show, not the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Touching outside does not close it, but Back still can because cancelable is left at its
        // default. A dialog cancelled that way stays in mWaittingDialog until the next close.
        dialog.setCanceledOnTouchOutside(false);
        mWaittingDialog = dialog;
        dialog.show();
    }

    public static void closeWaittingDialog() {
        if (mWaittingDialog != null && mWaittingDialog.isShowing()) {
            mWaittingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later close does nothing.
        mWaittingDialog = null;
    }
}
