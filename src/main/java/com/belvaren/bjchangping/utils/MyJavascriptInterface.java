/*
 * Exposes a method to a WebView's JavaScript. openImages receives the tapped image URL and a
 * comma-separated list of all image URLs, finds the tapped image's index in that list, and opens
 * AlbumActivity with the whole list and that index.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belvaren.bjchangping.model.news.NewsDetailBean;
import com.belvaren.bjchangping.module.zhengwu.AlbumActivity;

import java.util.ArrayList;

public class MyJavascriptInterface {

    private Activity context;
    private NewsDetailBean ndb;

    public MyJavascriptInterface(Activity context) {
        this.context = context;
    }

    public void setNewsDetailBean(NewsDetailBean ndb) {
        this.ndb = ndb;
    }

    public MyJavascriptInterface(Activity context, NewsDetailBean ndb) {
        this.context = context;
        this.ndb = ndb;
    }

    /**
     * WebView calls this on its own background thread, not on the main thread.
     */
    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        String[] temp;
        ArrayList<String> list = new ArrayList<>();
        temp = allImg.split(",");
        int position = 0;
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            LogUtils.e("img---" + curentImg);
            list.add(img);
            // Matches on the last 18 characters of the tapped URL, so curentImg must be at least
            // 18 characters long or substring throws. The last matching entry wins, and with no
            // match the position stays 0.
            if (img.contains(curentImg.substring(curentImg.length() - 18, curentImg.length()))) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The keys "position" and "imags" must match what AlbumActivity reads.
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(context, AlbumActivity.class);
        context.startActivity(intent);
    }

}
