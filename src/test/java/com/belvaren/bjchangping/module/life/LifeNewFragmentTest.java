/*
 * Tests the 生活 tab as the launcher shows it. Each test opens MainActivity, taps 生活, waits for the
 * grid, and reads the tab's view from the fragment tagged huodong. One test checks that the banner
 * has one page per focus entry in the backend state, and that tapping one starts the web detail
 * screen with its url and title. Another taps both recommended pictures, then every grid title,
 * and checks the screen started and its type extra. The third puts a non-list into the focus state
 * and expects the banner removed while the rest of the tab stays. The tall screen qualifier lets
 * the whole grid lay out, since clickText skips views that are not shown.
 */
package com.belvaren.bjchangping.module.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.life.activity.ActivitiesActivity;
import com.belvaren.bjchangping.module.life.activity.BabyActivity;
import com.belvaren.bjchangping.module.life.activity.BaoZhangActivity;
import com.belvaren.bjchangping.module.life.activity.CompanyActivity;
import com.belvaren.bjchangping.module.life.activity.FindWorkActivity;
import com.belvaren.bjchangping.module.life.activity.HuoBiActivity;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.life.activity.MarryActivity;
import com.belvaren.bjchangping.module.life.activity.MovieTicketActivity;
import com.belvaren.bjchangping.module.life.activity.MyHomeActivity;
import com.belvaren.bjchangping.module.life.activity.OldAgeActivity;
import com.belvaren.bjchangping.module.life.activity.OpenLockActivity;
import com.belvaren.bjchangping.module.life.activity.PlayActivity;
import com.belvaren.bjchangping.module.life.activity.SickActivity;
import com.belvaren.bjchangping.module.life.activity.StoreActivity;
import com.belvaren.bjchangping.module.life.activity.TravelActivity;
import com.belvaren.bjchangping.module.life.activity.activity.PayPhoneActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.PayEleActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.TrafficControlActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 生活 tab — the o2o banner and the service grid, each title routed by LifeNewAdapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LifeNewFragmentTest {

    /**
     * Both fields are set by openLifeTab, which each test must call before using them.
     */
    private MainActivity activity;
    private View life;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Runs the init service and waits for stored channels before building MainActivity, as the
     * launcher tests do. The tab's view is read once the grid title 要结婚 is drawn.
     */
    private void openLifeTab() {
        TestSupport.runStartedServices();
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("我的"));
        TestSupport.clickText(activity, "生活");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("要结婚"));
        life = activity.getSupportFragmentManager().findFragmentByTag("huodong").getView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannerPagesTheFocusPicturesAndOpensTheTappedOne() {
        // Read before the tab opens, so the expected count and first entry are those the backend
        // will serve.
        List<Map<String, Object>> focus = (List<Map<String, Object>>) TestBackend.state("life").get("focus");
        openLifeTab();
        // The banner widget's first child is taken as its ViewPager. Its page count is polled
        // because the focus request answers on a worker thread.
        ViewPager pager = (ViewPager) ((ViewGroup) life.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == focus.size());

        // The pager's first child is expected to be the first focus entry's page, so that entry's
        // url and title must reach the started intent.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(focus.get(0).get("url"), next.getStringExtra("url"));
        assertEquals(focus.get(0).get("title"), next.getStringExtra("title"));
    }

    @Test
    public void eachGridTitleStartsItsScreen() {
        openLifeTab();
        // 为你推荐 shows pictures only: the first goes to the activities, the second to the stores
        List<View> pictures = new ArrayList<>();
        // This walk ignores visibility and gathers every view with id iv_image. Exactly two are
        // expected, one for each recommended picture.
        collect(life, R.id.iv_image, pictures);
        assertEquals(2, pictures.size());
        ((View) pictures.get(0).getParent()).performClick();
        // Passing -1 expects no type extra at all, since getIntExtra falls back to -1 when the
        // extra is missing.
        assertStarted(ActivitiesActivity.class, -1);
        ((View) pictures.get(1).getParent()).performClick();
        assertStarted(StoreActivity.class, -1);

        // Insertion order keeps the taps in a fixed sequence. Each tap is checked straight away,
        // so the queue of started intents holds only that tap's intent.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("货币汇率", HuoBiActivity.class);
        routes.put("在线电影票", MovieTicketActivity.class);
        routes.put("社保查询", SocialSecurityActivity.class);
        routes.put("车辆限制", TrafficControlActivity.class);
        routes.put("充值缴费", PayPhoneActivity.class);
        routes.put("会开锁", OpenLockActivity.class);
        routes.put("我的家", MyHomeActivity.class);
        routes.put("有保障", BaoZhangActivity.class);
        routes.put("享晚年", OldAgeActivity.class);
        routes.put("找工作", FindWorkActivity.class);
        routes.put("去哪玩", PlayActivity.class);
        routes.put("生病了", SickActivity.class);
        routes.put("便出行", TravelActivity.class);
        routes.put("生小孩", BabyActivity.class);
        routes.put("开公司", CompanyActivity.class);
        routes.put("要结婚", MarryActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            TestSupport.clickText(activity, route.getKey());
            assertStarted(route.getValue(), -1);
        }
        // the four bills share PayEleActivity, told apart by "type"
        String[] bills = {"电费", "水费", "暖气费", "燃气费"};
        // The loop index is the expected type extra: 电费 0, 水费 1, 暖气费 2, 燃气费 3.
        for (int type = 0; type < bills.length; type++) {
            TestSupport.clickText(activity, bills[type]);
            assertStarted(PayEleActivity.class, type);
        }
        TestSupport.clickText(activity, "需缴费");
        // getNextStartedActivity returns null only when no intent was queued, so 需缴费 must start
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedBannerRequestDropsTheHeader() {
        Map<String, Object> state = TestBackend.state("life");
        // The state is changed before the tab opens, so the very first banner request already
        // fails.
        state.put("focus", "not a list"); // the backend answers 500
        openLifeTab();
        // The banner view is removed from the header, so findViewById returns null. 为你推荐 still
        // showing means the grid below was kept.
        TestSupport.idleUntil(() -> life.findViewById(R.id.banner) == null);
        assertTrue(TestSupport.texts(activity).contains("为你推荐"));
    }

    /**
     * Takes the oldest queued started intent and checks its target class and its type extra, where
     * -1 stands for no type passed. A missing intent fails with the screen's simple name.
     */
    private void assertStarted(Class<?> screen, int type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", -1));
    }

    /**
     * Unlike TestSupport's helpers, this walk does not check visibility, so hidden views are
     * collected too.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
