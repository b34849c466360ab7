/*
 * Exercises the traffic-violation lookup screen against a fake juhe service held by TestBackend. A
 * fresh WzQueryActivity is built before every test. The tests drive the city picker's wheels
 * through Zw, fill the plate, engine and frame fields with fill, tap 查询, and wait for result texts
 * or toasts. The screen has two states, the query form ll_query and the result list recycler_id.
 * Clicking back or pressing the back key moves from results to the form, and from the form closes
 * the screen.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.WzQueryActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 违章查询, the city picker served by juhe, the plate lookup and its refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WzQueryActivityTest {

    /**
     * Rebuilt in open() before every test, so no state carries over between tests.
     */
    private WzQueryActivity activity;

    @Before
    public void open() {
        TestSupport.setUp();
        // setup() takes the activity through create, start and resume, so the form is showing when
        // each test starts.
        activity = Robolectric.buildActivity(WzQueryActivity.class).setup().get();
    }

    @Test
    public void pickedCityAndPlateShowTheViolations() {
        // the plate and engine numbers and the service key go over TLS: in plain HTTP they would fail
        TestBackend.fail("http://v.juhe.cn/");
        // Plate, frame number and violation list come from the fake service's vehicle rows, so the
        // assertions follow the seed data.
        Map<String, Object> car = vehicle("冀F5D319");
        TestSupport.clickText(activity, "北京");
        // awaitWheels waits for the city picker dialog. Wheel 0 holds provinces and wheel 1 holds
        // cities.
        List<NumberPicker> wheels = Zw.awaitWheels();
        Zw.scroll(wheels.get(0), "河北");
        Zw.scroll(wheels.get(1), "保定");
        Zw.submit();
        // The chosen city replaces the 北京 label that opened the picker.
        assertEquals("保定", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        fill((String) car.get("hphm"), "D20418", (String) car.get("classno"));
        TestSupport.clickText(activity, "查询");
        @SuppressWarnings("unchecked")
        Map<String, Object> record = ((List<Map<String, Object>>) car.get("lists")).get(0);
        // Waits for the first record's act text, since results arrive asynchronously.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(record.get("act")));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("查询结果"));
        assertTrue(texts.contains(record.get("area")));
        // The fine is shown as the record's money followed by 元.
        assertTrue(texts.contains(record.get("money") + "元"));
        // 未处理 is the status text expected for this record.
        assertTrue(texts.contains("未处理"));
    }

    /** juhe refuses the key: the city list says why, and the next tap asks again and opens the picker. */
    @Test
    public void aRefusedCityListSaysWhyAndIsAskedForAgain() {
        @SuppressWarnings("unchecked")
        List<String> keys = (List<String>) TestBackend.state("juhe").get("keys");
        keys.remove("YOUR_JUHE_API_KEY");
        TestSupport.clickText(activity, "北京");
        // With the key no longer accepted, the city-list request fails and the service's message
        // is shown as a toast.
        TestSupport.idleUntil(() -> "错误的请求KEY".equals(ShadowToast.getTextOfLatestToast()));
        keys.add("YOUR_JUHE_API_KEY");
        TestSupport.clickText(activity, "北京");
        // Wheels appearing after the second tap show the list was requested again instead of the
        // failure being kept.
        Zw.scroll(Zw.awaitWheels().get(0), "河北");
    }

    @Test
    public void refusesAnEmptyPlateAndReportsAnUnknownOne() {
        fill("", "K7A50312", "LFL5F29P5N6263108");
        TestSupport.clickText(activity, "查询");
        // An empty plate is refused on the device with a toast, before any request.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());

        fill("京A00000", "123456", "123456");
        TestSupport.clickText(activity, "查询");
        // A plate the service does not know gives this toast.
        TestSupport.idleUntil(() -> "未查询到该车辆的违章记录".equals(ShadowToast.getTextOfLatestToast()));

        // back returns to the form, where a known Beijing car is found
        activity.findViewById(R.id.ll_back).performClick();
        // Runs what the back click posted before checking the form is visible again.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_query).getVisibility());
        Map<String, Object> car = vehicle("京N8A261");
        fill((String) car.get("hphm"), (String) car.get("engineno"), (String) car.get("classno"));
        TestSupport.clickText(activity, "查询");
        @SuppressWarnings("unchecked")
        Map<String, Object> record = ((List<Map<String, Object>>) car.get("lists")).get(1);
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(record.get("act")));
        assertTrue(TestSupport.texts(activity).contains("已处理"));
    }

    @Test
    public void onlyTheBackKeyLeavesTheResultsOrTheScreen() {
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        // A volume key is ignored on the form.
        assertFalse(activity.isFinishing());
        Map<String, Object> car = vehicle("京N8A261");
        fill((String) car.get("hphm"), (String) car.get("engineno"), (String) car.get("classno"));
        TestSupport.clickText(activity, "查询");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("查询结果"));
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        // A volume key on the results leaves them showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_id).getVisibility());
        press(KeyEvent.KEYCODE_BACK);
        // The first back press returns to the form without closing the screen. The second closes
        // it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_query).getVisibility());
        assertFalse(activity.isFinishing());
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    /** A key pressed and let go, as the window delivers it. */
    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idling the main looper runs anything the key handlers posted before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private void fill(String plate, String engine, String frame) {
        ((EditText) activity.findViewById(R.id.et_car_number)).setText(plate);
        ((EditText) activity.findViewById(R.id.et_engineno)).setText(engine);
        ((EditText) activity.findViewById(R.id.et_classno)).setText(frame);
    }

    private static Map<String, Object> vehicle(String plate) {
        // Looks up the fake service's vehicle row by plate number (hphm).
        return Zw.row("juhe", "vehicles", "hphm", plate);
    }
}
