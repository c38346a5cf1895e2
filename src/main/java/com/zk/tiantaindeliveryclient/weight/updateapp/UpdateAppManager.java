/*
 * Runs an app update. checkNewApp sends a GET or POST to updateUrl through the supplied
 * HttpManager, passes the body to UpdateCallback.parseJson and stores the bean in mUpdateApp. When
 * that bean reports an update, hasNewApp is called; its default shows UpdateDialogFragment, which
 * in turn calls download and install on this manager. mUpdateApp is the state these steps share,
 * so showing the dialog and downloading depend on a check having set it first.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zk.tiantaindeliveryclient.weight.updateapp.listener.ExceptionHandler;
import com.zk.tiantaindeliveryclient.weight.updateapp.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新：请求更新地址判断是否有新版本，显示更新对话框，下载安装包到缓存目录并调起安装
 */
public class UpdateAppManager {

    /**
     * Tag under which the dialog is added to the activity's fragment manager.
     */
    private static final String DIALOG_TAG = "update_app_dialog";

    final Activity activity;
    final HttpManager httpManager;
    final String updateUrl;
    final Map<String, String> params;
    final ExceptionHandler exceptionHandler;
    final boolean post;
    final int themeColor;
    final IUpdateDialogFragmentListener dialogListener;
    /**
     * Null until a check response is parsed; the dialog and the download path read it from here.
     */
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        // A missing params map becomes an empty one, so the HttpManager always gets a map from
        // here.
        params = builder.params == null ? new HashMap<>() : builder.params;
        exceptionHandler = builder.exceptionHandler;
        post = builder.post;
        themeColor = builder.themeColor;
        dialogListener = builder.dialogListener;
    }

    /**
     * 检查是否有新版本
     */
    public void checkNewApp(final UpdateCallback callback) {
        // Hook order for each check: onBefore runs before the request, onAfter runs first in both
        // outcomes, then hasNewApp or noNewApp.
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    mUpdateApp = callback.parseJson(result);
                } catch (Exception e) {
                    // Any exception from parseJson goes to the exception handler and is reported
                    // to noNewApp with its message.
                    handleException(e);
                    callback.noNewApp(e.getMessage());
                    return;
                }
                // A null bean and a bean without an update both end in noNewApp with the fixed
                // message.
                if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                    callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    /**
     * 显示更新对话框
     */
    public void showDialogFragment() {
        // Returns silently when no check result exists yet, when there is no activity, or when the
        // activity is finishing; the activity must be a FragmentActivity for the cast below.
        if (mUpdateApp == null || activity == null || activity.isFinishing()) {
            return;
        }
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        // The manager is handed over by setter and not through arguments, so a fragment recreated
        // by the system has none and closes itself.
        fragment.setManager(this);
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), DIALOG_TAG);
    }

    UpdateAppBean getUpdateApp() {
        return mUpdateApp;
    }

    void handleException(Exception e) {
        // Exceptions are dropped when no handler was configured.
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /**
     * 下载安装包到应用缓存目录(优先外部缓存目录，Android 7 以下的安装程序只能读到那里)
     */
    void download(HttpManager.FileCallback callback) {
        // Falls back to the internal cache when getExternalCacheDir returns null, for example when
        // external storage is unavailable.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // For example, a newVersion of "2.1" gives update_2.1.apk in that directory.
        String fileName = "update_" + mUpdateApp.getNewVersion() + ".apk";
        httpManager.download(mUpdateApp.getApkFileUrl(), dir.getAbsolutePath(), fileName, callback);
    }

    /**
     * 调起系统安装界面，安装包通过 UpdateFileProvider 共享
     */
    void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + UpdateFileProvider.AUTHORITY_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed in case the context cannot start an activity in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * build checks nothing: checkNewApp needs httpManager and updateUrl, and the dialog and
     * install steps need a FragmentActivity.
     */
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        /**
         * 0 means unset, and the dialog then uses R.color.weight_accent.
         */
        private int themeColor;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * get 或 post 请求的参数
         */
        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /**
         * 对话框按钮的主题色
         */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
