/*
 * Lets the user choose a date and a city, then opens TrafficResultActivity for that pair. initData
 * records today's year, month and day, which the date pickers use as their range start and as the
 * base for the offsets that gettype computes. The city list is fetched as JSON, kept in City_Json
 * and parsed again each time the picker opens. The picked index selects the matching city code.
 * The query button checks that both text views are filled, then passes the day offset (type) and
 * the city code as intent extras.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.google.gson.Gson;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.zhengwu.dothing.TrafficCityBean;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrafficControlActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_traffic)
    LinearLayout ll_traffic;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * list1 holds the city names shown in the picker; list2 is only created in initData.
     */
    private List<String> list1, list2;
    private Calendar calendar;
    int DAY_Of_WEEK;
    int DAY;
    int YEAR;
    int MONTH;
    /**
     * Day offset sent as the "type" extra. The date pickers set it together with tv_time, and
     * ShowTimePicKer counts today as 1.
     */
    int type = 0;
    /**
     * Raw JSON reply of the city list. While it is empty or null, the next tap on the city row
     * fetches the list.
     */
    String City_Json;
    /**
     * City code, not the display name, of the picked city; it is sent as the "city" extra.
     */
    String city;
    private boolean isQuery = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setMyContentView() {
        return R.layout.activity_traffic_control;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("车辆限行");
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        calendar = Calendar.getInstance();
        YEAR = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1-12 month that the pickers and
        // the start string expect.
        MONTH = 1 + calendar.get(Calendar.MONTH);
        DAY = calendar.get(Calendar.DAY_OF_MONTH);
        DAY_Of_WEEK = calendar.get(Calendar.DAY_OF_WEEK);

        Date date = new Date();
        long timestamp = date.getTime();//获取时间戳
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        // The back row closes the screen only while isQuery is false.
        if(!isQuery){
            activity.finish();
        }
    }

    @OnClick({R.id.ll_time,R.id.ll_city, R.id.btn_query})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.ll_time:
                ShowTimePicKer();
                break;
            case R.id.ll_city:
                // With no cached reply, the tap fetches the list and the picker opens from the
                // success callback. Otherwise the picker opens at once from the cache.
                if(TextUtils.isEmpty(City_Json)){
                    getCity();
                    LogUtils.e("city----网络");
                }else {
                    ShowCityPicKer();
                    LogUtils.e("city----本地");
                }

                break;
            case R.id.btn_query:
                // Both checks read the displayed text, and the pickers set each text together with
                // type or city.
                if(TextUtils.isEmpty(tv_time.getText().toString().trim())){
                    TUtils.toast("请选择日期");
                }else if(TextUtils.isEmpty(tv_city.getText().toString().trim())){
                    TUtils.toast("请选择城市");
                }else {
                    Intent intent = new Intent(activity,TrafficResultActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("city",city);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Requests the city list as a plain string with what code 200. The reply is cached and the
     * picker opened only inside onSucceed.
     */
    private void getCity() {
        String url = "https://v.juhe.cn/xianxing/citys?";
        EntityRequest<String> entityRequest = new EntityRequest<String>(url,RequestMethod.GET,String.class);
        entityRequest.add("key","YOUR_JUHE_APP_KEY");

        request(200, entityRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> t) {
                     // City_Json is set only here (and cleared when the reply has no cities), so
                     // each tap requests again until a fetch succeeds.
                     City_Json=t.getResult();
                     ShowCityPicKer();
            }
        });

    }

    private void ShowCityPicKer() {
        TrafficCityBean bean = new Gson().fromJson(City_Json,TrafficCityBean.class);
        if (bean.getResult() == null) {
            // An error body (e.g. a refused key) has no result: say why and fetch again on the next tap.
            City_Json = null;
            TUtils.toast(bean.reason);
            return;
        }
        // citys is filled in the same order as list1, so the index the picker returns maps a name
        // back to its code. list1 is cleared first so that reopening the picker does not repeat
        // names.
        List<String> citys = new ArrayList<>();
        list1.clear();
        for (int i = 0; i < bean.getResult().size(); i++) {
               String name = bean.getResult().get(i).getCityname();
               String  cityCode = bean.getResult().get(i).getCity();
               list1.add(name);
               citys.add(cityCode);
        }
        SinglePicker<String> picker = new SinglePicker<>(activity, list1);
        picker.setCancelTextColor(0xFF108EE1);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF108EE1);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFF333333);
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(0xFF999999);//线颜色
        picker.setLineConfig(config);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                  tv_city.setText(item);
                  // The listener captures citys, so each picker maps indexes against its own list.
                  city = citys.get(index);
            }
        });
        picker.show();
    }

    private void ShowTimePicKer() {
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//禁用循环
        picker.setWheelModeEnable(true);

        picker.setTopPadding(15);
        picker.setCancelTextColor(0xFF108EE1);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF108EE1);
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(0xFF333333);//确定项的颜色
        picker.setUnSelectedTextColor(0xFF999999);//取消项的颜色
        LineConfig config = new LineConfig();
        config.setColor(0xFF999999);//线颜色
        picker.setLineConfig(config);
        // Dates before today cannot be picked. The end is a fixed month and day of next year,
        // which lies beyond the 6-day limit enforced in the listener.
        picker.setRangeStart(YEAR, MONTH, DAY);//开始时间
        picker.setRangeEnd(YEAR + 1, 12, 11);//终点时间
        picker.setSelectedItem(YEAR, MONTH, DAY);
        picker.setWeightEnable(true);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "-" + month + "-" + day;
                String start = YEAR + "-" + MONTH + "-" + DAY;
                String end = time;
                // gettype gives whole days from today to the pick. Adding 1 makes today 1,
                // tomorrow 2 and five days ahead 6; six days ahead gives 7 and is refused.
                long days = gettype(start, end);
                int picked = new Long(days).intValue() + 1;
                // Offsets above 6 get a toast and leave tv_time and type unchanged, so the query
                // still asks for the day shown.
                if (picked > 6) {
                    TUtils.toast("只支持6天以内的查询");
                } else {
                    type = picked;
                    LogUtils.e("type---" + type);
                    tv_time.setText(time);
                }
            }
        });
        picker.show();

    }

    /**
     * Same picker as ShowTimePicKer, but the offset is not shifted, so today gives type 0 and six
     * days ahead gives 6, which is still accepted.
     */
    private void ShowTimeAndWeekPicKer() {
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setCancelTextColor(0xFF108EE1);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF108EE1);
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(0xFF333333);//确定项的颜色
        picker.setUnSelectedTextColor(0xFF999999);//取消项的颜色
        LineConfig config = new LineConfig();
        config.setColor(0xFF999999);//线颜色
        picker.setLineConfig(config);
        picker.setRangeStart(YEAR, MONTH, DAY);//开始时间
        picker.setRangeEnd(YEAR + 1, 12, 11);//终点时间
        picker.setSelectedItem(YEAR, MONTH, DAY);
        picker.setWeightEnable(true);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "-" + month + "-" + day;
                String start = YEAR + "-" + MONTH + "-" + DAY;
                String end = time;
                long days = gettype(start, end);
                int picked = new Long(days).intValue();
                if (picked > 6) {
                    TUtils.toast("只支持6天以内的查询");
                } else {
                    type = picked;
                    tv_time.setText(time);
                }
            }
        });
        picker.show();
    }


    /**
     * Returns the date moved six days forward through Calendar; a null argument is returned as
     * null.
     */
    public static Date addSixDays(Date date) {
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DAY_OF_MONTH, 6); //正负表示加减
            date = (c.getTime());

            return date;

        }
        return date;
    }

    /**
     * Both strings are parsed as yyyy-MM-dd. The numeric fields also accept a single-digit month
     * and day, which matches the unpadded start built from YEAR, MONTH and DAY.
     */
    public static long gettype(String dateStart, String dateStop) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        long diff = 0;
        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);
            /**获取相差天数**/
            long diffs = d2.getTime() - d1.getTime();
            // Milliseconds are divided by 86,400,000 and truncated toward zero, so a gap of 1.5
            // days gives 1.
            diff = diffs / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }
}
