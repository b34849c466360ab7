/*
 * Form in which each of four text fields opens a picker when tapped and then shows the chosen
 * value. The two relative fields share one list of relationships and are told apart by the type
 * argument. The profession field offers two choices, and the time field opens a date wheel set to
 * today. initData captures today's date once, so the date range and the default stay fixed for the
 * life of the screen. Each tap builds a fresh picker, so no picker state carries over between
 * taps.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class DisableDetailActivity extends MToolBarActivity {
    @BindView(R.id.tv_relative_0)
    TextView tv_relative_0;
    @BindView(R.id.tv_relative_1)
    TextView tv_relative_1;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Read when the activity object is created; initData copies its year, month and day into the
     * three ints below.
     */
    Calendar calendar = Calendar.getInstance();

    int crut_YEAR;
    /**
     * Calendar months are zero-based (January is 0), so this holds 0 to 11. The date picker call
     * adds 1.
     */
    int crut_MONTH;
    int crut_DAY;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_disable_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        crut_YEAR = calendar.get(Calendar.YEAR);
        crut_MONTH = calendar.get(Calendar.MONTH);
        crut_DAY = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick({R.id.tv_relative_0, R.id.tv_relative_1, R.id.tv_profession, R.id.tv_time})
    public void
    Click(View view) {
        switch (view.getId()) {
            case R.id.tv_relative_0:
                getRelative(0);
                break;
            case R.id.tv_relative_1:
                getRelative(1);
                break;
            case R.id.tv_profession:
                getProfession();
                break;
            case R.id.tv_time:
                DatePicker picker = new DatePicker(this);
                picker.setCanLoop(false);//禁用循环
                picker.setWheelModeEnable(true);
                picker.setTopPadding(15);
                // Spans ten years either side: with a current year Y, the range runs from 1
                // January of Y-10 to 31 December of Y+10.
                picker.setRangeStart(crut_YEAR - 10, 1, 1);//开始范围日
                picker.setRangeEnd(crut_YEAR + 10, 12, 31);//结束范围日
                // Converts the zero-based month, for example March stored as 2 becomes 3, to match
                // the one-based months used in the range calls.
                picker.setSelectedItem(crut_YEAR, crut_MONTH + 1, crut_DAY);//设置默认选中日
                picker.setWeightEnable(true);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker's year, month and day strings are joined with dashes exactly
                        // as returned.
                        tv_time.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
        }
    }

    private void getProfession() {
        final ArrayList<String> professionList = new ArrayList<>();
        professionList.add("无业");
        professionList.add("在职");

        SinglePicker<String> picker = new SinglePicker<>(this, professionList);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Opens on index 1, the second of the two entries.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF333333);//显示不同选项的颜色
        picker.setUnSelectedTextColor(0xFF999999);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tv_profession.setText(item);
            }
        });

        picker.show();

    }

    /**
     * A type of 0 writes the picked relationship into tv_relative_0; any other value writes it
     * into tv_relative_1. Click passes only 0 or 1.
     */
    private void getRelative(final int type) {
        final ArrayList<String> relativeList = new ArrayList<>();
        relativeList.add("祖父母");
        relativeList.add("父母");
        relativeList.add("配偶");
        relativeList.add("兄弟姐妹");
        relativeList.add("子女");
        relativeList.add("孙子女");
        relativeList.add("其他");
        SinglePicker<String> picker = new SinglePicker<>(this, relativeList);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Opens on index 4, the fifth of the seven entries.
        picker.setSelectedIndex(4);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF333333);//显示不同选项的颜色
        picker.setUnSelectedTextColor(0xFF999999);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (type == 0) {
                    tv_relative_0.setText(item);
                } else {
                    tv_relative_1.setText(item);
                }
            }
        });

        picker.show();
    }
}
