/*
 * Checks the local stores screen against the seeded stores: rows in section hot fill the main
 * adapter and rows in section activity fill the nested header adapter, each in seeded order.
 * seeded filters the shared store list by section and names reads an adapter, so comparing the two
 * still holds after the paging test adds rows. A tap on a header store must start the detail
 * screen with its id, type 1 and the parsed bean, and a refresh must return to the first page
 * without repeating the header.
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
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.module.life.adapter.StoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Local stores, the activity stores in a header above the hot ones; paging, refresh, a tap opens the store. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /**
     * The list the backend serves; rows added here are expected in its later answers.
     */
    private List<Map<String, Object>> stores;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        stores = (List<Map<String, Object>>) TestBackend.state("life_list").get("stores");
    }

    private List<String> seeded(String section) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> s : stores) {
            if (section.equals(s.get("section"))) {
                names.add((String) s.get("store_name"));
            }
        }
        return names;
    }

    private static List<String> names(StoreAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (StoreBean b : adapter.getData()) {
            names.add(b.getStore_name());
        }
        return names;
    }

    @Test
    public void listsBothSectionsAndATapOpensTheStore() {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.adapter.getData().size() > 0);
        assertEquals(seeded("hot"), names(activity.adapter));
        assertEquals(seeded("activity"), names(activity.nestedAdapter));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(seeded("activity")));
        // The 活动商家 title sits above the first activity store and the third activity store above
        // 人气商家, so the header block comes before the hot list.
        assertTrue(texts.indexOf("活动商家") < texts.indexOf(seeded("activity").get(0)));
        assertTrue(texts.indexOf(seeded("activity").get(2)) < texts.indexOf("人气商家"));

        TestSupport.clickText(activity, seeded("activity").get(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetialActivity.class.getName(), next.getComponent().getClassName());
        // 510 and 昌平书城 are the seeded id and name of the second activity store.
        assertEquals("510", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("昌平书城", ((StoreBean) next.getSerializableExtra("bean")).getStore_name());
    }

    @Test
    public void scrollingToTheEndAppendsThePageAndRefreshStartsOver() {
        // Twelve copies of the first store with new ids and names; the sizes below expect a first
        // page of 15 and 20 hot rows in all.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> s = new HashMap<>(stores.get(0));
            s.put("store_id", "59" + i);
            s.put("store_name", "加页商家" + i);
            stores.add(s);
        }
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        TestSupport.idleUntil(() -> activity.adapter.getData().size() == 15);
        TestSupport.idleUntil(() -> {
            // Each poll scrolls far past the end, which asks for the next page, until 20 rows are
            // held.
            list.scrollBy(0, 100000);
            return activity.adapter.getData().size() == 20;
        });
        assertEquals(seeded("hot"), names(activity.adapter));
        assertEquals(seeded("activity"), names(activity.nestedAdapter));

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        TestSupport.idleUntil(() -> activity.adapter.getData().size() == 15);
        // Refresh keeps only the first page, the first 15 hot stores, and leaves the header list
        // as it was.
        assertEquals(seeded("hot").subList(0, 15), names(activity.adapter));
        assertEquals(seeded("activity"), names(activity.nestedAdapter));
        // the section headers are there once
        List<String> texts = TestSupport.texts(activity);
        // The same index from both ends means the title appears once, so refreshing did not add a
        // second header.
        assertEquals(texts.indexOf("活动商家"), texts.lastIndexOf("活动商家"));
    }
}
