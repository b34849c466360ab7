package com.belvaren.bjchangping.module.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.life.activity.activity.PayPhoneActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L35: the old life tab, which nothing starts, hosted in a plain activity: its grid opens web pages or screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LifeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void theGridOpensItsPagesAndScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LifeFragment.newInstance()).commitNow();
        TestSupport.idleUntil(() -> TestSupport.texts(host).contains("地图查询"));
        List<String> texts = TestSupport.texts(host);
        assertTrue(texts.contains("为你推荐") && texts.contains("便民生活"));

        TestSupport.clickText(host, "快递查询");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LifeDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.kuaidi100.com", next.getStringExtra("url"));
        assertEquals("快递查询", next.getStringExtra("title"));

        TestSupport.clickText(host, "手机充值");
        assertEquals(PayPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
