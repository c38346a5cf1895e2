package com.zk.tiantaindeliveryclient.app;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.vondear.rxtool.RxTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 全局的OkGo，登录后在这里加上公共请求头token
     */
    public static OkGo getOkGo() {
        return OkGo.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // RxToast shows its toasts with this context.
        RxTool.init(this);
        OkGo.getInstance().init(this);
        // LoginActivity adds the token header only at login, so a stored token is put back here.
        String token = SharedPreferUtils.getInstance().get(this, "token");
        if (!TextUtils.isEmpty(token)) {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.put("token", token);
            getOkGo().addCommonHeaders(httpHeaders);
        }
        // "isNew" is false once the user agreed to the privacy policy on the splash screen.
        if (!SharedPreferUtils.getInstance().getBoolean(this, "isNew", true)) {
            initThirdSDk();
        }
    }

    /**
     * 初始化第三方sdk（同意隐私政策之后）
     */
    public void initThirdSDk() {
        // 将应用注册到微信，分享和拉起小程序都需要
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        api.registerApp(Constant.APP_ID);
    }
}
