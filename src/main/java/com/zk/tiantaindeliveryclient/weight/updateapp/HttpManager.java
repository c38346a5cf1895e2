/*
 * Network contract for the update flow, supplied by the caller. UpdateAppManager sends the update
 * check through asyncGet or asyncPost, depending on its post flag, and fetches the package with
 * download.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp;

import java.io.File;
import java.util.Map;

/**
 * 检查更新和下载安装包用到的网络接口，由调用方实现
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /**
     * 下载文件到 path 目录下的 fileName
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * @param progress 0~1
         */
        void onProgress(float progress, long total);

        /**
         * UpdateDialogFragment stores this file and hands it to install.
         */
        void onResponse(File file);

        void onError(String error);
    }
}
