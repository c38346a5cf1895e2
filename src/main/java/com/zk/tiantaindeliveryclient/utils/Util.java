/*
 * Turns a Bitmap into PNG bytes, optionally recycling it.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具
 */
public class Util {
    /**
     * 位图转字节数组（分享缩略图）
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, so when needRecycle is true the caller must not use the
        // bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
