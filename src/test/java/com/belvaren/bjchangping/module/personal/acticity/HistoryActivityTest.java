package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.PersonalTests;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: the reading history, by day, newest first; an item opens. */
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
        visits.sort(Comparator.comparing(v -> (String) v.get("dateline")));
        Map<String, Object> last = visits.get(visits.size() - 1);
        String day = ((String) last.get("dateline")).substring(0, 10);
        String title = null;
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
}
