/*
 * Robolectric tests of the notice screen, which has a marquee of type-1 notices and three tabs for
 * type ids 1 to 3. The same activity is opened before each test, and its controller is kept so
 * that it can be paused and resumed. Expected rows come from ofType, which filters the stored
 * notices by typeid and sorts them newest first, and from url, which builds the detail address
 * from a notice's id. Several tests add notices to the backend store or remove them, then wait for
 * a reload to reflect the change.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuesDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.TongGaoActivity;
import com.belvaren.bjchangping.module.zhengwu.fragment.TongGaoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 政务通告, the marquee of the newest notices and the three tabs of notices by type. */
@RunWith(RobolectricTestRunner.class)
public class TongGaoActivityTest {

    /**
     * Kept so that a test can pause and resume this same activity instance.
     */
    private ActivityController<TongGaoActivity> screen;
    private TongGaoActivity activity;

    @Before
    public void open() {
        TestSupport.setUp();
        screen = Robolectric.buildActivity(TongGaoActivity.class).setup();
        activity = screen.get();
    }

    @Test
    public void marqueeShowsTheNewestNoticesAndOpensTheOneShown() {
        // Type 1 newest first; the marquee children are expected in that order.
        List<Map<String, Object>> newest = ofType("1");
        MarqueeView marquee = activity.findViewById(R.id.marqueeView);
        TestSupport.idleUntil(() -> marquee.getChildCount() == newest.size());
        for (int i = 0; i < newest.size(); i++) {
            assertEquals(newest.get(i).get("title"), ((TextView) marquee.getChildAt(i)).getText().toString());
        }
        // The child on show when it is clicked picks the expected notice, since the marquee order
        // matches newest.
        int shown = marquee.getDisplayedChild();
        marquee.getCurrentView().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuesDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("最新公告", detail.getStringExtra("title"));
        assertEquals(url(newest.get(shown)), detail.getStringExtra("url"));
    }

    @Test
    public void backOnTheScreenTheNewestMarqueeItemOpensTheNewestNotice() {
        MarqueeView marquee = activity.findViewById(R.id.marqueeView);
        // The marquee's current size is recorded before a newer notice is added.
        int before = ofType("1").size();
        TestSupport.idleUntil(() -> marquee.getChildCount() == before);
        // A copy of the newest notice, dated 2099-01-01 so that it sorts first, with its own id
        // and title.
        Map<String, Object> newer = new HashMap<>(ofType("1").get(0));
        newer.put("id", "900");
        newer.put("title", "区政务服务中心周六延时办公");
        newer.put("createTime", "2099-01-01");
        Zw.rows("zhengwu", "notices").add(newer);
        // back from another screen, the marquee is loaded again
        screen.pause().resume();
        // The count grows by one only if resuming loaded the marquee again.
        TestSupport.idleUntil(() -> marquee.getChildCount() == before + 1);
        assertEquals(newer.get("title"), ((TextView) marquee.getChildAt(0)).getText().toString());
        marquee.getChildAt(0).performClick();
        assertEquals(url(newer), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void eachTabListsItsTypeAndOpensTheNotice() {
        String[] tabs = {"政务通告", "政策文件", "政策解读"};
        // Tab t shows type id t + 1, so tab 0 is 政务通告 with type 1.
        for (int t = 0; t < tabs.length; t++) {
            List<Map<String, Object>> notices = ofType(String.valueOf(t + 1));
            ((TabLayout) activity.findViewById(R.id.tablayout_id)).getTabAt(t).select();
            assertEquals(tabs[t], ((TabLayout) activity.findViewById(R.id.tablayout_id)).getTabAt(t).getText());
            // Waits for the oldest notice of the type, the last one in sorted order, before
            // checking all of them.
            String last = (String) notices.get(notices.size() - 1).get("title");
            TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(last));
            List<String> texts = TestSupport.texts(activity);
            for (Map<String, Object> n : notices) {
                assertTrue(n.get("title") + " in " + texts, texts.contains(n.get("title")));
                assertTrue(texts.contains(n.get("createTime")));
            }
        }
        // The loop ends with the third tab selected, so the newest type-3 notice is on screen and
        // can be tapped.
        Map<String, Object> policy = ofType("3").get(0);
        TestSupport.clickText(activity, (String) policy.get("title"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuesDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("通告详情", detail.getStringExtra("title"));
        assertEquals(url(policy), detail.getStringExtra("url"));

        // the detail screen loads the notice's page under the title it was given
        QuesDetialActivity page = Robolectric.buildActivity(QuesDetialActivity.class, detail).setup().get();
        assertTrue(TestSupport.texts(page).contains("通告详情"));
        // The WebView's shadow records the last URL it was asked to load; it must equal the
        // notice's URL.
        assertEquals(url(policy), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadMoreAsksForItsPageAgainAndAnEmptyReloadEmptiesTheTab() {
        // Adds 15 type-1 notices to the stored ones; the later count of 18 rows covers all type-1
        // notices across two pages.
        List<Map<String, Object>> notices = Zw.rows("zhengwu", "notices");
        for (int i = 0; i < 15; i++) {
            notices.add(Map.of("id", String.valueOf(300 + i), "typeid", "1", "title", "通告" + i,
                    "createTime", "2018-01-01", "content", "内容"));
        }
        // The tab is found by its typeid argument, not by its position.
        RecyclerView list = tab("1").getView().findViewById(R.id.recycler_id);
        SmartRefreshLayout refresh = tab("1").getView().findViewById(R.id.refresh_id);
        // Refreshes so the tab's first page includes the notices just added.
        refresh.autoRefresh();
        TestSupport.idleUntil(() -> rows(list) == 15);

        // page 2 fails, then loads: all 18 notices, none skipped
        TestBackend.fail("Gover/getList");
        list.scrollBy(0, 100000);
        // Waits a full second of wall-clock time so that the failed page-2 request has finished
        // before the endpoint works again.
        long failed = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > failed);
        TestBackend.heal("Gover/getList");
        // Scrolling up a little and back to the bottom triggers load-more a second time.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> rows(list) == 18);

        // every notice of the type withdrawn: the reload shows none
        notices.removeIf(n -> "1".equals(n.get("typeid")));
        // With no type-1 notice left, the reload must clear the list rather than keep the old
        // rows.
        refresh.autoRefresh();
        TestSupport.idleUntil(() -> rows(list) == 0);
    }

    /**
     * Looks the tab fragment up by the typeid in its arguments, and throws AssertionError when no
     * such tab is attached.
     */
    private TongGaoFragment tab(String typeid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TongGaoFragment && typeid.equals(f.getArguments().getString("typeid"))) {
                return (TongGaoFragment) f;
            }
        }
        throw new AssertionError("no tab of type " + typeid);
    }

    /**
     * Counts the adapter's data, not the visible children.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The notices of a type, newest first, as the backend keeps them. */
    private static List<Map<String, Object>> ofType(String typeid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> n : Zw.rows("zhengwu", "notices")) {
            if (typeid.equals(n.get("typeid"))) {
                l.add(n);
            }
        }
        l.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        return l;
    }

    /**
     * The detail URL the screen is expected to open for a notice, built from its id.
     */
    private static String url(Map<String, Object> notice) {
        return "http://www.newsportal.example/govview/notice/" + notice.get("id") + ".html";
    }
}
