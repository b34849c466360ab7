/*
 * Declares a TextView subclass that adds no behaviour of its own; each of its three constructors
 * only passes its arguments to the matching TextView constructor.
 */
package com.belvaren.bjchangping.custorm.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UiTextView  extends TextView {

    public UiTextView(Context context) {
        super(context);
    }

    public UiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
