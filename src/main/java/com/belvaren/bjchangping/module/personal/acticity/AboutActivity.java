/*
 * Shows an about screen: a toolbar title and a WebView that loads a fixed page address with the
 * app's version name appended as a path segment. onCreate sets up the WebView, chooses a cache
 * mode from the network state, reads the version from PackageManager, and only then loads the
 * page. A click on about_gywm opens AgreementActivity with the app's start animation.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.NetUtils;

public class AboutActivity extends ToolBarActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * Filled in onCreate from this app's package info before the page address is built.
     */
    String versionname;
    int versioncode;

    /**
     * Base page address; onCreate appends "/version/" and the version name, so version name 1.2
     * gives url + "/version/1.2".
     */
    private String url = "http://203.0.113.10:81/jhxt/api.php?s=/AboutUs/index";
    @Override
    public int setMyContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_toolbar.setText("关于我们");
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true);

        // 有网络时按默认策略加载，无网络时优先使用缓存
        if (NetUtils.isNetworkConnected(activity)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

		/* 设置展示内容适应屏幕 */
        settings.setUseWideViewPort(true);
		/* 启用DOM存储 */
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);

        // The version is read before loadUrl because it becomes part of the address;
        // getPackageInfo is called once for each field. On NameNotFoundException the stack trace
        // is printed and loading continues with whatever versionname holds.
        try {
            versionname = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            versioncode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            LogUtils.i("versioncode"+versioncode+"-----"+versionname+"---");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        webview.loadUrl(url+"/version/"+versionname);
    }

    @OnClick(R.id.about_gywm)
    public void Click(View view){
        Intent intent=new Intent();
        intent.setClass(activity, AgreementActivity.class);
        startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

}
