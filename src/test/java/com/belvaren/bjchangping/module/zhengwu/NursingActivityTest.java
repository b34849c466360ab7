/*
 * Robolectric tests of the nursing-home list. The first test checks that a stored home's name,
 * subname and description appear, and that tapping it starts the store detail with type 2, the
 * home's uid and a StoreBean. The second pads the stored list to 17 homes so that it spans a full
 * first page and a short second page. It checks that a failed load-more is asked for again, and
 * that no page is requested after the short one.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.module.life.activity.StoreDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.NursingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 养老院查询, the nursing homes the backend lists, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class NursingActivityTest {

    @Test
    public void listsTheNursingHomesAndOpensOne() {
        TestSupport.setUp();
        // The first stored home is the reference row; the list loads asynchronously, so the test
        // idles until its name shows.
        Map<String, Object> home = Zw.rows("life_list", "nursing").get(0);
        NursingActivity activity = Robolectric.buildActivity(NursingActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(home.get("name")));
        List<String> texts = TestSupport.texts(activity);
        // The collected texts are the failure message, so a failing run shows what the screen
        // held.
        assertTrue(texts.toString(), texts.contains("养老院查询"));
        assertTrue(texts.contains(home.get("subname")));
        assertTrue(texts.contains(home.get("describe")));

        TestSupport.clickText(activity, (String) home.get("name"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(home.get("uid"), detail.getStringExtra("id"));
        assertEquals(home.get("phone"), ((StoreBean) detail.getSerializableExtra("bean")).getPhone());
        // Building the detail activity from the captured intent checks that it starts with these
        // extras.
        Robolectric.buildActivity(StoreDetialActivity.class, detail).setup();
    }

    @Test
    public void loadsTheNextPageAgainAfterAFailureAndStopsAfterTheLastPage() {
        TestSupport.setUp();
        List<Map<String, Object>> stored = Zw.rows("life_list", "nursing");
        // With 17 homes, page 1 holds 15 and page 2 holds the remaining 2.
        addHomes(stored, 17);
        NursingActivity activity = Robolectric.buildActivity(NursingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        TestSupport.idleUntil(() -> rows(list) == 15);
        // The first load-more runs while getNursingList fails. The second runs after healing, and
        // reaching 17 rows shows that page 2 was requested again, not skipped.
        TestBackend.fail("getNursingList");
        Zw.loadMore(activity, list);
        TestBackend.heal("getNursingList");
        Zw.loadMore(activity, list);
        TestSupport.idleUntil(() -> rows(list) == 17);

        // page 2 was short, so it was the last: homes added later come with the next refresh
        addHomes(stored, 32);
        // Thirty-two homes are stored now, yet the row count stays at 17 because no further page
        // is requested.
        Zw.loadMore(activity, list);
        assertEquals(17, rows(list));
    }

    /**
     * Copies the first stored home for each new row, changing only uid (700 + i) and name (养老院 +
     * i). It starts at the current size, so calling it with 17 and then 32 adds 15 more rows, and
     * an upTo at or below the size adds nothing. The stored list must not be empty.
     */
    private static void addHomes(List<Map<String, Object>> stored, int upTo) {
        for (int i = stored.size(); i < upTo; i++) {
            Map<String, Object> home = new HashMap<>(stored.get(0));
            home.put("uid", String.valueOf(700 + i));
            home.put("name", "养老院" + i);
            stored.add(home);
        }
    }

    /**
     * Counts the adapter's data, not the laid-out children, so rows scrolled off screen still
     * count.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
