/*
 * Tests PlayDetialActivity, opened with a place's id as "nid". It waits for the title, then checks
 * the address, route and content texts, the h5 page loaded in the web view, and the call and
 * website buttons. A place with neither a phone nor a site must show the two toasts and start
 * nothing.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A place's detail (texts, its page, pictures); call it, open its website; or say there is none. */
@RunWith(RobolectricTestRunner.class)
public class PlayDetialActivityTest {

    private List<Map<String, Object>> places;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        places = (List<Map<String, Object>>) TestBackend.state("life_list").get("places");
        // Granted for every test, so the call button can dial without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** As PageCtrl.start2PlayDetialActivity, once the place's detail is shown. */
    private PlayDetialActivity open(Map<String, Object> place) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDetialActivity.class)
                .putExtra("nid", (String) place.get("id"));
        PlayDetialActivity activity = Robolectric.buildActivity(PlayDetialActivity.class, intent).setup().get();
        // The detail comes from a request, so the test waits for the place's title before
        // returning.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(place.get("title")));
        return activity;
    }

    @Test
    public void showsThePlaceCallsItAndOpensItsSite() {
        Map<String, Object> place = places.get(0);
        PlayDetialActivity activity = open(place);
        List<String> texts = TestSupport.texts(activity);
        // Each of these fields must appear verbatim among the screen's texts.
        for (String k : new String[] {"addr", "route", "content"}) {
            assertTrue(k + " in " + texts, texts.contains(place.get(k)));
        }
        assertEquals(place.get("h5"), shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        TestSupport.clickText(activity, "电话咨询");
        // 电话咨询 must start an intent whose data is tel: followed by the place's number.
        assertEquals("tel:" + place.get("tel"), shadowOf(activity).getNextStartedActivity().getDataString());
        TestSupport.clickText(activity, "官方网站");
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), site.getComponent().getClassName());
        // 官方网站 must open NWebViewActivity with the place's link as "url".
        assertEquals(place.get("link"), site.getStringExtra("url"));
    }

    @Test
    public void aPlaceWithoutPhoneOrSiteSaysSo() {
        // The seventh seeded place is used, since the test needs a place with neither a phone
        // number nor a link.
        PlayDetialActivity activity = open(places.get(6));
        TestSupport.clickText(activity, "电话咨询");
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
        TestSupport.clickText(activity, "官方网站");
        assertEquals("暂无网址", ShadowToast.getTextOfLatestToast());
        // Neither button may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
