/*
 * Shows an external page in a WebView. initView stores the "url" extra and sets the title from the
 * "title" extra. initData then sets up the WebView and loads the stored url, so the page only
 * loads if initView has run first. The back arrow finishes the activity.
 */
package com.zk.tiantaindeliveryclient.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.base.BaseActivityImp;

/**
 * 站外链接的展示页面，轮播图等传入"url"和"title"
 */
public class CommonWebActivity extends BaseActivityImp {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_menu)
    TextView tvTitleMenu;
    @BindView(R.id.wb_content)
    WebView wbContent;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        WebSettings settings = wbContent.getSettings();
        // This sets the charset used to decode pages that declare none.
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript is turned on so that scripted pages work inside the WebView.
        settings.setJavaScriptEnabled(true);
        // 页面内的跳转留在本页面打开，不交给外部浏览器
        wbContent.setWebViewClient(new WebViewClient());
        // If the "url" extra is missing, the WebView stays blank instead of being asked to load
        // null.
        if (url != null) {
            wbContent.loadUrl(url);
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
}
