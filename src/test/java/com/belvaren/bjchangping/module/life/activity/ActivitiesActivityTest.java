/*
 * Drives the paged activities list. The first test checks that every seeded activity name is shown
 * and that tapping one starts the detail screen with that row's id. The second grows the seeded
 * list to 20 rows, then checks that one scroll to the end brings in the second page and a further
 * scroll brings nothing more. Rows are read from, and added to, the list that TestBackend.state
 * returns, and the test expects the screen to receive the added ones.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The activities list, paged by 15, a tap opens the activity's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ActivitiesActivityTest {

    /**
     * The seeded "life" activities, read again in each setUp; the paging test appends to this list
     * before launching.
     */
    private List<Map<String, Object>> activities;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        activities = (List<Map<String, Object>>) TestBackend.state("life").get("activities");
    }

    @Test
    public void listsTheActivitiesAndOpensTheTappedOne() {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(activities.get(0).get("activity_name")));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("活动"));
        for (Map<String, Object> a : activities) {
            assertTrue(a.get("activity_name") + " in " + texts, texts.contains(a.get("activity_name")));
        }

        TestSupport.clickText(activity, (String) activities.get(1).get("activity_name"));
        // The intent of the tap is checked for the detail class and for the tapped row's id as the
        // "id" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ACtivitiesDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activities.get(1).get("id"), next.getStringExtra("id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        int seeded = activities.size();
        // Tops the list up to 20 rows. With 3 seeded rows it adds 17 copies of row 0, with ids
        // "90" to "916" and new names; with 20 or more seeded rows it adds none.
        for (int i = 0; i < 20 - seeded; i++) {
            Map<String, Object> a = new HashMap<>(activities.get(0));
            a.put("id", "9" + i);
            a.put("activity_name", "加页活动" + i);
            activities.add(a);
        }
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // The first page holds 15 rows, which leaves 5 for the second page.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        // Scrolling far past the end reaches the last row, which is what asks for the next page.
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // the short page ends the paging: scrolling on asks for nothing more
        list.scrollBy(0, 100000);
        // The count is checked again only after TestSupport.settle, so a third request that added
        // rows would show as more than 20.
        TestSupport.settle(activity);
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
