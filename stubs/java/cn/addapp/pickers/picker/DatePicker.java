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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日选择器：三列滚轮，范围由 setRangeStart/setRangeEnd 限定，月份 1-12；
 * 确定时回调年（4 位）、月、日（2 位，补 0）的字符串。
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    /** 当前各列显示的第一个值，滚轮的下标加上它就是年/月/日 */
    private int yearBase;
    private int monthBase;
    private int dayBase;

    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        startYear = selectedYear - 50;
        endYear = selectedYear + 50;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        dayWheel = makeWheel();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                refresh();
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        dayWheel.setOnValueChangedListener(onChange);
        row.addView(yearWheel, wheelParams(1));
        row.addView(monthWheel, wheelParams(1));
        row.addView(dayWheel, wheelParams(1));
        refresh();
        return row;
    }

    /** 按当前选中的年月重建三列，并把选中值限制在范围内 */
    private void refresh() {
        selectedYear = clamp(selectedYear, startYear, endYear);
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, minMonth, maxMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int minDay = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        selectedDay = clamp(selectedDay, minDay, maxDay);

        yearBase = startYear;
        monthBase = minMonth;
        dayBase = minDay;
        setItems(yearWheel, labels(startYear, endYear, 4, "年"), selectedYear - yearBase);
        setItems(monthWheel, labels(minMonth, maxMonth, 2, "月"), selectedMonth - monthBase);
        setItems(dayWheel, labels(minDay, maxDay, 2, "日"), selectedDay - dayBase);
    }

    private void readWheels() {
        selectedYear = yearBase + yearWheel.getValue();
        selectedMonth = monthBase + monthWheel.getValue();
        selectedDay = dayBase + dayWheel.getValue();
    }

    private static List<String> labels(int from, int to, int digits, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i, digits) + unit);
        }
        return list;
    }

    private static String pad(int value, int digits) {
        return String.format(Locale.US, "%0" + digits + "d", value);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSubmit() {
        readWheels();
        refresh();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(pad(selectedYear, 4), pad(selectedMonth, 2), pad(selectedDay, 2));
        }
    }
}
