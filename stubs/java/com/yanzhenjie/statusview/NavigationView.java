/*
 * Stand-in for com.yanzhenjie:statusview's NavigationView: no registry serves that helper library,
 * whose view the served Album 2.0.2 layouts place above the navigation bar. Own code: a full-width
 * view as tall as the bottom system inset (0 where the window has none).
 */
package com.yanzhenjie.statusview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class NavigationView extends View {

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            WindowInsets insets = getRootWindowInsets();
            height = insets == null ? 0 : insets.getSystemWindowInsetBottom();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
