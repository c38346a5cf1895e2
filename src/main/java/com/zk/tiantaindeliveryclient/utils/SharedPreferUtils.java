/*
 * Singleton over one private SharedPreferences file, reached through the application context, with
 * string and boolean reads and writes. put stores any value in its String form, so it must be read
 * back with get or getString, not getBoolean.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：所有方法读写同一个SharedPreferences文件
 */
public class SharedPreferUtils {
    private static final String FILE_NAME = "app_config";
    private static final SharedPreferUtils INSTANCE = new SharedPreferUtils();

    private SharedPreferUtils() {
    }

    public static SharedPreferUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        // Any Context works, because the application context is used and nothing is kept.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串，没有时返回""
     */
    public String get(Context context, String key) {
        return getString(context, key, "");
    }

    public String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * 保存为字符串，之后用get/getString读取
     */
    public void put(Context context, String key, Object value) {
        // String.valueOf turns true into "true" and 12 into "12". A null value removes the key,
        // since putString with null acts as remove.
        putString(context, key, value == null ? null : String.valueOf(value));
    }

    public void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but reads through this class see the new value at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
