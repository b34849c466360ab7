/*
 * Stand-in for android-pickers (cn.addapp.pickers): no registry serves that library with this API.
 * Own code, written from the app's calls: the pickers are dialogs of NumberPicker wheels that
 * report the pick through the listener the caller sets.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/** 单列选择器：显示各项的 toString()，确定时回调选中项及其下标。 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private float weightWidth = 1;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null && index >= 0 && index < items.size()) {
            wheel.setValue(index);
        }
    }

    /** 平分宽度时这一列所占的份数 */
    public void setWeightWidth(float weightWidth) {
        this.weightWidth = weightWidth;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        wheel = makeWheel();
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        setItems(wheel, labels, selectedIndex);
        row.addView(wheel, wheelParams(weightWidth));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getValue();
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
