/*
 * Converts dp values to pixels using the screen density.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class UnitHelper {
    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 7 dp at density 1.5 is 10.5, which gives 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
