/*
 * Builds the activity detail screen without extras after the shared setup. It checks what the
 * screen set up on its WebView: the host of the page it loads, JavaScript turned on, and a
 * WebViewClient installed.
 */
package com.belvaren.bjchangping.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.actives.activity.HuodongDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity page, opened as PageCtrl.start2HuodongDetailActivity does (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HuodongDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void loadsTheActivityPage() {
        HuodongDetailActivity activity = Robolectric.buildActivity(HuodongDetailActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview_id);
        // Robolectric's WebView records the address passed to loadUrl without fetching it, so
        // getUrl returns exactly what the screen asked for.
        String page = web.getUrl();
        assertEquals("h5.thinkmore.net.cn", Uri.parse(page).getHost());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // links open inside the screen, not in another app
        assertNotNull(shadowOf(web).getWebViewClient());
    }
}
