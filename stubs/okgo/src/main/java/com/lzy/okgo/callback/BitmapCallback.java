// Stand-in for OkGo 3 (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

/** Decodes the reply body as a Bitmap (null if it is not an image). */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : BitmapFactory.decodeStream(body.byteStream());
    }
}
