/*
 * Stand-in for Banner 1.4 (com.youth.banner): no registry serves that library with this API.
 * Own code, written from the app's calls (setImageLoader, setImages, setBannerTitles, setBannerStyle,
 * setIndicatorGravity, setDelayTime, setOnBannerListener, start).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 每一页的图片加载器：createImageView 造出页面，displayImage 把 setImages 里的一项载入其中。
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
