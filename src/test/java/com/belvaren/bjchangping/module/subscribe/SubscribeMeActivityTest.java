package com.belvaren.bjchangping.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMoreActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: my subscriptions, opened from the 昌平号 header (PageCtrl.start2SubscribeMeActivity: no extras). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMeActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void listsTheFollowedAccountsAndOpensThem() {
        Follows.login();
        Follows.add("201");
        Follows.add("203");
        SubscribeMeActivity activity = Robolectric.buildActivity(SubscribeMeActivity.class).setup().get();
        String followed = (String) Follows.account("201").get("name");
        String other = (String) Follows.account("203").get("name");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(other));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("我的订阅"));
        assertTrue(texts.contains(followed));
        assertTrue(texts.contains(Follows.account("203").get("typename")));
        assertFalse(texts.contains(Follows.account("202").get("name")));

        TestSupport.clickText(activity, followed);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("201", started.getStringExtra("focusUid"));

        TestSupport.clickText(activity, "订阅更多");
        assertEquals(SubscribeMoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
