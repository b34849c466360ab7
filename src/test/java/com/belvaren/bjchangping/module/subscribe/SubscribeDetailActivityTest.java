/*
 * Robolectric tests of SubscribeDetailActivity, built with the focusUid extra, with Follows
 * providing the logged-in user and the backend's follow rows. open waits until the account's name
 * and the follow button are shown. The tests then check the header, the 文章 and 简介 tabs through
 * their adapters' data, and following and unfollowing against the stored rows. They also cover a
 * screen destroyed before its answer arrives and a guest being sent to log in.
 */
package com.belvaren.bjchangping.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.bjchangping.module.subscribe.fragment.SubscribeDetailFragment;
import com.belvaren.bjchangping.module.subscribe.fragment.SubscribeNewsListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An account's page, opened with the extra PageCtrl.start2SubscribeDetailActivity sets. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDetailActivityTest {

    /**
     * Kept so a test can drive the activity's lifecycle, as the closed-screen test does.
     */
    private ActivityController<SubscribeDetailActivity> controller;
    private SubscribeDetailActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    private void open(String focusUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeDetailActivity.class);
        intent.putExtra("focusUid", focusUid);
        controller = Robolectric.buildActivity(SubscribeDetailActivity.class, intent).setup();
        activity = controller.get();
        String name = (String) Follows.account(focusUid).get("name");
        // The screen counts as ready once the account's name and the follow button are both shown;
        // tests act only after that.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(name)
                && activity.findViewById(R.id.img_focususer_id).isShown());
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing fragment fails the test with its simple name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> data(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list_id);
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    @Test
    public void showsTheAccountItsArticlesAndIntroAndFollows() {
        Follows.login();
        open("201");
        Map<String, Object> account = Follows.account("201");
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("介绍:" + account.get("typename")));
        // The fans value must appear as text exactly as it is stored in the account row.
        assertTrue(texts.contains(account.get("fans")));

        // 文章: the account's own articles
        SubscribeNewsListFragment articles = page(SubscribeNewsListFragment.class);
        List<String> want = Follows.articleNids(Collections.singletonList("201"));
        // Waits for as many items as the backend has articles for account 201, then compares their
        // nids in order.
        TestSupport.idleUntil(() -> data(articles).size() == want.size());
        List<String> nids = new ArrayList<>();
        for (Object o : data(articles)) {
            nids.add(((NewsBean) o).getNid());
        }
        assertEquals(want, nids);
        // Tapping the first article's row must start a screen that carries its nid.
        TestSupport.rowOf(articles.getView(), Follows.title(want.get(0))).findViewById(R.id.newsItem_root).performClick();
        assertEquals(want.get(0), shadowOf(activity).getNextStartedActivity().getStringExtra("nid"));

        // follow and unfollow from the header; the buttons follow what the backend stored
        activity.findViewById(R.id.img_focususer_id).performClick();
        // Following must both add the row and bring up the unfollow button; unfollowing must undo
        // both.
        TestSupport.idleUntil(() -> Follows.has("201") && activity.findViewById(R.id.img_removefocususer_id).isShown());
        activity.findViewById(R.id.img_removefocususer_id).performClick();
        TestSupport.idleUntil(() -> !Follows.has("201") && activity.findViewById(R.id.img_focususer_id).isShown());

        // 简介: the other accounts of its category, which can be followed there too
        TestSupport.clickText(activity, "简介");
        SubscribeDetailFragment intro = page(SubscribeDetailFragment.class);
        // Exactly one entry is expected, with id 202.
        TestSupport.idleUntil(() -> data(intro).size() == 1);
        assertEquals("202", ((SubscribeListSecondBean) data(intro).get(0)).getId());
        String other = (String) Follows.account("202").get("name");
        TestSupport.idleUntil(() -> TestSupport.texts(intro.getView()).contains(other));
        TestSupport.rowOf(intro.getView(), other).findViewById(R.id.img_subscribe_id).performClick();
        TestSupport.idleUntil(() -> Follows.has("202"));
        // Once the follow is stored, the row's subscribe button must be replaced by its remove
        // button.
        TestSupport.idleUntil(() -> TestSupport.rowOf(intro.getView(), other).findViewById(R.id.img_remove_subscribe_id).isShown());
    }

    @Test
    public void aClosedScreenGetsNoAnswers() {
        Follows.login();
        open("201");
        activity.findViewById(R.id.img_focususer_id).performClick();
        // closed before the answer arrives: the follow is kept, the closed screen left alone
        controller.pause().stop().destroy();
        // The request still completes and is stored even though the screen is gone.
        TestSupport.idleUntil(() -> Follows.has("201"));
        // One second of wall-clock time gives any late answer a chance to reach the screen; the
        // unfollow button must still be GONE, so the destroyed screen was not updated.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, activity.findViewById(R.id.img_removefocususer_id).getVisibility());
    }

    @Test
    public void aGuestIsSentToLogInAndNothingIsStored() {
        // Follows.login is not called here, so the follow tap is made as a guest.
        open("205");
        int follows = Follows.count();
        View follow = activity.findViewById(R.id.img_focususer_id);
        follow.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        TestSupport.idleUntil(() -> true);
        // Follow rows are counted before and after, so the guest's tap must store nothing.
        assertEquals(follows, Follows.count());
    }
}
