/*
 * Checks that the channel editor opens as a screen of its own, lists the first channel stored in
 * the LitePal NewsChannelBean table, and finishes when its "完成" text is clicked. The intent is not
 * built by hand. It is taken from what PageCtrl.start2EditColumnActivity started on a plain host
 * activity, so the test uses the same launch path as the app.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.utils.PageCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The channel editor as a screen of its own (PageCtrl.start2EditColumnActivity, no extras). */
@RunWith(RobolectricTestRunner.class)
public class MyEditColumnActivityTest {

    @Test
    public void opensWithTheChannelEditor() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        // The started services must fill the channel table first, because get(0) below needs at
        // least one stored channel name to look for.
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageCtrl.start2EditColumnActivity(host);
        MyEditColumnActivity a = Robolectric.buildActivity(MyEditColumnActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains("频道管理"));
        String first = DataSupport.findAll(NewsChannelBean.class).get(0).getCnname();
        assertTrue(TestSupport.texts(a).contains(first));
        TestSupport.clickText(a, "完成");
        assertTrue(a.isFinishing());
    }
}
