/*
 * Robolectric tests of the 常见问题 list and its search. The list tests pad the stored FAQs to chosen
 * counts, because pages hold 15 rows. They check that an empty or failed load-more asks for the
 * same page again, and that a refresh starts from page 1. The search test types into the field and
 * compares the results with the stored titles containing 社保. The detail URL is built from the
 * question's id in both places.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuesDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuestionActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuestionSeachActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 常见问题 and its live search. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    /**
     * Runs TestSupport.setUp before each test.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void listsTheQuestionsOpensOneAndLeadsToTheSearch() {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Loads the stored questions newest first; the list is awaited until the newest title
        // shows.
        List<Map<String, Object>> faqs = faqs();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(faqs.get(0).get("title")));
        List<String> texts = TestSupport.texts(activity);
        for (Map<String, Object> q : faqs) {
            assertTrue(q.get("title") + " in " + texts, texts.contains(q.get("title")));
        }
        // The oldest question is opened; its detail URL must be built from its id.
        Map<String, Object> q = faqs.get(faqs.size() - 1);
        TestSupport.clickText(activity, (String) q.get("title"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuesDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("常见问题", detail.getStringExtra("title"));
        assertEquals("http://www.newsportal.example/govview/faq/" + q.get("id") + ".html", detail.getStringExtra("url"));

        TestSupport.clickText(activity, "搜索问题");
        assertEquals(QuestionSeachActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesLoadFifteenAtATimeAndRefreshStartsOver() {
        // With 17 questions, page 1 holds 15 and page 2 holds 2.
        storedFaqs(17);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        TestSupport.idleUntil(() -> rows(list) == 15);
        // Scrolling far down triggers a load-more. The second scroll, after the short page, must
        // add nothing, and settle gives any stray request time to land before the count is
        // checked.
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> rows(list) == 17);
        list.scrollBy(0, 100000);
        TestSupport.settle(activity);
        assertEquals(17, rows(list));

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        // A refresh reloads page 1 only, so the list shrinks back to 15.
        TestSupport.idleUntil(() -> rows(list) == 15);
    }

    @Test
    public void anEmptyOrFailedLoadMoreAsksForThatPageAgainAndAnEmptyReloadEmptiesTheList() {
        // Exactly 15 stored rows make page 2 empty at first.
        List<Map<String, Object>> stored = storedFaqs(15);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        TestSupport.idleUntil(() -> rows(list) == 15);
        Zw.loadMore(activity, list); // page 2 is empty ("209")
        // A row added after the empty page belongs on page 2, so the later count of 16 shows that
        // page 2 was asked for again, not skipped.
        stored.add(Map.of("id", "200", "title", "问题15", "createTime", "2017-01-01", "content", "答"));
        TestBackend.fail("getMesList");
        Zw.loadMore(activity, list); // page 2 fails
        TestBackend.heal("getMesList");
        Zw.loadMore(activity, list);
        TestSupport.idleUntil(() -> rows(list) == 16);

        // Clearing the backend's list makes the refresh return nothing, and the list must drop its
        // old rows.
        stored.clear();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        TestSupport.idleUntil(() -> rows(list) == 0);
    }

    @Test
    public void searchShowsMatchesAsTypedAndClearsOnNoMatch() {
        QuestionSeachActivity activity = Robolectric.buildActivity(QuestionSeachActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search_1);
        RecyclerView results = activity.findViewById(R.id.recycler_id);
        Map<String, Object> match = null;
        int matches = 0;
        // Counts the stored titles containing 社保 and keeps the last one found in newest-first
        // order, the oldest match. At least one must exist, or reading its title fails.
        for (Map<String, Object> q : faqs()) {
            if (((String) q.get("title")).contains("社保")) {
                match = q;
                matches++;
            }
        }
        String title = (String) match.get("title");

        // No search button is pressed; results must appear as the text is set.
        input.setText("社保");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(title));
        assertEquals(matches, results.getAdapter().getItemCount());
        TestSupport.clickText(activity, title);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.newsportal.example/govview/faq/" + match.get("id") + ".html", detail.getStringExtra("url"));

        // A phrase with no match shows the toast and empties the list; child views may be removed
        // later than the toast, so the test waits for both.
        input.setText("社保卡年检");
        TestSupport.idleUntil(() -> "没有找到相关问题".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> results.getChildCount() == 0);
        assertEquals(0, results.getAdapter().getItemCount());

        input.setText("社保");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(title));
        // 清空 must empty both the field and the shown results.
        TestSupport.clickText(activity, "清空");
        assertEquals("", input.getText().toString());
        assertFalse(TestSupport.texts(activity).contains(title));
    }

    /** The backend's questions, with made-up ones added up to count. */
    private static List<Map<String, Object>> storedFaqs(int count) {
        List<Map<String, Object>> stored = Zw.rows("zhengwu", "faqs");
        for (int i = stored.size(); i < count; i++) {
            stored.add(Map.of("id", String.valueOf(100 + i), "title", "问题" + i, "createTime", "2018-01-01", "content", "答"));
        }
        return stored;
    }

    /**
     * Counts the adapter's data, not the visible children.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Sorts a copy, so the backend's stored order is left as it is. The yyyy-MM-dd dates compare
     * as strings in date order, and b against a gives newest first.
     */
    private static List<Map<String, Object>> faqs() {
        List<Map<String, Object>> l = new ArrayList<>(Zw.rows("zhengwu", "faqs"));
        l.sort((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")));
        return l;
    }
}
