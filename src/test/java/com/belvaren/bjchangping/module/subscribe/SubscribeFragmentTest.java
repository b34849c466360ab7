/*
 * Drives the subscription channel of the launcher against the test backend under Robolectric. Each
 * test sets up login and followed accounts through Follows and opens the channel with openChannel.
 * It then waits with TestSupport.idleUntil for the list to settle and compares the nids in the
 * adapter with those Follows.articleNids gives for the followed accounts. Pages are compared in
 * slices of 15, so the tests rely on that page size. Failure cases switch an endpoint off and on
 * with TestBackend.fail and heal. openChannel sets the controller and activity fields, and tests
 * that pause, restart or destroy the screen read them afterwards.
 */
package com.belvaren.bjchangping.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.app.FragmentVPAdapter;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMoreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The 昌平号 channel of the home tab lists the articles of the followed accounts. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    /** Five followed accounts, whose articles make more than two pages. */
    private static final List<String> FIVE = Arrays.asList("201", "202", "203", "204", "205");

    /**
     * Lets a test drive the lifecycle after the channel is open; stays null until openChannel
     * runs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The launcher builds its channel tabs from stored channels, so started services are run
        // and the test waits until at least one NewsChannelBean row is saved; without this the 昌平号
        // tab may never appear.
        TestSupport.setUp();
        TestSupport.runStartedServices();
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
    }

    /** Starts the launcher and taps the 昌平号 channel; returns its page. */
    private SubscribeFragment openChannel() {
        // setup() takes the activity through create, start and resume before the test looks at it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The tabs fill in after startup, so the tap waits until the channel text is on screen.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("昌平号"));
        TestSupport.clickText(activity, "昌平号");
        // The home tab fragment is found by its tag "zixun"; after the tap, the pager's current
        // item is the channel page.
        Fragment zixun = activity.getSupportFragmentManager().findFragmentByTag("zixun");
        ViewPager pager = zixun.getView().findViewById(R.id.news_pager);
        Fragment page = ((FragmentVPAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(page instanceof SubscribeFragment);
        // Drains every intent the launcher started while opening, so a later
        // getNextStartedActivity returns only what the test's own taps started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the taps below start counts
        }
        return (SubscribeFragment) page;
    }

    /** Logs in, follows the five accounts and opens the channel; returns its page. */
    private SubscribeFragment followFiveAndOpen() {
        Follows.login();
        for (String id : FIVE) {
            Follows.add(id);
        }
        return openChannel();
    }

    @Test
    public void loggedOutShowsTheEmptyViewLeadingToSubscribing() {
        // With no login nothing is followed, so the page shows its empty view with the 去订阅 link.
        SubscribeFragment page = openChannel();
        TestSupport.idleUntil(() -> TestSupport.texts(page.getView()).contains("去订阅"));
        TestSupport.clickText(activity, "去订阅");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeMoreActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggedInListsTheFollowedAccountsArticlesAndOpensThem() {
        Follows.login();
        Follows.add("203");
        Follows.add("205");
        SubscribeFragment page = openChannel();
        // Only the first page is shown before scrolling: with 20 articles the expectation is the
        // first 15, with 9 it is all 9.
        List<String> want = Follows.articleNids(Arrays.asList("203", "205"));
        want = want.subList(0, Math.min(15, want.size()));
        RecyclerView list = page.getView().findViewById(R.id.recycler_list_id);
        // Waits on the adapter data because rows bind later; the wait below then checks that the
        // first title is rendered.
        TestSupport.idleUntil(() -> !adapterData(list).isEmpty());
        assertEquals(want, nids(list));
        String first = Follows.title(want.get(0));
        TestSupport.idleUntil(() -> TestSupport.texts(list).contains(first));
        assertFalse(TestSupport.texts(page.getView()).contains("去订阅"));

        // a row opens its article and is marked read
        TestSupport.rowOf(list, first).findViewById(R.id.newsItem_root).performClick();
        // The row tap must start the article screen with its nid as the "nid" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(want.get(0), started.getStringExtra("nid"));
        // Exactly one read record must exist for the opened nid, so marking the same article twice
        // would fail here.
        assertEquals(1, DataSupport.where("nid=?", want.get(0)).find(NewBeanRead.class).size());

        // the header leads to my subscriptions and to more accounts
        TestSupport.clickText(activity, "我的订阅");
        // The header texts lead to the subscriptions screen and then to the more-accounts screen,
        // each checked right after its tap.
        assertEquals(SubscribeMeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.clickText(activity, "订阅更多");
        assertEquals(SubscribeMoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesThroughAllTheArticlesAndAPullReplacesThem() {
        SubscribeFragment page = followFiveAndOpen();
        RecyclerView list = page.getView().findViewById(R.id.recycler_list_id);
        List<String> all = Follows.articleNids(FIVE);
        // More than 30 articles means at least three pages of 15, so at least two load-more
        // requests are needed.
        assertTrue("more than two pages", all.size() > 30);
        // scrolling to the end asks for the next page
        TestSupport.idleUntil(() -> {
            // Each poll scrolls to the last item, the load-more footer included, so each appended
            // page triggers the next request until every article is loaded.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return nids(list).size() >= all.size();
        });
        // Every page must be appended in order, with no item repeated or lost.
        assertEquals(all, nids(list));

        // leaving the app and coming back shows the first page again
        controller.pause().stop().restart().start().resume();
        // After the restart the list reloads from the start and holds only the first 15.
        TestSupport.idleUntil(() -> !adapterData(list).isEmpty());
        assertEquals(all.subList(0, 15), nids(list));

        // followed accounts changed elsewhere: a pull shows only the articles now followed
        Follows.login();
        Follows.add("202");
        ((SmartRefreshLayout) page.getView().findViewById(R.id.swipe_id)).autoRefresh();
        // A pull replaces the list instead of appending to it, so the adapter must equal exactly
        // the articles of 202.
        TestSupport.idleUntil(() -> nids(list).equals(Follows.articleNids(Collections.singletonList("202"))));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFailedPullEnds() {
        SubscribeFragment page = followFiveAndOpen();
        RecyclerView list = page.getView().findViewById(R.id.recycler_list_id);
        List<String> all = Follows.articleNids(FIVE);
        // Waits for the first page of 15 before the next-page request is made to fail.
        TestSupport.idleUntil(() -> nids(list).size() == 15);

        // Fails only the list endpoint; the first page is already shown.
        TestBackend.fail("WxNews/myNewslist");
        TestSupport.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestSupport.texts(list).contains("加载失败，点击重试");
        });
        // The loading dialog shown for the page request must also be dismissed when the request
        // fails.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
        TestBackend.heal("WxNews/myNewslist");
        // The footer tap asks for the same page again; once healed it returns page two, giving
        // items 0 to 29.
        TestSupport.clickText(activity, "加载失败，点击重试");
        TestSupport.idleUntil(() -> nids(list).size() > 15);
        assertEquals(all.subList(0, 30), nids(list));

        TestBackend.fail("WxNews/myNewslist");
        SmartRefreshLayout swipe = page.getView().findViewById(R.id.swipe_id);
        swipe.autoRefresh();
        // Waiting first for the refresh to start and then for it to end shows that the failed pull
        // really ran and finished; waiting only for the end could pass before it began.
        TestSupport.idleUntil(swipe::isRefreshing);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void closingWithAPullPendingIsQuiet() {
        Follows.login();
        Follows.add("203");
        SubscribeFragment page = openChannel();
        RecyclerView list = page.getView().findViewById(R.id.recycler_list_id);
        TestSupport.idleUntil(() -> !adapterData(list).isEmpty());
        ((SmartRefreshLayout) page.getView().findViewById(R.id.swipe_id)).autoRefresh();
        // The always-true condition only gives queued work a chance to run, so the pull is under
        // way when the screen is destroyed.
        TestSupport.idleUntil(() -> true);
        controller.pause().stop().destroy();
        // the pull's request would start and answer after the screen is gone; Rx hands a crash in
        // its callback to the main thread's uncaught-exception handler, which ends the app
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The main thread's handler is swapped for one that collects throwables, and the finally
        // block restores the old one so later tests keep it.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Idles for three seconds of wall time so a late response has time to arrive and reach
            // its callback.
            long end = System.currentTimeMillis() + 3000;
            TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Any collected throwable fails the test and is shown in the message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> adapterData(RecyclerView list) {
        // getData gives the adapter's backing list without header or footer rows, so it differs
        // from getItemCount while a footer shows.
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    /**
     * Maps adapter items to their nids in order; every item must be a NewsBean or the cast fails.
     */
    private static List<String> nids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : adapterData(list)) {
            out.add(((NewsBean) o).getNid());
        }
        return out;
    }
}
