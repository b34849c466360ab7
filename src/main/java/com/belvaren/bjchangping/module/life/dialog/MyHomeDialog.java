/*
 * A themed dialog that shows a title above a page loaded from a given url. On create it sets its
 * layout to full width with the height following its content. It fills in the title, makes the
 * close view dismiss it, and loads the url into a WebView with JavaScript on.
 */
package com.belvaren.bjchangping.module.life.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.bjchangping.R;

/**
 * 我的家条目的弹框：标题加住房页面（houseurl），点关闭收起。
 */
public class MyHomeDialog extends Dialog implements View.OnClickListener {
    private String url;
    private String title;

    /**
     * url and title are only stored here and used in onCreate, which runs when the dialog is first
     * shown.
     */
    public MyHomeDialog(Context context, int theme, String url, String title) {
        super(context, theme);
        this.url = url;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_home);
        // Applied after setContentView, so the window spans the screen width while its height
        // follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_close).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在弹框内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // tv_close is the only view given this listener, so any call here closes the dialog.
        dismiss();
    }
}
