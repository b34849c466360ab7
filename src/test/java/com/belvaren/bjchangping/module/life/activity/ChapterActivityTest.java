/*
 * Covers the seal-carver list opened with "position" "1". Its rows must be the "life_list"
 * chapters whose typeId is "1", and tapping a row's phone number must start a dial intent. A
 * second test grows the chapters so that more than one page is needed. It then hands
 * TestSupport.retryAFailedPage the list, the request path "Chapter/getList" and a 20-row
 * condition.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Official seal carvers of one kind ("position" as PageCtrl.start2StampCarvingActivity puts it); call one. */
@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheCarversAndCallsOne() {
        TestSupport.setUp();
        // The expected rows are filtered the way the screen is expected to filter them: only
        // typeId "1", matching the "position" extra given below.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) TestBackend.state("life_list").get("chapters")) {
            if ("1".equals(row.get("typeId"))) {
                rows.add(row);
            }
        }
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("position", "1")).setup().get();
        // rows.get(0) here and rows.get(1) below need at least two type-1 chapters.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(rows.get(0).get("title")));
        assertTrue(TestSupport.texts(activity).contains("正规刻章"));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        assertEquals(rows.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // CALL_PHONE is granted before the tap so the phone path is not stopped by a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.clickText(activity, (String) rows.get(1).get("tel"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dial URI is "tel:" followed by the stored number exactly as it appears in the row.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + rows.get(1).get("tel"), dial.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedNextPageIsAskedAgain() {
        TestSupport.setUp();
        List<Map<String, Object>> chapters = (List<Map<String, Object>>) TestBackend.state("life_list").get("chapters");
        // Adds 17 copies of chapter 0 with fresh titles; each copy keeps row 0's other fields,
        // typeId included.
        for (int i = 0; i < 17; i++) {
            Map<String, Object> row = new HashMap<>(chapters.get(0));
            row.put("title", "加页刻章店" + i);
            chapters.add(row);
        }
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("position", "1")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page stops at 15 rows before the next page is asked for.
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        TestSupport.retryAFailedPage(activity, list, "Chapter/getList", () -> adapter.getData().size() == 20);
    }
}
