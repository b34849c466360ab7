/*
 * Tests OldAgeActivity's list of elderly services from the backend's "life_list" state. It checks
 * the numbered rows, that a tap opens a row's detail, and paging: 15 rows per page, appended on
 * reaching the end, with pull-to-refresh going back to the first page. A failed page is retried
 * through TestSupport.retryAFailedPage.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Elderly services, numbered, paged by 15 (load more at the end, refresh from page 1); a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class OldAgeActivityTest {

    /**
     * The seeded list is changed by seedTwenty before the activity opens, so the first request
     * already serves the extra rows.
     */
    private List<Map<String, Object>> oldage;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        oldage = (List<Map<String, Object>>) TestBackend.state("life_list").get("oldage");
    }

    /** Adds copies of the first service up to 20, more than one page. */
    private void seedTwenty() {
        // Copies keep every field of the first service except id and title. For example, with 6
        // seeded rows, i runs from 6 to 19 and adds 14 copies with ids "96" to "919", giving one
        // full page of 15 and a short page of 5.
        for (int i = oldage.size(); i < 20; i++) {
            Map<String, Object> row = new HashMap<>(oldage.get(0));
            row.put("id", "9" + i);
            row.put("title", "加页服务" + i);
            oldage.add(row);
        }
    }

    @Test
    public void listsNumberedServicesAndOpensOne() {
        OldAgeActivity activity = Robolectric.buildActivity(OldAgeActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(oldage.get(0).get("title")));
        List<String> texts = TestSupport.texts(activity);
        // Each two-digit number label must sit directly before its title in text order, so "01"
        // comes just ahead of the first title.
        assertEquals(texts.indexOf("01") + 1, texts.indexOf(oldage.get(0).get("title")));
        assertEquals(texts.indexOf("02") + 1, texts.indexOf(oldage.get(1).get("title")));

        TestSupport.clickText(activity, (String) oldage.get(1).get("title"));
        // The tapped row must pass its detailUrl and title as the "url" and "title" extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(oldage.get(1).get("detailUrl"), next.getStringExtra("url"));
        assertEquals(oldage.get(1).get("title"), next.getStringExtra("title"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndRefreshStartsOver() {
        seedTwenty();
        OldAgeActivity activity = Robolectric.buildActivity(OldAgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only the first page of 15 arrives at first.
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        // The scroll repeats inside the wait, because the appended page may need more than one
        // end-of-list event.
        TestSupport.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return adapter.getData().size() == 20;
        });
        // the short page ends the paging
        list.scrollBy(0, 100000);
        // A further scroll must not add anything, so the size stays 20.
        TestSupport.settle(activity);
        assertEquals(20, adapter.getData().size());

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        // The refresh reloads page 1 and replaces the data, dropping the size back from 20 to 15.
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
    }

    @Test
    public void aFailedNextPageIsAskedAgain() {
        seedTwenty();
        OldAgeActivity activity = Robolectric.buildActivity(OldAgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        // The helper is given the request path to fail and the condition for success, namely that
        // the second page landed and all 20 rows are present.
        TestSupport.retryAFailedPage(activity, list, "EnjoyOld/getList", () -> adapter.getData().size() == 20);
    }
}
