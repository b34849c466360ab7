/*
 * Shows one web page whose url is kept in the fragment's arguments by newsInstance. initView sets
 * up the WebView with JavaScript, DOM storage and a wide viewport fitted to the screen. initData
 * then loads the stored url. The title is a plain field that callers set and read; it is not saved
 * in the arguments.
 */
package com.belvaren.bjchangping.module.life.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;

/**
 * 一页网页（生小孩的各个标签页），地址由newsInstance传入，标题给指示器用。
 */
public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webView;
    private String title;

    public static WebViewFragment newsInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Kept in the arguments, the url survives the fragment being recreated by the system,
        // while the title field does not.
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode, a page that declares a wide viewport is zoomed out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Needs arguments from newsInstance; a fragment created any other way has null arguments
        // and throws here.
        webView.loadUrl(getArguments().getString("url"));
    }
}
