/*
 * Implements the update library's HttpManager on top of OkGo. GET and POST send each map entry as
 * a request parameter and pass either the body text or the exception text to the callback.
 * download streams the response body into path/fileName off the main thread, posts whole-percent
 * progress through OkGo's delivery handler, and then reports the finished File or the error.
 */
package com.zk.tiantaindeliveryclient.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zk.tiantaindeliveryclient.weight.updateapp.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 版本更新用的网络请求，基于 OkGo
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        GetRequest<String> request = OkGo.<String>get(url);
        // params must not be null; an empty map sends the request with no parameters.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(stringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        PostRequest<String> request = OkGo.<String>post(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(stringCallback(callBack));
    }

    private static StringCallback stringCallback(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf turns a null exception into the text "null" instead of throwing.
                callBack.onError(String.valueOf(response.getException()));
            }
        };
    }

    /**
     * 边下载边写文件，进度回到主线程
     */
    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        OkGo.<File>get(url).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                File dir = new File(path);
                // If the missing directory cannot be created, the download stops before any bytes
                // are read, and the exception reaches onError.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + path);
                }
                File file = new File(dir, fileName);
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length. In that case percent stays
                // -1, never exceeds lastPercent, and no progress is posted.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // 每涨 1% 回调一次
                        int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        // Only increases of a whole percent post. With 1 000 000 bytes in total,
                        // the first 8192-byte read gives 0 and posts once, and the next post comes
                        // at 16 384 bytes with 1.
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            // progress is a fraction from 0 to 1; 37 percent becomes 0.37.
                            final float progress = percent / 100f;
                            // convertResponse runs on OkGo's worker thread, so the progress
                            // callback is posted to the delivery handler to reach the main thread.
                            OkGo.getInstance().getDelivery().post(() -> callback.onProgress(progress, total));
                        }
                    }
                }
                return file;
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onError(String.valueOf(response.getException()));
            }
        });
    }
}
