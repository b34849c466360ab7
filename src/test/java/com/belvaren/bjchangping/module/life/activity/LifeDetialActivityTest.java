/*
 * Opens the web-page screen with a fixed "url" and a caller "title", and checks that the WebView
 * loads the url and that the title is shown. The WebChromeClient's title callback is fed a page
 * title, to check that a given title wins and that a null title lets the page's own title show.
 * Back handling is checked both ways: with history the back view calls goBack, and without history
 * a back press finishes the screen.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page of "url" under the "title" its caller gives, or the page's own when none is given. */
@RunWith(RobolectricTestRunner.class)
public class LifeDetialActivityTest {

    /**
     * Any page URL would do; only equality with the loaded URL is checked.
     */
    private static final String URL = "http://o2o.backend.example/index.php?m=activity&a=show&id=1";

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private LifeDetialActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeDetialActivity.class)
                .putExtra("url", URL).putExtra("title", title);
        return Robolectric.buildActivity(LifeDetialActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageUnderTheTitleAndBackGoesBack() {
        LifeDetialActivity activity = open("昌平秋季消费节");
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(TestSupport.texts(activity).contains("昌平秋季消费节"));
        // the page's own title does not replace the caller's
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "网页标题");
        assertFalse(TestSupport.texts(activity).contains("网页标题"));

        // With history present, the back view must go back in the WebView exactly once and leave
        // the screen open.
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.ll_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, the system back press closes the screen.
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATitleShowsThePagesOwn() {
        // A null title still goes in as an extra, so the screen receives no title.
        LifeDetialActivity activity = open(null);
        WebView web = activity.findViewById(R.id.webview);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "网页标题");
        assertTrue(TestSupport.texts(activity).contains("网页标题"));
    }
}
