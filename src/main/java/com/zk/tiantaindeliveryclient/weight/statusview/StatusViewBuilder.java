/*
 * Holds a fixed configuration for StatusView's empty and error pages, produced by the nested
 * fluent Builder, whose build copies its current values into final fields. StatusView reads these
 * package-private fields directly each time it inflates the empty or error page.
 */
package com.zk.tiantaindeliveryclient.weight.statusview;

import android.view.View;

/**
 * StatusView 的配置：空/错误页的提示、图标、重试按钮及其点击事件
 */
public class StatusViewBuilder {

    /**
     * Set once in the private constructor; to change the pages, build a new instance and pass it
     * to StatusView.config.
     */
    final boolean showErrorRetry;
    final boolean showEmptyRetry;
    final String emptyRetryText;
    final int emptyIcon;
    final String errorTip;
    final View.OnClickListener errorRetryListener;
    final View.OnClickListener emptyRetryListener;

    private StatusViewBuilder(Builder builder) {
        showErrorRetry = builder.showErrorRetry;
        showEmptyRetry = builder.showEmptyRetry;
        emptyRetryText = builder.emptyRetryText;
        emptyIcon = builder.emptyIcon;
        errorTip = builder.errorTip;
        errorRetryListener = builder.errorRetryListener;
        emptyRetryListener = builder.emptyRetryListener;
    }

    public static class Builder {
        /**
         * Defaults: the error page shows its retry button and the empty page does not. A zero icon
         * and null texts leave the layout's own content.
         */
        private boolean showErrorRetry = true;
        private boolean showEmptyRetry;
        private String emptyRetryText;
        private int emptyIcon;
        private String errorTip;
        private View.OnClickListener errorRetryListener;
        private View.OnClickListener emptyRetryListener;

        /**
         * 错误页是否显示重试按钮
         */
        public Builder showErrorRetry(boolean show) {
            showErrorRetry = show;
            return this;
        }

        /**
         * 空数据页是否显示重试按钮
         */
        public Builder showEmptyRetry(boolean show) {
            showEmptyRetry = show;
            return this;
        }

        public Builder setEmptyRetryText(String text) {
            emptyRetryText = text;
            return this;
        }

        public Builder setEmptyIcon(int iconRes) {
            emptyIcon = iconRes;
            return this;
        }

        public Builder setErrorTip(String tip) {
            errorTip = tip;
            return this;
        }

        public Builder setOnErrorRetryClickListener(View.OnClickListener listener) {
            errorRetryListener = listener;
            return this;
        }

        public Builder setOnEmptyRetryClickListener(View.OnClickListener listener) {
            emptyRetryListener = listener;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one Builder can produce
         * several configurations.
         */
        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
