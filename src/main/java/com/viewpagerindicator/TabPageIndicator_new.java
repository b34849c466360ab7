/*
 * Subclasses the library's tab indicator to restyle the tabs after the parent builds and selects
 * them. notifyDataSetChanged lets the parent rebuild the tab row, then gives every tab equal
 * weight. setCurrentItem lets the parent select, then recolors and rebolds every tab.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 本项目改过的标签条：标签平分宽度（放不下时照常横向滚动），选中的标签蓝色加粗，其余灰色。
 */
public class TabPageIndicator_new extends TabPageIndicator {

    private static final int COLOR_SELECTED = 0xff108ee1;
    private static final int COLOR_NORMAL = 0xff666666;

    public TabPageIndicator_new(Context context) {
        this(context, null);
    }

    public TabPageIndicator_new(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the indicator's width when the tabs are narrower, so the equal
        // weights have that width to divide.
        setFillViewport(true);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) tabs.getChildAt(i).getLayoutParams()).weight = 1;
        }
        tabs.requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Size 15 is in sp, the TextView default unit; because every tab is restyled, the tab
            // selected before goes back to gray and normal weight.
            tab.setTextSize(15);
            tab.setTextColor(i == item ? COLOR_SELECTED : COLOR_NORMAL);
            tab.getPaint().setFakeBoldText(i == item);
        }
    }
}
