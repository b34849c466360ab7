/*
 * Builds the header image for a topic page. getView inflates the layout, sizes the ImageView
 * through WHViewUtils with a 0.5 ratio, and starts an asynchronous Glide load of imgUrl.
 */
package com.belvaren.bjchangping.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.WHViewUtils;

/**
 * 专题页头部的大图，宽占满屏幕、高为宽的一半。
 */
public class TopImageView {

    private Activity activity;
    private String imgUrl;

    private TopImageView(Activity activity, String imgUrl) {
        this.activity = activity;
        this.imgUrl = imgUrl;
    }

    public static TopImageView instance(Activity activity, String imgUrl) {
        return new TopImageView(activity, imgUrl);
    }

    public View getView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_top_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_top_id);
        WHViewUtils.setHeight(imageView, 0.5, activity);
        // default_bg shows until the download finishes, and then the image fades in.
        Glide.with(activity).load(imgUrl).crossFade().placeholder(R.drawable.default_bg).into(imageView);
        return view;
    }
}
