package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.SearchHisBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: search, opened from the toolbar's search box (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SeachActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        NewsTests.logIn(false);
    }

    private static SeachActivity open() {
        SeachActivity a = Robolectric.buildActivity(SeachActivity.class, new Intent()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains("热门搜索"));
        return a;
    }

    private static RecyclerView tab(SeachActivity a, int page) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_search_id);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return (RecyclerView) f.getView().findViewById(R.id.rc_searchnews_id);
    }

    private static List<String> news(SeachActivity a) {
        List<String> out = new ArrayList<>();
        for (NewsBean b : ((NewsItemListViewAdapterNew) tab(a, 0).getAdapter()).getData()) {
            out.add(b.getTitle());
        }
        return out;
    }

    private static List<String> accounts(SeachActivity a) {
        List<String> out = new ArrayList<>();
        for (Object b : ((BaseQuickAdapter<?, ?>) tab(a, 1).getAdapter()).getData()) {
            out.add(((SubscribeListSecondBean) b).getName());
        }
        return out;
    }

    /** The stored titles (or account names) holding the word, in the backend's order. */
    @SuppressWarnings("unchecked")
    private static List<String> matching(String word, boolean accounts) {
        List<Map<String, Object>> rows = accounts
                ? (List<Map<String, Object>>) com.belvaren.bjchangping.TestBackend.state("subscribe").get("accounts")
                : NewsTests.list("news");
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            String name = (String) r.get(accounts ? "name" : "title");
            if (name.contains(word)) {
                out.add(name);
            }
        }
        return out;
    }

    @Test
    public void J20_hotWordsSearchAndAreKeptAsHistory() {
        SeachActivity a = open();
        List<String> texts = TestSupport.texts(a);
        for (Map<String, Object> hot : NewsTests.list("hot")) {
            assertTrue(texts.contains((String) hot.get("content")));
        }
        TestSupport.clickText(a, "地铁");
        TestSupport.idleUntil(() -> news(a).equals(matching("地铁", false)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_searchresult_id).getVisibility());
        assertEquals("地铁", DataSupport.findAll(SearchHisBean.class).get(0).getContent());

        // the next visit lists the history; a tap searches it again; 清除 forgets it
        SeachActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_id).getVisibility());
        TestSupport.clickText(again, "清除");
        assertTrue(DataSupport.findAll(SearchHisBean.class).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_id).getVisibility());
    }

    @Test
    public void J20_typedWordsFillBothTabsAndANewWordStartsOver() {
        SeachActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.search_edittext_id);
        box.setText("昌平");
        List<String> all = matching("昌平", false);
        TestSupport.idleUntil(() -> news(a).size() == Math.min(15, all.size()));
        TestSupport.idleUntil(() -> accounts(a).equals(matching("昌平", true)));
        // the rest of the news arrives on scrolling
        tab(a, 0).scrollToPosition(tab(a, 0).getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> news(a).equals(all));
        TestSupport.clickText(a, "昌平号");
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains(matching("昌平", true).get(0)));

        box.setText("地铁");
        TestSupport.idleUntil(() -> accounts(a).isEmpty());
        TestSupport.idleUntil(() -> news(a).equals(matching("地铁", false)));
    }
}
