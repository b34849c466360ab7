/*
 * Vertical layout built in code: a row of equal-width tabs, a 1dp line, then a frame that stacks
 * the content view, a tinted mask and a holder of popup views. switchMenu shows one tab's popup
 * and the mask over the content and colours that tab. closeMenu hides them again, and
 * currentTabPosition records for both which tab is open. Tabs exist only once setDropDownMenu has
 * run, and calling it again rebuilds everything.
 */
package com.belvaren.bjchangping.custorm.drop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.bjchangping.R;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，下面是内容。点标签在内容上方弹出该标签的菜单 View 并加半透明遮罩；
 * 再点同一标签或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {

    private static final int MASK_COLOR = 0x88888888;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /** 当前展开的标签，-1 表示收起 */
    private int currentTabPosition = -1;
    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void OnTabClick(int position);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack top to bottom in the order they are added below: tabs, underline,
        // container.
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View underLine = new View(context);
        underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e8e8e8));
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The mask and the popup holder are created here but only added to the container in
        // setDropDownMenu.
        maskView = new View(context);
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });

        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
    }

    /**
     * tabTexts[i] 是标签 i 的文字，popupViews[i] 是点它时弹出的 View。
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing all three groups and the open position lets this be called again to rebuild the
        // menu.
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        containerView.removeAllViews();
        currentTabPosition = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
            tab.setPadding(dp(5), dp(12), dp(5), dp(12));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // switchMenu runs first, so the listener already sees the new open state
                    // through isShowing.
                    switchMenu(position);
                    if (onTabClickListener != null) {
                        onTabClickListener.OnTabClick(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            // Popups are matched to tabs by index; a tab past the end of popupViews gets no popup,
            // and clicking it only closes the open menu.
            if (i < popupViews.size()) {
                View popup = popupViews.get(i);
                // A view that already has a parent cannot be added elsewhere, so it is detached
                // first.
                if (popup.getParent() instanceof ViewGroup) {
                    ((ViewGroup) popup.getParent()).removeView(popup);
                }
                popup.setVisibility(GONE);
                popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Index 0 puts the content at the bottom of the stack; the mask and popup holder added
        // after it draw on top, with the popup at the top edge just under the tabs.
        containerView.addView(contentView, 0);
        maskView.setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置当前展开的标签的文字。
     */
    public void setTabText(String text) {
        // Does nothing while every menu is closed.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        // Restores the open tab's colour and hides the popup and mask; when nothing is open, this
        // does nothing.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    /** 点标签：已展开的再点收起，否则展开它（其它标签收起）。 */
    private void switchMenu(int position) {
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Closing first resets the previously open tab's colour before the new one is shown.
        closeMenu();
        // When the tab has no popup, the menu stays closed and currentTabPosition stays -1.
        if (position >= popupMenuViews.getChildCount()) {
            return;
        }
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        ((TextView) tabMenuView.getChildAt(position))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_selected));
        currentTabPosition = position;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 5dp is 13.75 and becomes 14.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
