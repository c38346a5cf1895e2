// Stand-in for RxTool (not served by any registry here): only the members this app calls.
package com.vondear.rxtool;

import android.content.Context;

/**
 * Holds the application context that RxToast needs; the Application must call init(this).
 */
public class RxTool {
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("RxTool.init(context) was not called");
        }
        return context;
    }
}
