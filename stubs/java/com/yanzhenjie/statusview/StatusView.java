/*
 * Stand-in for com.yanzhenjie:statusview's StatusView: no registry serves that helper library,
 * whose view the served Album 2.0.2 layouts place under the status bar (and colour with
 * setBackgroundColor). Own code: a full-width view as tall as the status bar.
 */
package com.yanzhenjie.statusview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class StatusView extends View {

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
