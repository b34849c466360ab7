/*
 * Robolectric tests of the vehicle-restriction query. The first test picks a date and a city and
 * checks the refusals along the way. It then opens the result screen from the started intent and
 * compares it with the rule the backend's juhe state stores for tianjin. The second test removes
 * the app's key from the juhe state's accepted keys. It checks that the city list shows the
 * returned error and is asked for again on the next tap.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficResultActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 车辆限行, a day within six and a city from juhe, then the restriction of that day. */
@RunWith(RobolectricTestRunner.class)
public class TrafficControlActivityTest {

    @Test
    public void pickedDayAndCityGiveThatDaysRestriction() {
        // Each test calls TestSupport.setUp itself, since this class has no @Before method.
        TestSupport.setUp();
        // the service key goes over TLS: in plain HTTP the city list and the restriction would fail
        TestBackend.fail("http://v.juhe.cn/");
        TrafficControlActivity activity = Robolectric.buildActivity(TrafficControlActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        // Querying with no date chosen stops with a toast before any city check.
        TestSupport.clickText(activity, "查询");
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        // today is taken; a day a year ahead is then refused and leaves today as the day asked for
        TestSupport.clickText(activity, "查询日期");
        // Confirming the date picker without scrolling takes its starting day, which must be a
        // yyyy-MM-dd date.
        Zw.awaitWheels();
        Zw.submit();
        String day = time.getText().toString();
        assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
        TestSupport.clickText(activity, "查询日期");
        NumberPicker year = Zw.awaitWheels().get(0);
        // Moves the year wheel to the next displayed year, one year ahead, past the six-day limit;
        // this needs a value after the current one.
        Zw.scroll(year, year.getDisplayedValues()[year.getValue() + 1]);
        Zw.submit();
        assertEquals("只支持6天以内的查询", ShadowToast.getTextOfLatestToast());
        assertEquals(day, time.getText().toString());
        TestSupport.clickText(activity, "查询");
        // The date is set but no city yet, so the query now asks for a city.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        TestSupport.clickText(activity, "查询城市");
        Zw.scroll(Zw.awaitWheels().get(0), "天津");
        Zw.submit();
        assertEquals("天津", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        TestSupport.clickText(activity, "查询");
        // The picked city reaches the result screen as the key tianjin, with type 1.
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficResultActivity.class.getName(), query.getComponent().getClassName());
        assertEquals(1, query.getIntExtra("type", 0));
        assertEquals("tianjin", query.getStringExtra("city"));

        // The expected restriction is read from the same juhe state for tianjin; its first des
        // entry supplies the place.
        @SuppressWarnings("unchecked")
        Map<String, Object> rule = (Map<String, Object>) ((Map<String, Object>) TestBackend.state("juhe").get("xianxing")).get("tianjin");
        @SuppressWarnings("unchecked")
        Map<String, Object> des = ((List<Map<String, Object>>) rule.get("des")).get(0);
        TrafficResultActivity result = Robolectric.buildActivity(TrafficResultActivity.class, query).setup().get();
        // The result loads asynchronously, so the test waits until the fine text shows.
        TestSupport.idleUntil(() -> TestSupport.texts(result).contains(rule.get("fine")));
        List<String> texts = TestSupport.texts(result);
        assertTrue(texts.toString(), texts.contains(rule.get("remarks")));
        assertTrue(texts.contains(des.get("place")));
        String banner = ((TextView) result.findViewById(R.id.tv_tishi)).getText().toString();
        // The banner begins with the chosen date and its weekday, then shows either the restricted
        // tail numbers or that there is no restriction.
        assertTrue(banner, banner.startsWith(day + " 星期"));
        assertTrue(banner, banner.contains("限行尾号为：") || banner.contains("今日不限行"));
    }

    /** juhe refuses the key: the city list says why, and the next tap asks again and opens the picker. */
    @Test
    public void aRefusedCityListSaysWhyAndIsAskedForAgain() {
        TestSupport.setUp();
        TrafficControlActivity activity = Robolectric.buildActivity(TrafficControlActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        List<String> keys = (List<String>) TestBackend.state("juhe").get("keys");
        // With the app's key no longer accepted, the city request is refused and the toast shows
        // the reason returned.
        keys.remove("YOUR_JUHE_APP_KEY");
        TestSupport.clickText(activity, "查询城市");
        TestSupport.idleUntil(() -> "错误的请求KEY".equals(ShadowToast.getTextOfLatestToast()));
        // Once the key is accepted again, the next tap asks for the list again, and the picker
        // opens and can be scrolled to 天津.
        keys.add("YOUR_JUHE_APP_KEY");
        TestSupport.clickText(activity, "查询城市");
        Zw.scroll(Zw.awaitWheels().get(0), "天津");
    }
}
