/*
 * Uploads a file to Qiniu storage in two steps while a loading dialog is shown. A POST to the app
 * server returns the upload token and addresses. The Qiniu UploadManager then sends the file, and
 * the listener gets the file's public URL or an error code. The dialog is closed before each
 * listener call.
 */
package com.zk.tiantaindeliveryclient.utils;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zk.tiantaindeliveryclient.constant.Constant;

import org.json.JSONObject;

import java.io.File;

/**
 * 七牛上传：先从服务器取上传凭证，再用七牛SDK上传，成功后回调文件的访问地址。
 * GET_QINIU_CODE的返回：{"status":"1","token":上传凭证,"host":上传地址,"domain":文件访问地址前缀}
 */
public class QiniuUtils {
    private final Context context;

    /**
     * The Context is used only to show the loading dialog.
     */
    private QiniuUtils(Context context) {
        this.context = context;
    }

    public static QiniuUtils from(Context context) {
        return new QiniuUtils(context);
    }

    public interface UploadListener {
        void onSuccess(File file, String url);

        void onError(int errorCode);
    }

    public void queue(File file, UploadListener listener) {
        DialogTools.showWaittingDialog(context, "上传中...");
        OkGo.<String>post(Constant.GET_QINIU_CODE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                        // Status is compared as text. A missing key or any value other than "1"
                        // ends with error code -1, and no upload starts.
                        if (!json.has("status") || !"1".equals(json.get("status").getAsString())) {
                            DialogTools.closeWaittingDialog();
                            listener.onError(-1);
                            return;
                        }
                        // token, host and domain must all be present in the reply; a missing one
                        // throws here, before the upload starts.
                        upload(file, json.get("token").getAsString(), json.get("host").getAsString(),
                                json.get("domain").getAsString(), listener);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogTools.closeWaittingDialog();
                        // Passes the HTTP status of the failed credentials request as the error
                        // code.
                        listener.onError(response.code());
                    }
                });
    }

    private void upload(File file, String token, String host, String domain, UploadListener listener) {
        // The upload host comes from the server, so the zone is fixed to that host.
        Uri uri = Uri.parse(host);
        // getAuthority keeps the host and port without the scheme, and HTTPS is used only when the
        // scheme is exactly "https".
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{uri.getAuthority()}))
                .useHttps("https".equals(uri.getScheme()))
                .build();
        // The current-millis prefix keeps repeated uploads of the same file name apart: a.jpg
        // becomes <millis>_a.jpg.
        String key = System.currentTimeMillis() + "_" + file.getName();
        new UploadManager(config).put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                DialogTools.closeWaittingDialog();
                if (info.isOK()) {
                    // A slash is added only when the domain lacks one, so domain d and key k
                    // always give d/k.
                    listener.onSuccess(file, (domain.endsWith("/") ? domain : domain + "/") + key);
                } else {
                    // Qiniu's failure status goes out through the same onError as the HTTP code
                    // from the credentials step.
                    listener.onError(info.statusCode);
                }
            }
        }, null);
    }
}
