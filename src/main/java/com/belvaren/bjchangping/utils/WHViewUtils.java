/*
 * Sets a view's height as a multiple of a width: either the screen width or one the caller
 * supplies.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class WHViewUtils {

    /**
     * dp is a ratio of the width. With a 1080-pixel-wide screen and dp 0.5 the height becomes 540,
     * truncated by the int cast. The view must already have layout params.
     */
    public static void setHeight(View view, double dp,Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().
                getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (dm.widthPixels * dp);
        view.setLayoutParams(params);
    }
    /**
     * Same ratio rule as setHeight, but using the width passed in; the width is logged first.
     */
    public static void setDXHeight(double w, View view, double dp) {
        LogUtils.i("width----" + w) ;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (w * dp);
        view.setLayoutParams(params);
    }
}
