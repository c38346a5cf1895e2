// Stand-in for OkGo 3 (not served by any registry): only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/** A request with its url, params and headers (the common headers are copied in when it is created). */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected HttpHeaders headers = new HttpHeaders();
    protected Object tag;

    public Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    /** Set on the OkHttp request as its tag. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A key given again replaces its value; a null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** Sets the method, url and body on a builder that already carries the headers. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** Posts onStart to the main thread, sends the request there, and delivers the outcome on the main thread too. */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onStart(this);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            okhttp3.Request request;
            try {
                request = generateRequest(builder);
            } catch (RuntimeException e) {
                deliver(callback, Response.<T>error(null, e));
                return;
            }
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, Response.<T>error(null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    Response<T> response;
                    if (raw.code() == 404 || raw.code() >= 500) {
                        response = Response.error(raw, new IOException("network error! http response code is 404 or 5xx!"));
                    } else {
                        try {
                            response = Response.success(callback.convertResponse(raw), raw);
                        } catch (Throwable t) {
                            response = Response.error(raw, t);
                        }
                    }
                    raw.close();
                    deliver(callback, response);
                }
            });
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
