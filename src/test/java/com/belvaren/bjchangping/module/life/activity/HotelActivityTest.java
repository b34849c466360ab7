/*
 * Launches HotelActivity with a plain intent. It checks that the screen shows the title "孵化器" and
 * exactly as many rows as there are seeded "life_list" locks with typeId "1".
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PageCtrl.startHotelActivity; titled "孵化器", it lists the locksmiths of type 1. */
@RunWith(RobolectricTestRunner.class)
public class HotelActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheLocksmithsOfTypeOne() {
        TestSupport.setUp();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) TestBackend.state("life_list").get("locks")) {
            if ("1".equals(row.get("typeId"))) {
                rows.add(row);
            }
        }
        // No "position" extra is given, yet the test still expects only the type-1 rows.
        HotelActivity activity = Robolectric.buildActivity(HotelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelActivity.class)).setup().get();
        // Waiting on the first type-1 title needs at least one such row; with none, rows.get(0)
        // would throw.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(rows.get(0).get("title")));
        assertTrue(TestSupport.texts(activity).contains("孵化器"));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        assertEquals(rows.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
