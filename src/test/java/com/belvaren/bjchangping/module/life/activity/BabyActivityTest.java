/*
 * Checks the guide screen against the seeded "life" babies. Its ViewPager must have one page per
 * guide, each page title must be the guide's title, and each page's WebView must have loaded the
 * guide's detailUrl. Tapping a tab's title text must then move the pager to that page.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.life.adapter.FragmentWebViewAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 生小孩 — a tab per guide, each page the guide's web page; a tab tap shows its page. */
@RunWith(RobolectricTestRunner.class)
public class BabyActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachGuideIsATabWithItsPage() {
        List<Map<String, Object>> babies = (List<Map<String, Object>>) TestBackend.state("life").get("babies");
        BabyActivity activity = Robolectric.buildActivity(BabyActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The wait ends only when the page count matches and the last guide's title is among the
        // shown texts.
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() == babies.size()
                && TestSupport.texts(activity).contains(babies.get(babies.size() - 1).get("title")));
        assertTrue(TestSupport.texts(activity).contains("生小孩"));

        FragmentWebViewAdapter adapter = (FragmentWebViewAdapter) pager.getAdapter();
        for (int i = 0; i < babies.size(); i++) {
            assertEquals(babies.get(i).get("title"), adapter.getPageTitle(i));
            // The WebView is taken from the fragment the adapter returns for position i, and its
            // shadow reports the last URL loaded into it.
            WebView web = adapter.getItem(i).getView().findViewById(R.id.webview);
            assertEquals(babies.get(i).get("detailUrl"), shadowOf(web).getLastLoadedUrl());
        }
        // Index 2 needs at least three guides; tapping its title must select page 2.
        TestSupport.clickText(activity, (String) babies.get(2).get("title"));
        assertEquals(2, pager.getCurrentItem());
    }
}
