/*
 * Sizes image views from the screen width and writes the new size back into each view's existing
 * layout params. The view must already have layout params, for example from an inflated layout.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public class LayouyUtils {

    public static void setLeftImageLayoutParams(Activity context, View pic) {
        ViewGroup.LayoutParams linearParams = pic.getLayoutParams(); //取控件当前的布局参数

        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        linearParams.width = width;
        // A 1080-wide screen gives a thumbnail of 291 by 218: 291.6 truncates to 291, and 218.7 to
        // 218, keeping a 4:3 shape.
        linearParams.width = (int) (width * 0.27);
        linearParams.height = (int) (width * 0.27 * 0.75);
        pic.setLayoutParams(linearParams);
    }

    public static void setBigImageLayoutParams(Activity context, View pic) {
        ViewGroup.LayoutParams linearParams = pic.getLayoutParams(); //取控件当前的布局参数

        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        linearParams.width = width;
        // Full width, with a height of 47 percent of it: 1080 gives 507.
        linearParams.height = (int) (width * 0.47);
        pic.setLayoutParams(linearParams);
    }
}
