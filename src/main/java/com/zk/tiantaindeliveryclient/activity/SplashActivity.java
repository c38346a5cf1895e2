/*
 * Startup screen that loads shop settings before any other screen opens. With no network it shows
 * a toast and goes to login. Otherwise it posts to the start endpoint, and on status "1" stores
 * shop values in SharedPreferences, loads the returned start image and runs a short fade. When the
 * fade ends, a first launch shows a privacy dialog whose agreement records consent and starts
 * third-party SDKs. Later launches skip the dialog, and both paths reach getSplashData and
 * MainActivity. Status "0" clears the saved token, and any other status, like a failed request,
 * ends on the login screen.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.app.AppManager;
import com.zk.tiantaindeliveryclient.app.MyApplication;
import com.zk.tiantaindeliveryclient.base.BaseActivity;
import com.zk.tiantaindeliveryclient.bean.SplashDataBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.SharedPreferUtils;
import com.zk.tiantaindeliveryclient.weight.dialog.PrivacyPolicyDialog;
import com.zk.tiantaindeliveryclient.weight.dialog.SystemUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Holds the fade that starts once the start image is ready; its end triggers the next step.
     */
    private Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent bar lets the start image draw under the system bars.
        ImmersionBar.with(this)
                .transparentBar()
                .init();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The network check runs before the request, so an offline start goes to login without
        // calling the server.
        if (!RxNetTool.isNetworkAvailable(this)) {
            RxToast.error("请检查当前网络");
            startThenKill(LoginActivity.class);
            return;
        }
        OkGo.<String>post(Constant.START_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SplashDataBean splashDataBean = new Gson().fromJson(response.body(), SplashDataBean.class);
                        if (splashDataBean.getStatus().equals("1")) {
                            // shopid is stored here before MainActivity opens; the cart request in
                            // the product adapter reads it back under the same key.
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "shopid", splashDataBean.getShopid());
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "customphone", splashDataBean.getDeptmobile());
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "ispay", splashDataBean.getIspayoreder());
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "nopayorder", splashDataBean.getNopayorder());
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "amount", splashDataBean.getAmount());
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "isusekey", splashDataBean.getIsusekey());
                            // A custom target is used so the image is set and the fade started
                            // only once Glide hands over the drawable.
                            Glide.with(SplashActivity.this).load(splashDataBean.getStartimg()).into(new ImageViewTarget<Drawable>(ivSplash) {
                                @Override
                                protected void setResource(Drawable resource) {
                                    ivSplash.setImageDrawable(resource);
                                    // The image fades from 0.8 to full opacity over 1500 ms.
                                    animation = new AlphaAnimation(0.8f, 1.0f);
                                    animation.setDuration(1500);
                                    ivSplash.startAnimation(animation);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // "isNew" defaults to true, so the first launch, or
                                            // any launch after the preferences are cleared, shows
                                            // the privacy dialog.
                                            if (SharedPreferUtils.getInstance().getBoolean(SplashActivity.this, "isNew", true)) {
                                                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(SplashActivity.this, R.style.dialoganima, new PrivacyPolicyDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClickExit(PrivacyPolicyDialog dialog) {
                                                        // Exit closes the activities AppManager tracks and
                                                        // this one without saving consent, so the dialog
                                                        // shows again on the next launch.
                                                        AppManager.getInstance().removeAllActivity();
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onClickAgree(PrivacyPolicyDialog dialog) {
                                                        // Consent is saved before the SDKs start, so later
                                                        // launches take the else path below.
                                                        SharedPreferUtils.getInstance().putBoolean(SplashActivity.this, "isNew", false);
                                                        //初始化第三方sdk
                                                        MyApplication.getInstance().initThirdSDk();
                                                        getSplashData(splashDataBean.getSaleimg());
                                                    }

                                                });
                                                privacyPolicyDialog.show();
                                                SystemUtil.showdialog(privacyPolicyDialog, SplashActivity.this);
                                            } else {
                                                getSplashData(splashDataBean.getSaleimg());
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                }
                            });

                        } else if (splashDataBean.getStatus().equals("0")) {
                            //跳到登录界面
                            SharedPreferUtils.getInstance().putString(SplashActivity.this, "token", "");
                            // The token is cleared first, so the login screen starts with no saved
                            // session.
                            AppManager.getInstance().removeAllActivity();//关闭全部界面
                            startThenKill(LoginActivity.class);
                        } else {
                            //跳到登录界面
                            RxToast.error(splashDataBean.getMsg());
                            AppManager.getInstance().removeAllActivity();//关闭全部界面
                            startThenKill(LoginActivity.class);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request goes to login as a missing network does.
                        RxToast.error("网络请求失败，请稍后重试");
                        startThenKill(LoginActivity.class);
                    }
                });

    }

    /**
     * Passes the sale image URL as "url", with "isFirst" true, to MainActivity through
     * startThenKill.
     */
    private void getSplashData(String saleimg) {
        Bundle bundle = new Bundle();
        bundle.putString("url", saleimg);
        bundle.putBoolean("isFirst", true);
        startThenKill(MainActivity.class, bundle);
    }


}
