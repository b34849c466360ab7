/*
 * Tests, under Robolectric, the screen whose first list shows account categories and whose second
 * list shows the accounts of the chosen one. open() starts the screen and waits for account 201,
 * which the first category shows; part() finds a view in an account's row by the account's backend
 * name. The tests cover browsing categories, following and unfollowing through the row's two
 * icons, keeping the chosen category after a return, and a guest being sent to log in.
 */
package com.belvaren.bjchangping.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMoreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Categories and their accounts; follow and unfollow (PageCtrl.start2SubscribeMoreActivity: no extras). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMoreActivityTest {

    /**
     * Set by open() and used by tests that restart the screen.
     */
    private ActivityController<SubscribeMoreActivity> controller;
    private SubscribeMoreActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private String name(String id) {
        return (String) Follows.account(id).get("name");
    }

    /** Opens the screen and waits for the first category's accounts. */
    private void open() {
        controller = Robolectric.buildActivity(SubscribeMoreActivity.class).setup();
        activity = controller.get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(name("201")));
    }

    /**
     * Looks in the accounts list (recycler_list2_id), so the account's row must be bound for rowOf
     * to find it by name.
     */
    private View part(String account, int id) {
        return TestSupport.rowOf(activity.findViewById(R.id.recycler_list2_id), name(account)).findViewById(id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void browsesCategoriesAndFollowsAndUnfollows() {
        Follows.login();
        open();
        List<String> texts = TestSupport.texts(activity);
        // Every category the backend serves must appear as a label.
        for (Map<String, Object> type : (List<Map<String, Object>>) TestBackend.state("subscribe").get("types")) {
            assertTrue(type.get("name") + " in " + texts, texts.contains(type.get("name")));
        }
        assertTrue(texts.contains(name("202")));
        // 203 is in another category and shows only after that category is chosen.
        assertFalse(texts.contains(name("203")));

        // Tapping the type name of 203 switches the account list: 204 appears with it and 201
        // goes.
        TestSupport.clickText(activity, (String) Follows.account("203").get("typename"));
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(name("203")));
        assertTrue(TestSupport.texts(activity).contains(name("204")));
        assertFalse(TestSupport.texts(activity).contains(name("201")));

        part("203", R.id.img_subscribe_id).performClick();
        // Waits for both the stored follow and the swapped icon; only the row of 203 changes, so
        // 204 still offers to follow.
        TestSupport.idleUntil(() -> Follows.has("203") && part("203", R.id.img_remove_subscribe_id).isShown());
        assertFalse(part("203", R.id.img_subscribe_id).isShown());
        assertTrue(part("204", R.id.img_subscribe_id).isShown());

        part("203", R.id.img_remove_subscribe_id).performClick();
        // Unfollowing reverses both the stored follow and the icon.
        TestSupport.idleUntil(() -> !Follows.has("203") && part("203", R.id.img_subscribe_id).isShown());

        TestSupport.clickText(activity, name("204"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("204", started.getStringExtra("focusUid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReturnShowsTheChosenCategoryAgainOnce() {
        Follows.login();
        open();
        String life = (String) Follows.account("203").get("typename");
        TestSupport.clickText(activity, life);
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(name("203")));

        // followed on the account's page, then back here
        Follows.add("203");
        // The follow is stored directly, as the account's page would store it, and the restart
        // brings the screen back; the follow icon of 203 must then read as followed in the same
        // category.
        controller.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> part("203", R.id.img_remove_subscribe_id).isShown());
        RecyclerView types = activity.findViewById(R.id.recycler_list_id);
        // The category list must not gain rows on return: its size stays equal to the backend's
        // category count.
        assertEquals(((List<Object>) TestBackend.state("subscribe").get("types")).size(),
                ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().size());
        // The category chosen before leaving stays selected.
        assertTrue(TestSupport.rowOf(types, life).findViewById(R.id.tv_classify_item).isSelected());
    }

    @Test
    public void aGuestIsSentToLogInAndNothingIsStored() {
        // No login here, so the user is a guest.
        open();
        int follows = Follows.count();
        part("201", R.id.img_subscribe_id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Gives any follow request a chance to run before the follow count is read again.
        TestSupport.idleUntil(() -> true);
        assertEquals(follows, Follows.count());
    }
}
