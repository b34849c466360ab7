/*
 * Opens MainActivity, switches to the 政务 tab and checks what the tab shows and where its taps
 * lead. The @Before method waits for the tab's 便民服务 text and then drains every intent the app
 * started on its own, so each test's getNextStartedActivity sees only what its own taps started.
 * The banner is compared with the backend's flash and notices rows. The gate state under
 * app/testing/2 decides whether the entries are shown. One test closes a second MainActivity while
 * its banner request is pending and checks the banner is never filled.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.DothingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuestionActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.TongGaoActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.WenZhengDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.WzQueryActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The 政务 tab with its banner, four entries and the service grid. */
@RunWith(RobolectricTestRunner.class)
public class ZhengwuFragmentTest {

    /**
     * The main screen with the 政务 tab already selected.
     */
    private MainActivity activity;

    @Before
    public void openTab() {
        TestSupport.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar fills asynchronously, so the test waits for the 政务 label before clicking it.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("政务"));
        TestSupport.clickText(activity, "政务");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("便民服务"));
        // Each call removes one recorded intent, so the loop ends only when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the launcher started on its own
        }
    }

    @Test
    public void showsBannerEntriesAndGridAndTheBannerOpensItsNotice() {
        List<Map<String, Object>> slides = flashNotices();
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Waits until the pager holds one page for each flash notice.
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == slides.size());
        List<String> texts = TestSupport.texts(activity);
        for (String t : new String[] {"我要问政", "政务通告", "民生问答", "我要办事", "医疗挂号", "违章查询", "婚姻登记"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        RecyclerView grid = activity.findViewById(R.id.recycler_zhengwu);
        // The service grid binds nine cells.
        assertEquals(9, grid.getChildCount());

        // the slide shown carries its notice's title and opens its page
        Map<String, Object> shown = slides.get(pager.getCurrentItem());
        assertTrue(TestSupport.texts(activity).contains(shown.get("title")));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible page is the child whose left edge equals the pager's scroll offset. Only
            // that page is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), started.getComponent().getClassName());
        // Banner pages open the web screen titled 重要通告, with a URL built from the notice id.
        assertEquals("重要通告", started.getStringExtra("title"));
        assertEquals("http://www.newsportal.example/govview/notice/" + shown.get("id") + ".html",
                started.getStringExtra("url"));
    }

    @Test
    public void entriesAndGridTitlesRouteToTheirScreens() {
        // LinkedHashMap keeps the tapping order, so a failure names the first entry that routed
        // wrongly.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("我要问政", WenZhengDetialActivity.class);
        routes.put("政务通告", TongGaoActivity.class);
        routes.put("民生问答", QuestionActivity.class);
        routes.put("我要办事", DothingActivity.class);
        routes.put("违章查询", WzQueryActivity.class);
        routes.put("医疗挂号", LifeDetialActivity.class);
        routes.put("发票查询", LifeDetialActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            TestSupport.clickText(activity, route.getKey());
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The route text is the assertion message, so a failure names the entry.
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
        }
        // 更多: the last cell, an icon only
        RecyclerView grid = activity.findViewById(R.id.recycler_zhengwu);
        // This cell has no text to click, so its ll_1 view is clicked directly.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ll_1).performClick();
        assertEquals(DothingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapped again to read the extras: the web page's title and a URL containing the
        // invoice-check path.
        TestSupport.clickText(activity, "发票查询");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("发票查询", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/jsp/fpcy/fpcy.jsp"));
        // Each tap started exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeTwoHundredFromTheGateHidesEntriesUntilItChanges() {
        @SuppressWarnings("unchecked")
        Map<String, Object> gate = (Map<String, Object>) ((Map<String, Object>) TestBackend.state("app").get("testing")).get("2");
        Object code = gate.get("code");
        gate.put("code", "200");
        // Calling onResume on the fragment tagged darenhao makes it ask the gate again without
        // recreating the screen.
        activity.getSupportFragmentManager().findFragmentByTag("darenhao").onResume();
        // With code "200" the icons, the text entries and the banner are all hidden.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.ll_icon).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());

        // Restoring the original code and resuming shows the entries and the banner again.
        gate.put("code", code);
        activity.getSupportFragmentManager().findFragmentByTag("darenhao").onResume();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.ll_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void leavingBeforeTheBannerAnswersLeavesTheBannerAlone() {
        // A second main screen, built separately so it can be destroyed with the banner request
        // still pending.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        ZhengwuFragment tab = ZhengwuFragment.newInstance();
        // commitNow attaches the tab at once, so its banner view exists on the next line.
        again.get().getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, tab).commitNow();
        ViewPager pager = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        // the screen is closed while the banner's request is under way
        again.pause().stop().destroy();
        // Waits one second of wall-clock time, which gives the banner request time to answer after
        // the destroy.
        long answered = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > answered);
        // A null adapter means the late answer did not fill the banner of the destroyed screen.
        assertNull(pager.getAdapter());
    }

    /** The banner's notices, in the backend's order. */
    private static List<Map<String, Object>> flashNotices() {
        List<Map<String, Object>> l = new ArrayList<>();
        // Each flash row points at a notice by id. Following those ids in order gives the banner's
        // expected pages.
        for (Map<String, Object> f : Zw.rows("zhengwu", "flash")) {
            l.add(Zw.row("zhengwu", "notices", "id", (String) f.get("notice")));
        }
        return l;
    }
}
