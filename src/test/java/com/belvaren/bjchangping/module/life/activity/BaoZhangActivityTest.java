/*
 * Opens the pension and insurance topic list and waits for the second seeded "secure" row's
 * typeName to be shown. It checks that the adapter holds one item per seeded row, then taps that
 * row's title. The started intent must target NWebViewActivity, with the row's "secureurl" as
 * "url" and its title as "title".
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pension and insurance topics; a tap opens the topic's page. */
@RunWith(RobolectricTestRunner.class)
public class BaoZhangActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheTopicsAndOpensOne() {
        // Setup runs inside the test because the class has no @Before.
        TestSupport.setUp();
        List<Map<String, Object>> secure = (List<Map<String, Object>>) TestBackend.state("life_list").get("secure");
        BaoZhangActivity activity = Robolectric.buildActivity(BaoZhangActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(secure.get(1).get("typeName")));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Compares sizes through the BaseQuickAdapter data list, so rows that are off screen count
        // too.
        assertEquals(secure.size(), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        TestSupport.clickText(activity, (String) secure.get(1).get("title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(secure.get(1).get("secureurl"), next.getStringExtra("url"));
        assertEquals(secure.get(1).get("title"), next.getStringExtra("title"));
    }
}
