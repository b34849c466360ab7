/*
 * Opens the company-founding steps list and waits for the first seeded "companies" title. It
 * checks that the first row's subtitle is shown and that the adapter holds one item per row.
 * Tapping the second row's title must start a screen with that row's "detailUrl" as "url" and its
 * title as "title"; the target class is not checked.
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a company, the steps and offices; a tap opens the step's page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheStepsAndOpensOne() {
        TestSupport.setUp();
        List<Map<String, Object>> rows = (List<Map<String, Object>>) TestBackend.state("life_list").get("companies");
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(rows.get(0).get("title")));
        List<String> texts = TestSupport.texts(activity);
        // The assertion message lists every shown text, so a failure shows what was drawn instead.
        assertTrue(texts.toString(), texts.contains(rows.get(0).get("subtitle")));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        assertEquals(rows.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // Index 1 needs at least two seeded rows.
        TestSupport.clickText(activity, (String) rows.get(1).get("title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(rows.get(1).get("detailUrl"), next.getStringExtra("url"));
        assertEquals(rows.get(1).get("title"), next.getStringExtra("title"));
    }
}
