/*
 * Shows one event page inside a WebView. initView sets up JavaScript, zoom and a fit-to-width
 * layout, and makes the BACK key step back through the page history first. initData loads a single
 * fixed page address.
 */
package com.belvaren.bjchangping.module.actives.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;

/**
 * 活动详情页
 */

public class HuodongDetailActivity extends ToolBarActivity {
    /**
     * Assigned from R.id.webview_id by HuodongDetailActivity_ViewBinding and set back to null by
     * its unbind, so it is only usable between those two calls.
     */
    @BindView(R.id.webview_id)
    WebView webviewId;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_detail;
    }

    @Override

    public void initView() {
        WebSettings webSettings = webviewId.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode below makes pages open zoomed out to the
        // screen width instead of at their declared width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing the
        // link to an external browser app.
        webviewId.setWebViewClient(new WebViewClient());

        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of BACK is handled. Returning true consumes it while the
                // WebView has history, so BACK goes to the previous page. Returning false lets the
                // activity handle BACK once the history is empty.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webviewId.canGoBack()) {
                        // 返回上一页面
                        webviewId.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void initData() {

        webviewId.loadUrl("http://h5.thinkmore.net.cn/miui-0816/?from=timeline&isappinstalled=0");
    }
}
