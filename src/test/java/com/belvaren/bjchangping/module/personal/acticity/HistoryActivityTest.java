/*
 * Two tests of the reading history screen, opened from 浏览历史 as uid 9001. The first merges the
 * user-area and news-area visit rows, finds the user's newest visit and expects its day and news
 * title on screen, and expects a tap to start the detail with that nid and from set to history.
 * The second adds twenty more days of visits so the history spans more than one page. It then
 * drives paging, a failed page with retry, a failed refresh and finally a refresh after all the
 * user's history is removed. TestBackend.fail and heal switch a named request's failure on and
 * off, so each failure is bracketed by those two calls.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.usercenter.HistoryDataEntity;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading history, by day, newest first; an item opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    @Test
    public void showsTheLatestDayAndOpensAnItem() {
        List<Map<String, Object>> visits = new ArrayList<>(PersonalTests.rows("user", "visits"));
        visits.addAll(PersonalTests.rows("news", "visits"));
        visits.removeIf(v -> !"9001".equals(v.get("uid")));
        // Sorting the text works as time order because the dateline is fixed width with leading
        // zeros, so the last element is the newest visit.
        visits.sort(Comparator.comparing(v -> (String) v.get("dateline")));
        Map<String, Object> last = visits.get(visits.size() - 1);
        // The first ten characters are the yyyy-MM-dd part, which is what the screen shows as the
        // day heading.
        String day = ((String) last.get("dateline")).substring(0, 10);
        String title = null;
        // The loop has no break, so the last news row with the visit's nid wins; the title stays
        // null if no row matches.
        for (Map<String, Object> n : PersonalTests.rows("news", "news")) {
            if (n.get("nid").equals(last.get("nid"))) {
                title = (String) n.get("title");
            }
        }
        String shownTitle = title;

        HistoryActivity history = PersonalTests.follow(PersonalTests.openMyTab(), "浏览历史");
        TestSupport.idleUntil(() -> TestSupport.texts(history).contains(day)
                && TestSupport.texts(history).contains(shownTitle));

        TestSupport.clickText(history, shownTitle);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(last.get("nid"), next.getStringExtra("nid"));
        assertEquals("history", next.getStringExtra("from"));
    }

    @Test
    public void pagesThroughTheDaysAndRecoversFromAFailedOrEmptyAnswer() {
        // 20 more days of reading: more days than a page holds
        List<Map<String, Object>> visits = PersonalTests.rows("user", "visits");
        for (int d = 1; d <= 20; d++) {
            // Each copy keeps every field of the first visit row and only replaces the dateline,
            // giving days 01 to 20 of one month at 08:00.
            Map<String, Object> v = new HashMap<>(visits.get(0));
            v.put("dateline", String.format("2018-07-%02d 08:00", d));
            visits.add(v);
        }
        // Only the user-area list is counted, and days are counted distinctly, because the screen
        // groups visits by day.
        long all = visits.stream().filter(v -> "9001".equals(v.get("uid")))
                .map(v -> ((String) v.get("dateline")).substring(0, 10)).distinct().count();
        HistoryActivity history = PersonalTests.follow(PersonalTests.openMyTab(), "浏览历史");
        RecyclerView list = (RecyclerView) history.findViewById(R.id.ptrlistview_activity_collection);
        BaseQuickAdapter<HistoryDataEntity, ?> days = (BaseQuickAdapter<HistoryDataEntity, ?>) list.getAdapter();
        // A page holds 15 days, so with the added days one page cannot hold them all.
        TestSupport.idleUntil(() -> days.getData().size() == 15);

        // the next page fails: the footer offers to try again, which asks for that page once more
        TestBackend.fail("getHistoryListCache");
        // Failing the request before scrolling to the end makes the load-more for the second page
        // fail.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> TestSupport.texts(history).contains("加载失败，点击重试"));
        TestBackend.heal("getHistoryListCache");
        TestSupport.clickText(history, "加载失败，点击重试");
        // The retry must fetch the rest; the distinct-date check then shows that the retried page
        // did not add any day twice.
        TestSupport.idleUntil(() -> days.getData().size() == all);
        assertEquals(all, days.getData().stream().map(HistoryDataEntity::getDate).distinct().count());

        // a failed refresh ends; once the history is gone, a refresh empties the list
        SmartRefreshLayout swipe = (SmartRefreshLayout) history.findViewById(R.id.swipe_layout);
        TestBackend.fail("getHistoryListCache");
        list.scrollToPosition(0);
        swipe.autoRefresh();
        // Even a failed refresh must leave the refreshing state.
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        TestBackend.heal("getHistoryListCache");
        visits.removeIf(v -> "9001".equals(v.get("uid")));
        PersonalTests.rows("news", "visits").removeIf(v -> "9001".equals(v.get("uid")));
        // autoRefresh returns true only when a refresh actually starts, which also shows that the
        // failed one had ended.
        assertTrue(swipe.autoRefresh());
        TestSupport.idleUntil(() -> days.getData().isEmpty());
    }
}
