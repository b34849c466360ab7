/*
 * Follows the personal tab to 系统设置 and then 关于我们, and checks that the about WebView loaded an
 * address ending in the installed versionName and that the served page names that version. It then
 * taps 用户协议, builds AgreementActivity from the started intent and checks its title and page.
 * page() fetches pages over HTTP because the shadow WebView only records the address it was given.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.PersonalTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 关于我们 shows the page for the app's version; 用户协议 opens the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    private static String page(WebView view) throws Exception {
        // Requests the shadow's last loaded address again through PersonalTests.fetch, since
        // Robolectric's WebView renders nothing that could be read back.
        return PersonalTests.fetch(shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aboutAndAgreementPagesAreServed() throws Exception {
        SystemSetActivity set = PersonalTests.follow(PersonalTests.openMyTab(), "系统设置");
        AboutActivity about = PersonalTests.follow(set, "关于我们");
        // The version comes from the package manager, so the test follows whatever versionName the
        // build has and does not hard-code it.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        WebView view = about.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/version/" + version));
        String html = page(view);
        assertTrue(html, html.contains("关于我们") && html.contains("版本 " + version));

        TestSupport.clickText(about, "用户协议");
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen is built from the very intent the about screen started, as the host
        // would start it.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        assertTrue(TestSupport.texts(agreement).contains("用户协议"));
        assertTrue(page(agreement.findViewById(R.id.webview_agreement)).contains("用户协议"));
    }
}
