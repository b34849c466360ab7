/*
 * Covers the incubator list opened with "position" "1". It must show the title "孵化器" and one row
 * per "life_list" incubator whose typeId is "1". Tapping the second row's phone number starts a
 * tel: intent. Tapping its title starts a screen with the row's "newsurl" as "url" and its title
 * as "title".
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
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The incubators of one kind ("position" as PageCtrl.start2IncubatorActivity puts it); call one, open its page. */
@RunWith(RobolectricTestRunner.class)
public class IncubatorActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheKindCallsAndOpensOne() {
        TestSupport.setUp();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) TestBackend.state("life_list").get("incubators")) {
            if ("1".equals(row.get("typeId"))) {
                rows.add(row);
            }
        }
        IncubatorActivity activity = Robolectric.buildActivity(IncubatorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncubatorActivity.class).putExtra("position", "1")).setup().get();
        // rows.get(0) and rows.get(1) below need at least two type-1 incubators.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(rows.get(0).get("title")));
        assertTrue(TestSupport.texts(activity).contains("孵化器"));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        assertEquals(rows.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // CALL_PHONE is granted before the phone tap so the call path can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.clickText(activity, (String) rows.get(1).get("tel"));
        // getNextStartedActivity removes the intent it returns, so the later call reads only the
        // title tap's intent.
        assertEquals("tel:" + rows.get(1).get("tel"), shadowOf(activity).getNextStartedActivity().getDataString());
        TestSupport.clickText(activity, (String) rows.get(1).get("title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(rows.get(1).get("newsurl"), next.getStringExtra("url"));
        assertEquals(rows.get(1).get("title"), next.getStringExtra("title"));
    }
}
