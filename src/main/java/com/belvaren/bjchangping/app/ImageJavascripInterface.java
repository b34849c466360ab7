/*
 * Bridges a web page to the native album viewer: page script calls openImages with the tapped
 * image and a comma-separated list of all images, and the method starts the album screen at that
 * image's index.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belvaren.bjchangping.module.zhengwu.AlbumActivity;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.ArrayList;

public class ImageJavascripInterface {
    private Activity context;

    public ImageJavascripInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        ArrayList<String> list = new ArrayList<>();
        int position = 0;
        // If curentImg appears more than once, position ends on the last match, and if it never
        // appears, position stays 0; for example, allImg "a,b,c" with curentImg "b" gives position
        // 1.
        String[] temp = allImg.split(",");
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            LogUtils.e("img-->" + img);
            list.add(img);
            if (img.equals(curentImg)) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        intent.setClass(context, AlbumActivity.class);
        context.startActivity(intent);
    }
}
