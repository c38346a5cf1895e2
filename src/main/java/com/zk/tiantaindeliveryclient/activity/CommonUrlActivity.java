/*
 * Displays an HTML page fetched from the server inside a WebView, choosing the request by the
 * "type" intent extra. initView stores the extra, and initData reads it, so initData must run
 * afterwards: it sets up the WebView, sets the title and starts one of two POST requests. Type "1"
 * calls GET_AGREE, and type "2" calls APP_INFO with id "4". Each callback parses the body into a
 * CommonWebBean, renders its data as HTML when status is "1", and otherwise shows the server
 * message as an error toast.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vondear.rxtool.view.RxToast;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;
import com.zk.tiantaindeliveryclient.bean.CommonWebBean;
import com.zk.tiantaindeliveryclient.constant.Constant;
import com.zk.tiantaindeliveryclient.utils.StringStatusCallBack;

/**
 * 用户使用协议，帮助中心等公共页面的展示页面
 */
public class CommonUrlActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.wb_content)
    WebView wbContent;

    /**
     * Overwritten in initView. getStringExtra gives null when the extra is absent, and the
     * "1".equals checks in initData treat null as no match.
     */
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
    }

    private void getAgreeData() {
        OkGo.<String>post(Constant.GET_AGREE)
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonWebBean commonBean = new Gson().fromJson(response.body(), CommonWebBean.class);
                        if(commonBean.getStatus().equals("1")){
                            // The data string is rendered as the page itself. With a null base
                            // URL, WebView uses about:blank, so relative links in the HTML have no
                            // host to resolve against.
                            wbContent.loadDataWithBaseURL(null, commonBean.getData(), "text/html", "utf-8", null);
                        }else{
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same parsing and rendering as getAgreeData, but against APP_INFO with the fixed id parameter
     * "4".
     */
    private void getAppInfoData() {
        OkGo.<String>post(Constant.APP_INFO)
                .params("id","4")
                .execute(new StringStatusCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonWebBean commonBean = new Gson().fromJson(response.body(), CommonWebBean.class);
                        if(commonBean.getStatus().equals("1")){
                            wbContent.loadDataWithBaseURL(null, commonBean.getData(), "text/html", "utf-8", null);
                        }else{
                            RxToast.error(commonBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        WebSettings settings = wbContent.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING only exists from KitKat (API 19), so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // Any other type, null included, leaves the title as laid out and sends no request, so the
        // WebView stays empty.
        if("1".equals(type)){
            tvTitle.setText("用户协议");
            getAgreeData();
        }else if("2".equals(type)){
            tvTitle.setText("帮助中心");
            getAppInfoData();
        }
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

}
