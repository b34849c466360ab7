package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

/**
 * 政务网页详情：读取 "url" 和 "title"，title 为空时显示网页自己的标题
 */
public class NWebViewActivity extends MToolBarActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView title_toolbar;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_nweb_view;
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        title_toolbar.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title)) {
                    title_toolbar.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        onBackPressed();
    }

    /**
     * 先在网页历史里后退，没有上一页时关闭页面
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
