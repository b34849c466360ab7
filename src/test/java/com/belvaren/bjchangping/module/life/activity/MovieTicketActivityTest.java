/*
 * Checks that MovieTicketActivity loads the movie state's h5url into its web view. It also checks
 * that both the ll_back button and system back step back through the web history first, and finish
 * the screen only when there is no history left.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ticket page juhe names is opened in the screen's web view; back walks its history first. */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensTheTicketPageAndBackLeavesItsHistoryFirst() {
        // the service key goes over TLS: in plain HTTP the ticket page's address would fail
        TestBackend.fail("http://v.juhe.cn/");
        Map<String, Object> movie = (Map<String, Object>) TestBackend.state("life").get("movie");
        MovieTicketActivity activity = Robolectric.buildActivity(MovieTicketActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The test waits on the web view's last loaded URL rather than on screen text, because the
        // page address comes from a request that can answer after setup.
        TestSupport.idleUntil(() -> movie.get("h5url").equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(TestSupport.texts(activity).contains("在线电影票"));

        // Robolectric's web view keeps no real history, so canGoBack is set by hand. With it true,
        // the back click must call goBack exactly once and leave the activity running.
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.ll_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, the same back handling must finish the activity instead of calling
        // goBack.
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
