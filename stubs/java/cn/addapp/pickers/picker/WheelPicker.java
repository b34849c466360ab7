/*
 * Stand-in for android-pickers (cn.addapp.pickers): no registry serves that library with this API.
 * Own code, written from the app's calls: the pickers are dialogs of NumberPicker wheels that
 * report the pick through the listener the caller sets.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.common.LineConfig;

/**
 * 各选择器的共同部分：底部弹出的对话框，顶部“取消”“确定”，下面一行滚轮。
 */
public abstract class WheelPicker {

    protected final Activity activity;

    protected boolean canLoop = true;
    protected boolean wheelModeEnable = true;
    protected boolean weightEnable = false;
    protected boolean lineVisible = true;
    protected boolean shadowVisible = true;
    protected int topPadding = 0;
    protected int textSize = 16;
    protected int selectedTextColor = 0xFF0288CE;
    /**
     * unSelectedTextColor is stored but never read in this stub, so unselected items never get
     * this colour, unlike android-pickers, where this setter exists to colour them.
     */
    protected int unSelectedTextColor = 0xFF999999;
    protected int cancelTextColor = Color.BLACK;
    protected int cancelTextSize = 0;
    protected int submitTextColor = Color.BLACK;
    protected int submitTextSize = 0;
    protected LineConfig lineConfig = new LineConfig();

    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** 是否循环滚动 */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** 滚轮模式（本实现始终是滚轮） */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    /** 各列是否平分宽度 */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** 滚轮区的上边距（dp） */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    /** 滚轮上下的渐隐 */
    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    /** 滚轮文字大小（sp） */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /** “取消”的文字大小（sp） */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /** “确定”的文字大小（sp） */
    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    /** 弹出选择框；同一个选择器再次 show 时保留上次的选择 */
    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** 滚轮所在的一行 */
    protected abstract View makeCenterView();

    /** 点了“确定” */
    protected abstract void onSubmit();

    private Dialog makeDialog() {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = makeButton("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        TextView submit = makeButton("确定", submitTextColor, submitTextSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(lineConfig != null ? lineConfig.getColor() : Color.LTGRAY);
        line.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        center.setPadding(0, dp(topPadding), 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView makeButton(String text, int color, int sizeSp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        if (sizeSp > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        tv.setPadding(dp(15), dp(10), dp(15), dp(10));
        return tv;
    }

    /** 一列滚轮，套用文字大小、颜色、循环和渐隐设置 */
    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVerticalFadingEdgeEnabled(shadowVisible);
        // NumberPicker.setTextSize and setTextColor exist only from API 29, so below that the
        // wheels keep the platform's own text size and colour and the textSize and
        // selectedTextColor settings have no effect. From API 29, setTextColor colours every item
        // of the wheel, not only the selected one.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
            wheel.setTextColor(selectedTextColor);
        }
        return wheel;
    }

    /** 一行里放一列滚轮；平分宽度时按 weight 分 */
    protected LinearLayout.LayoutParams wheelParams(float weight) {
        return weightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected LinearLayout makeRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** 换掉一列的内容并选中 selected；没有内容时显示一个空项 */
    protected void setItems(NumberPicker wheel, List<String> items, int selected) {
        List<String> shown = items == null || items.isEmpty() ? singletonBlank() : items;
        String[] values = shown.toArray(new String[0]);
        if (!Arrays.equals(values, wheel.getDisplayedValues())) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
        }
        wheel.setValue(Math.max(0, Math.min(selected, shown.size() - 1)));
        wheel.setWrapSelectorWheel(canLoop);
    }

    private static List<String> singletonBlank() {
        List<String> list = new ArrayList<>(1);
        list.add("");
        return list;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
