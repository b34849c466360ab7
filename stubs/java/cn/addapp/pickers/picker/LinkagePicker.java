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

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;

/**
 * 联动选择器：两列或三列，后一列的数据由 DataProvider 按前面各列的选中下标提供。
 */
public class LinkagePicker extends WheelPicker {

    /** 联动数据 */
    public interface DataProvider {

        /** true 时只有两列 */
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final DataProvider provider;
    private final List<String> first = new ArrayList<>();
    private final List<String> second = new ArrayList<>();
    private final List<String> third = new ArrayList<>();
    /** second/third 是按哪一个上级下标取得的 */
    private int loadedFirst = -1;
    private int loadedSecond = -1;

    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;

    private OnMoreWheelListener onMoreWheelListener;
    private OnMoreItemPickListener<String> onMoreItemPickListener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setOnMoreWheelListener(OnMoreWheelListener listener) {
        onMoreWheelListener = listener;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        onMoreItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        firstWheel = makeWheel();
        secondWheel = makeWheel();
        row.addView(firstWheel, wheelParams(1));
        row.addView(secondWheel, wheelParams(1));
        if (!provider.isOnlyTwo()) {
            thirdWheel = makeWheel();
            row.addView(thirdWheel, wheelParams(1));
        }
        copy(provider.provideFirstData(), first);
        setItems(firstWheel, first, 0);
        sync();

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onMoreWheelListener != null) {
                    if (picker == firstWheel && newVal < first.size()) {
                        onMoreWheelListener.onFirstWheeled(newVal, first.get(newVal));
                    } else if (picker == secondWheel && newVal < second.size()) {
                        onMoreWheelListener.onSecondWheeled(newVal, second.get(newVal));
                    } else if (picker == thirdWheel && newVal < third.size()) {
                        onMoreWheelListener.onThirdWheeled(newVal, third.get(newVal));
                    }
                }
                sync();
            }
        };
        firstWheel.setOnValueChangedListener(onChange);
        secondWheel.setOnValueChangedListener(onChange);
        if (thirdWheel != null) {
            thirdWheel.setOnValueChangedListener(onChange);
        }
        return row;
    }

    /** 上级列的选中项变了时，重取下级列的数据并选中第一项 */
    private void sync() {
        int f = firstWheel.getValue();
        if (f != loadedFirst) {
            loadedFirst = f;
            loadedSecond = -1;
            copy(provider.provideSecondData(f), second);
            setItems(secondWheel, second, 0);
            if (onMoreWheelListener != null && !second.isEmpty()) {
                onMoreWheelListener.onSecondWheeled(0, second.get(0));
            }
        }
        if (thirdWheel == null) {
            return;
        }
        int s = secondWheel.getValue();
        if (s != loadedSecond) {
            loadedSecond = s;
            copy(provider.provideThirdData(f, s), third);
            setItems(thirdWheel, third, 0);
            if (onMoreWheelListener != null && !third.isEmpty()) {
                onMoreWheelListener.onThirdWheeled(0, third.get(0));
            }
        }
    }

    /** provider 可能每次返回同一个列表对象，所以先复制 */
    private static void copy(List<String> from, List<String> to) {
        to.clear();
        if (from != null) {
            to.addAll(from);
        }
    }

    @Override
    protected void onSubmit() {
        sync();
        if (onMoreItemPickListener == null || first.isEmpty()) {
            return;
        }
        String a = first.get(firstWheel.getValue());
        String b = second.isEmpty() ? null : second.get(secondWheel.getValue());
        String c = thirdWheel == null || third.isEmpty() ? null : third.get(thirdWheel.getValue());
        onMoreItemPickListener.onItemPicked(a, b, c);
    }
}
