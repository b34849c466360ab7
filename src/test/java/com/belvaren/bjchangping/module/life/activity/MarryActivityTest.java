/*
 * Robolectric test of the marriage-services screen. It reads the seeded "marries" rows from the
 * fake backend's "life" state and starts MarryActivity. It then checks that the heading and every
 * title are shown, taps one entry, and checks the web-view intent that tap starts.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 要结婚 — the marriage services; a tap opens the service's page. */
@RunWith(RobolectricTestRunner.class)
public class MarryActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheServicesAndOpensTheTappedOne() {
        List<Map<String, Object>> marries = (List<Map<String, Object>>) TestBackend.state("life").get("marries");
        MarryActivity activity = Robolectric.buildActivity(MarryActivity.class).setup().get();
        // The list comes from a request, so the test idles until the first seeded title is drawn;
        // reading the texts earlier would find an empty list.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(marries.get(0).get("title")));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("要结婚"));
        for (Map<String, Object> m : marries) {
            assertTrue(m.get("title") + " in " + texts, texts.contains(m.get("title")));
        }

        // Tapping the third row needs at least three seeded entries. Its detailUrl and title must
        // reach NWebViewActivity as the "url" and "title" extras.
        Map<String, Object> tapped = marries.get(2);
        TestSupport.clickText(activity, (String) tapped.get("title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tapped.get("detailUrl"), next.getStringExtra("url"));
        assertEquals(tapped.get("title"), next.getStringExtra("title"));
    }
}
