/*
 * A bare View subclass that offers the code constructor and the inflation constructor that takes
 * XML attributes. It overrides no drawing or touch behaviour.
 */
package com.belvaren.bjchangping.custorm.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件的类型。树里只有 OnWheelChangedListener、OnWheelClickedListener、OnWheelScrollListener
 * 把它作为回调参数，没有任何代码创建、显示或驱动滚轮，所以这里只保留这个类型和 View 的构造方法。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
