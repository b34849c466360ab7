/*
 * Checks the job list against the seeded "life_list" jobs. The first job's title, salary, company,
 * address and phone must each appear as a shown text, and the adapter must hold one item per job.
 * Tapping the second job's title must start a screen whose "url" is that job's detailUrl.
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

/** The job list (title, salary, company, address, phone); a tap opens the job's page. */
@RunWith(RobolectricTestRunner.class)
public class FindWorkActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheJobsAndOpensOne() {
        TestSupport.setUp();
        List<Map<String, Object>> jobs = (List<Map<String, Object>>) TestBackend.state("life_list").get("jobs");
        FindWorkActivity activity = Robolectric.buildActivity(FindWorkActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(jobs.get(0).get("title")));
        List<String> texts = TestSupport.texts(activity);
        // Each field must equal a whole shown text, so a value joined to a label in the same view
        // would fail here.
        for (String k : new String[] {"title", "salary", "company", "addr", "tel"}) {
            assertTrue(k + " in " + texts, texts.contains(jobs.get(0).get(k)));
        }
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Sizes are compared through the adapter's data, not through the visible children.
        assertEquals(jobs.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        TestSupport.clickText(activity, (String) jobs.get(1).get("title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(jobs.get(1).get("detailUrl"), next.getStringExtra("url"));
    }
}
