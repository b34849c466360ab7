/*
 * onCreate titles the toolbar, configures the WebView and loads the agreement address once.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;

/**
 * 用户协议：加载服务端的协议页面（与关于我们同一主机）。
 */
public class AgreementActivity extends ToolBarActivity {
    @BindView(R.id.webview_agreement)
    WebView webview;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    /**
     * The page is fetched from this fixed address each time the screen opens.
     */
    private String url = "http://203.0.113.10:81/jhxt/api.php?s=/AboutUs/agreement";

    @Override
    public int setMyContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_toolbar.setText("用户协议");
        WebSettings settings = webview.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // 协议页内的链接仍在本页打开
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }
}
