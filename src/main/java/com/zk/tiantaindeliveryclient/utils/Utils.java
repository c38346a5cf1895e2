/*
 * Static helpers that read the installed versionCode, check that WeChat is installed and new
 * enough to open mini-programs, trim trailing zeros from decimal strings, and save a Bitmap as a
 * JPEG in the public Pictures folder for the media scanner to index.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zk.tiantaindeliveryclient.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 本地版本号versionCode，取不到时为0
     */
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 是否安装了微信，且微信版本支持拉起小程序
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        // A new IWXAPI is created on every call, and it is not registered with WeChat here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.APP_ID);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.LAUNCH_MINIPROGRAM_SUPPORTED_SDK_INT;
    }

    /**
     * 去掉多余的0和小数点，例如 "12.50" -> "12.5"，"3.0" -> "3"
     */
    public static String subZeroAndDot(String s) {
        // indexOf > 0 requires a dot after the first character, so integers like "120" keep their
        // zeros and ".5" is left as is.
        if (s != null && s.indexOf(".") > 0) {
            // The lazy 0+? anchored at $ still takes every trailing zero, so "12.500" becomes
            // "12.5". The next line then drops a dangling dot, turning "3." into "3".
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 保存图片到相册目录，返回文件路径，失败返回""
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name);
        try {
            // If the folder cannot be created, the method returns "" without writing anything.
            if (!dir.exists() && !dir.mkdirs()) {
                return "";
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 gives the largest JPEG output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (IOException e) {
            return "";
        }
        // 通知相册刷新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        // Reached only after the file was written. scanFile runs asynchronously, so the gallery
        // may update after this returns.
        return file.getAbsolutePath();
    }
}
