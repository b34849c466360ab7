/*
 * One Robolectric test of the 我要办事 screen, run with the h2000dp qualifier so the screen is 2000dp
 * tall. It checks that the section and entry labels are shown, then taps each routed entry in
 * insertion order and checks the class of the next started activity. Last, it checks the title and
 * url extras sent by the tourism entry.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.DothingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.GongMuActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.NursingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.WzQueryActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我要办事, three sections whose entries open the query screens or the service's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DothingActivityTest {

    @Test
    public void sectionsListTheServicesAndEachEntryOpensItsScreen() {
        TestSupport.setUp();
        DothingActivity activity = Robolectric.buildActivity(DothingActivity.class).setup().get();
        // Waits for the last-checked entry label, since the sections fill in after the screen
        // starts.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("殡葬公墓查询"));
        List<String> texts = TestSupport.texts(activity);
        for (String t : new String[] {"我要办事", "社会服务", "交通出行", "医疗养老", "生育服务证办理", "环保局验收公式",
                "昌平旅游", "医院挂号", "快速查询养老机构"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }

        // A LinkedHashMap keeps the tap order; two labels lead to the same LifeDetialActivity.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("机动车违章查询", WzQueryActivity.class);
        routes.put("机动车限行", TrafficControlActivity.class);
        routes.put("养老机构查询", NursingActivity.class);
        routes.put("殡葬公墓查询", GongMuActivity.class);
        routes.put("婚姻登记预约", LifeDetialActivity.class);
        routes.put("发票查询", LifeDetialActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            TestSupport.clickText(activity, route.getKey());
            // Each tap is checked before the next one, so every label is paired with its own
            // started intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The label serves as the assertion message, so a failure names the entry whose route
            // is wrong.
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
        }
        TestSupport.clickText(activity, "昌平旅游");
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The tourism entry passes its label as the "title" extra.
        assertEquals("昌平旅游", web.getStringExtra("title"));
        // The "url" extra must match this exact address.
        assertEquals("http://www.tourism-portal.example", web.getStringExtra("url"));
    }
}
