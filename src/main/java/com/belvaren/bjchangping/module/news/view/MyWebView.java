/*
 * Builds the WebView that shows a news article's body and makes its images open in an album.
 * getView configures the view, registers a MyJavascriptInterface under JS_NAME and loads the URL.
 * Each time a page finishes loading, addImageClickListener injects a script that calls back into
 * that interface. clearCache only has an effect after getView has created the view.
 */
package com.belvaren.bjchangping.module.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.NewsDetailBean;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.MyJavascriptInterface;
import com.belvaren.bjchangping.utils.SPUtil;

/**
 * 新闻详情正文：列表头部里的 WebView。页面载完后给每张图片挂上点击，点图片经
 * MyJavascriptInterface.openImages 打开图集（AlbumActivity）。
 */
public class MyWebView {

    /** 页面 JS 里调用的对象名 */
    private static final String JS_NAME = "imagelistner";

    private Activity activity;
    private NewsDetailBean ndb;
    private String tid;
    private WebView webView;

    private MyWebView(Activity activity, NewsDetailBean ndb, String tid) {
        this.activity = activity;
        this.ndb = ndb;
        this.tid = tid;
    }

    public static MyWebView instance(Activity activity, NewsDetailBean ndb, String tid) {
        return new MyWebView(activity, ndb, tid);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public View getView(String url) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_news_webview, null);
        webView = (WebView) view.findViewById(R.id.webview_news_id);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The default font size comes from the size stored through SPUtil, so it follows that
        // saved setting.
        settings.setDefaultFontSize(SPUtil.getInstance().getTextSize());
        // The script in addImageClickListener calls window.<JS_NAME>, so both places read the same
        // constant.
        webView.addJavascriptInterface(new MyJavascriptInterface(activity, ndb), JS_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clicked links load in this same WebView, and onPageFinished runs again for each
                // new page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injecting after the page finishes means the img elements already exist.
                addImageClickListener(view);
            }
        });
        LogUtils.i("webview-->tid " + tid + " url " + url);
        webView.loadUrl(url);
        return view;
    }

    /**
     * 把页面里所有图片的地址交给每张图片的点击：openImages(当前图片, 全部图片逗号分隔)。
     */
    private void addImageClickListener(WebView view) {
        // With images a, b and c, clicking b calls openImages("b", "a,b,c"). Images added after
        // this script runs get no handler.
        view.loadUrl("javascript:(function(){"
                + "var objs=document.getElementsByTagName('img');var all=[];"
                + "for(var i=0;i<objs.length;i++){all.push(objs[i].src);}"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){"
                + "window." + JS_NAME + ".openImages(this.src,all.join(','));};}"
                + "})()");
    }

    public void clearCache() {
        if (webView != null) {
            // This also clears disk files. The WebView is then destroyed and the reference
            // dropped, so a second call does nothing.
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }
}
