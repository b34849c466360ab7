/*
 * Tests the my-subscriptions screen under Robolectric, starting it directly with no extras after
 * Follows sets up a login and followed accounts in the test backend. The first test checks that
 * only followed accounts are listed with their type name, and that a row and the header link open
 * the right screens. The second raises the follows to 20 accounts to force a second page of 15,
 * then checks load-more failure and retry, and that a failed pull ends.
 */
package com.belvaren.bjchangping.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.subscribe.MySubListBean;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMoreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My subscriptions, opened from the 昌平号 header (PageCtrl.start2SubscribeMeActivity: no extras). */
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
        // Names come from the backend's account records, so the expected texts follow whatever
        // data it holds.
        String followed = (String) Follows.account("201").get("name");
        String other = (String) Follows.account("203").get("name");
        // Waits for the name of 203 because the list loads after the screen starts.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(other));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("我的订阅"));
        assertTrue(texts.contains(followed));
        assertTrue(texts.contains(Follows.account("203").get("typename")));
        // 202 is not followed, so its name must be absent.
        assertFalse(texts.contains(Follows.account("202").get("name")));

        TestSupport.clickText(activity, followed);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeDetailActivity.class.getName(), started.getComponent().getClassName());
        // The account id reaches the detail screen as the "focusUid" extra.
        assertEquals("201", started.getStringExtra("focusUid"));

        TestSupport.clickText(activity, "订阅更多");
        assertEquals(SubscribeMoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedPageIsAskedForAgainAndPullingWorksAfterFailures() {
        Follows.login();
        // The backend's subscribe state is changed in place, so later requests serve the added
        // accounts.
        List<Map<String, Object>> accounts = (List<Map<String, Object>>) TestBackend.state("subscribe").get("accounts");
        List<String> want = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Copies the record of 201 so each new account has every field; only id and name
            // change, giving ids 301 to 320.
            Map<String, Object> a = new LinkedHashMap<>(Follows.account("201"));
            a.put("id", String.valueOf(300 + i));
            a.put("name", "号" + i);
            accounts.add(a);
            Follows.add(String.valueOf(300 + i));
            want.add(String.valueOf(300 + i));
        }
        SubscribeMeActivity activity = Robolectric.buildActivity(SubscribeMeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_list_id);
        SmartRefreshLayout swipe = activity.findViewById(R.id.swipe_id);
        // Of the 20 followed accounts the first page holds 15, leaving 5 for the second page.
        TestSupport.idleUntil(() -> ids(list).size() == 15);

        TestBackend.fail("WxNews/getFocusList");
        TestSupport.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestSupport.texts(list).contains("加载失败，点击重试");
        });
        // A failed load-more must leave pull-to-refresh enabled.
        assertTrue("pulling works again", swipe.isEnabled());
        TestBackend.heal("WxNews/getFocusList");
        TestSupport.clickText(activity, "加载失败，点击重试");
        // the last page ends load-more: its footer goes
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == ids(list).size());
        // The list must hold ids 301 to 320 in the order they were followed.
        assertEquals(want, ids(list));

        TestBackend.fail("WxNews/getFocusList");
        // autoRefresh returns true only when a refresh starts; the wait then checks that the
        // failed refresh still ends.
        assertTrue(swipe.autoRefresh());
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (MySubListBean bean : ((BaseQuickAdapter<MySubListBean, ?>) list.getAdapter()).getData()) {
            out.add(bean.getId());
        }
        return out;
    }
}
