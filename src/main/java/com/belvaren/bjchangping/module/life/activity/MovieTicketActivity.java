/*
 * Fetches a ticket-purchase page address from a web query and opens it in the WebView. initData
 * configures the WebView and then calls getMovie. getMovie sends key as the "key" parameter. When
 * the result has a non-empty h5url, that page loads; otherwise the service's reason is shown as a
 * toast. Back navigation steps through the web history before closing.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.juhe.MovieEntity;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 在线电影票：向聚合的电影票接口要购票页地址，再在网页里打开。
 */
public class MovieTicketActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Added as the "key" query parameter on every ticket query.
     */
    private static String key = "YOUR_JUHE_API_KEY";

    @Override
    protected int setMyContentView() {
        return R.layout.activity_movie_ticket;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("在线电影票");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        getMovie();
    }

    private void getMovie() {
        String url = "https://v.juhe.cn/wepiao/query";
        EntityRequest<MovieEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, MovieEntity.class);
        entityRequest.add("key", key);
        // The 200 here is the request's what-id; it is not an HTTP status check.
        request(200, entityRequest, new SimpleHttpListener<MovieEntity>() {
            @Override
            public void onSucceed(int what, Result<MovieEntity> result) {
                MovieEntity entity = result.getResult();
                // error_code is only logged; whether the page loads depends only on result and
                // h5url.
                LogUtils.e("movie--" + entity.error_code);
                // Both checks are needed: a missing result or an empty address both fall through
                // to showing the reason.
                if (entity.result != null && !TextUtils.isEmpty(entity.result.getH5url())) {
                    webView.loadUrl(entity.result.getH5url());
                } else {
                    TUtils.toast(entity.reason);
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void goBack(View v) {
        // The back arrow shares onBackPressed, so it steps back through the ticket pages before
        // closing the screen.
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
