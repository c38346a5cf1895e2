// Stand-in for RxUI (not served by any registry here): only the members this app calls.
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet offering "拍照" and "从相册选择" plus "取消". The caller sets the click listeners
 * of all three views.
 */
public class RxDialogChooseImage extends Dialog {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    private final TextView fromCameraView;
    private final TextView fromFileView;
    private final TextView cancelView;

    /**
     * No click listener is set on any row here, so tapping one does nothing until the caller sets
     * it; RxUI's dialog sets its own so that the camera and gallery rows open the camera or the
     * image picker and cancel closes the dialog.
     */
    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutType == LayoutType.TITLE) {
            TextView title = row(root, "选择图片");
            title.setTextColor(Color.GRAY);
        }
        fromCameraView = row(root, "拍照");
        fromFileView = row(root, "从相册选择");
        cancelView = row(root, "取消");
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(LinearLayout root, String text) {
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public TextView getFromCameraView() {
        return fromCameraView;
    }

    public TextView getFromFileView() {
        return fromFileView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
