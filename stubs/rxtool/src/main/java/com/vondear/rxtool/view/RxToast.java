// Stand-in for RxTool (not served by any registry here): only the members this app calls.
package com.vondear.rxtool.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

/**
 * Short toasts tinted by kind: red error, blue info, green success, orange warning, grey plain.
 */
public class RxToast {

    public static void error(String message) {
        show(message, Color.parseColor("#D50000"));
    }

    public static void info(String message) {
        show(message, Color.parseColor("#3F51B5"));
    }

    public static void success(String message) {
        show(message, Color.parseColor("#388E3C"));
    }

    public static void warning(String message) {
        show(message, Color.parseColor("#F57C00"));
    }

    public static void showToast(String message) {
        show(message, Color.parseColor("#353A3E"));
    }

    /**
     * Each kind draws only white text on a rounded box of its colour, with no icon; RxTool's
     * RxToast also shows an icon for error, info, success and warning.
     */
    private static void show(String message, int color) {
        float density = RxTool.getContext().getResources().getDisplayMetrics().density;
        TextView view = new TextView(RxTool.getContext());
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        view.setBackground(background);
        Toast toast = new Toast(RxTool.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
