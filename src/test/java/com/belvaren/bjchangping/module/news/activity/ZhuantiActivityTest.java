/*
 * Robolectric tests for the topic screen that is opened from a news list item. The first test logs
 * in and checks that opening item 1102 routes to ZhuantiActivity. It then compares the adapter's
 * nids with the first column of the backend's first subject, taps a row and toggles the toolbar
 * favourite twice, checking the backend favourites and the icon after each tap. The second test
 * taps share and reads the text wrapped inside the chooser intent. Both tests run
 * TestSupport.setUp and runStartedServices before building the activity, so the screen loads
 * against the test backend.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A topic (rtype 4) opened from a news list. */
@RunWith(RobolectricTestRunner.class)
public class ZhuantiActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheFirstColumnsNewsAndTogglesTheFavourite() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        NewsTests.logIn(true);
        Intent intent = NewsTests.opened("1102");
        // The routing is asserted before the activity is built, so a wrong target fails here
        // rather than as a cast or missing-view error further down.
        assertEquals(ZhuantiActivity.class.getName(), intent.getComponent().getClassName());
        ZhuantiActivity a = Robolectric.buildActivity(ZhuantiActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_id);
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) rv.getAdapter();

        Map<String, Object> subject = NewsTests.list("subjects").get(0);
        Map<String, Object> column = ((List<Map<String, Object>>) subject.get("columns")).get(0);
        List<String> expected = new ArrayList<>();
        // These are the column's nids in backend order; comparing whole lists below checks both
        // which items the adapter shows and their order.
        for (Object nid : (List<?>) column.get("nids")) {
            expected.add((String) nid);
        }
        // The adapter fills after the screen's asynchronous load, so the test waits on the size
        // first and only then compares contents.
        TestSupport.idleUntil(() -> adapter.getData().size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (NewsBean b : adapter.getData()) {
            shown.add(b.getNid());
        }
        assertEquals(expected, shown);
        // The topic's header is the adapter's only header view, and the news rows follow it.
        assertEquals(1, adapter.getHeaderLayoutCount());
        NewsTests.tapRow(rv, 1, R.id.newsItem_root);
        assertEquals(expected.get(1), shadowOf(a).getNextStartedActivity().getStringExtra("nid"));

        ImageView collect = (ImageView) a.findViewById(R.id.collection_tool_bar);
        // The first click adds a favourite: a backend row whose typeid is the topic's nid and
        // whose uid is the one the test expects.
        collect.performClick();
        TestSupport.idleUntil(() -> NewsTests.list("favorites").stream()
                .anyMatch(f -> "1102".equals(f.get("typeid")) && "9001".equals(f.get("uid"))));
        // The icon state is read from the drawable resource it was created from, so the selected
        // and unselected icons are told apart by resource id.
        TestSupport.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collection_selected_white);
        collect.performClick();
        // The second click removes the favourite; the check ignores uid, so no favourite of this
        // topic may remain for any user.
        TestSupport.idleUntil(() -> NewsTests.list("favorites").stream().noneMatch(f -> "1102".equals(f.get("typeid"))));
        TestSupport.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collection_white);
    }

    @Test
    public void shareHandsTheTopicsTitleAndLinkToTheShareSheet() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        ZhuantiActivity a = Robolectric.buildActivity(ZhuantiActivity.class, NewsTests.opened("1102")).setup().get();
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) ((RecyclerView) a.findViewById(R.id.rv_id)).getAdapter();
        // Share is tapped only after the screen's first load has filled the list.
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty());
        a.findViewById(R.id.share_tool_bar).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text sits in that
        // inner intent's EXTRA_TEXT; passing the text as the assertion message prints it when a
        // check fails.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains((String) NewsTests.item("1102").get("title")));
        assertTrue(text, text.contains("http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/1102"));
    }
}
