/*
 * Opens the health screen against the seeded life_list backend state and checks that its category
 * list and specialty strip show the seeded rows and open the pages those rows name. Expected
 * values are read through row from the same state map the backend serves, not written as literals.
 * Tapping the eighth specialty starts the doctor list, which is built from that intent and
 * compared, in order, with the seeded doctors of type 8. The last test grows the doctor list past
 * one page and checks that a failed next page is asked for again.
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
import com.belvaren.bjchangping.model.life.newbean.DoctorBean;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Health check categories, the specialty strip; specialty 8 opens its doctor list, others their page. */
@RunWith(RobolectricTestRunner.class)
public class SickActivityTest {

    /**
     * The backend's seeded data; tests read it for expected values and add rows to it.
     */
    private Map<String, Object> state;
    private SickActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        state = TestBackend.state("life_list");
        activity = Robolectric.buildActivity(SickActivity.class).setup().get();
        // Ready only once the first row of the categories and of the strip are both shown, since
        // the tests tap into both.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(row("jksick", 0).get("name"))
                && TestSupport.texts(activity).contains(row("jpsick", 0).get("name")));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> row(String key, int i) {
        // Unchecked cast: each key holds a list of rows as maps; an index past its end throws.
        return ((List<Map<String, Object>>) state.get(key)).get(i);
    }

    @Test
    public void categoriesAndSpecialtiesOpenTheirPages() {
        assertTrue(TestSupport.texts(activity).contains(row("jksick", 0).get("subname")));
        TestSupport.clickText(activity, (String) row("jksick", 1).get("name"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), next.getComponent().getClassName());
        // A category passes its detailUrl as the url extra.
        assertEquals(row("jksick", 1).get("detailUrl"), next.getStringExtra("url"));

        TestSupport.clickText(activity, (String) row("jpsick", 1).get("name"));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(row("jpsick", 1).get("detailUrl"), next.getStringExtra("url"));
        // A specialty page also carries the specialty's name as title.
        assertEquals(row("jpsick", 1).get("name"), next.getStringExtra("title"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void specialtyEightListsItsDoctors() {
        // Index 7 is the eighth row, the specialty whose doctors have typeId 8.
        Map<String, Object> eight = row("jpsick", 7);
        RecyclerView strip = activity.findViewById(R.id.recycler_id_1);
        // Scrolled first so the eighth item is bound and its text can be clicked.
        strip.scrollToPosition(7);
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(eight.get("name")));
        TestSupport.clickText(activity, (String) eight.get("name"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), next.getComponent().getClassName());

        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class, next).setup().get();
        RecyclerView list = doctors.findViewById(R.id.recycler_id);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(TestSupport.texts(doctors).contains(eight.get("name")));
        List<Object> expected = new ArrayList<>();
        for (Map<String, Object> d : (List<Map<String, Object>>) state.get("doctors")) {
            // Seeded type 8 doctors in stored order; the adapter must hold exactly these names in
            // this order.
            if ("8".equals(d.get("typeId"))) {
                expected.add(d.get("name"));
            }
        }
        List<Object> shown = new ArrayList<>();
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add(((DoctorBean) d).getName());
        }
        assertEquals(expected, shown);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedNextPageOfDoctorsIsAskedAgain() {
        List<Map<String, Object>> doctors = (List<Map<String, Object>>) state.get("doctors");
        // Eleven renamed copies of the first seeded doctor; the counts below expect 15 rows on the
        // first page and 20 in all.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> row = new HashMap<>(doctors.get(0));
            row.put("name", "加页医生" + i);
            doctors.add(row);
        }
        // Built with the extras the specialty tap sends: typeId 8 and the specialty's name as
        // title.
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class)
                        .putExtra("typeId", "8").putExtra("title", (String) row("jpsick", 7).get("name"))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        // Ill/getList is the request under test; the list must reach all 20 rows in the end.
        TestSupport.retryAFailedPage(activity, list, "Ill/getList", () -> adapter.getData().size() == 20);
    }
}
