/*
 * Wraps a Glide RequestManager bound to a Context or a Fragment, so the requests it starts follow
 * that owner's lifecycle.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide加载图片：GlideUtils.with(...).displayImage(url, imageView)
 */
public class GlideUtils {
    private final RequestManager requestManager;

    private GlideUtils(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideUtils with(Context context) {
        return new GlideUtils(Glide.with(context));
    }

    public static GlideUtils with(Fragment fragment) {
        return new GlideUtils(Glide.with(fragment));
    }

    /**
     * Loads with Glide's defaults: no placeholder, no error image and no size override.
     */
    public void displayImage(String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }
}
