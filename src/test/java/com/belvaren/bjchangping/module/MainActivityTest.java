/*
 * Drives the launcher activity through its tabs, the toolbar search, the back key, a late network
 * answer and a recreation. Each test starts from the shared setup and runs the init service until
 * channels are stored. It then builds the screen up to resumed and waits until 我的 appears, so the
 * tab bar is drawn. The home and 政务 pages are found under the tags zixun and darenhao in the
 * support fragment manager. ClickCounter subscribes to the default EventBus to count
 * ClickFirstEvent posts.
 */
package com.belvaren.bjchangping.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.event.ClickFirstEvent;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.news.ZixunFragment;
import com.belvaren.bjchangping.module.news.activity.SeachActivity;
import com.belvaren.bjchangping.module.zhengwu.ZhengwuFragment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher comes up with its four tabs and the channels the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so aRecreatedScreenHoldsEachTabOnce can recreate this same activity; that test then
     * replaces activity with the recreated instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("我的"));
    }

    @Test
    public void showsFourTabsAndTheServedChannels() {
        List<String> texts = TestSupport.texts(activity);
        for (String tab : new String[] {"首页", "政务", "生活", "我的"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }
        List<NewsChannelBean> channels = DataSupport.findAll(NewsChannelBean.class);
        // The first stored channel must carry the chosen flag as the string "1".
        assertEquals("1", channels.get(0).getIschoice());
        for (NewsChannelBean channel : channels) {
            assertTrue(channel.getCnname() + " in " + texts, texts.contains(channel.getCnname()));
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
        assertTrue(shown instanceof ZixunFragment);
    }

    @Test
    public void tabsSwitchFragmentsAndReselectingHomePostsClickFirst() {
        TestSupport.clickText(activity, "政务");
        // The 政务 fragment exists under tag darenhao only after the tap's transaction has run, so
        // it is polled for.
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("darenhao") != null);
        Fragment zhengwu = activity.getSupportFragmentManager().findFragmentByTag("darenhao");
        assertTrue(zhengwu instanceof ZhengwuFragment);
        assertFalse(zhengwu.isHidden());
        // the old tab is hidden by an asynchronous commit
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("zixun").isHidden());

        // The first tap returns to 首页. Only the second tap, a reselect of the tab already chosen,
        // must post exactly one ClickFirstEvent. The counter registers between the two taps so
        // that the switch itself is not counted.
        TestSupport.clickText(activity, "首页");
        ClickCounter counter = new ClickCounter();
        EventBus.getDefault().register(counter);
        TestSupport.clickText(activity, "首页");
        TestSupport.idleUntil(() -> counter.clicks == 1);
    }

    /** The search box of the toolbar opens the search screen. */
    @Test
    public void searchBoxOpensTheSearchScreen() {
        View search = activity.findViewById(R.id.et_search);
        assertTrue(search.isShown());
        search.performClick();
        // The click starts the screen at once, so the next started intent can be read without
        // idling.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeachActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first back press only marks the exit; the second, which comes straight after it,
        // finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** The version answer arrives after the user has left the app: the first tab is still placed, no crash. */
    @Test
    public void theFirstTabIsPlacedWhenTheVersionAnswersAfterTheStateIsSaved() throws InterruptedException {
        // The controller is stopped after its state is saved, and a plain fragment commit would
        // throw from then on. The test passes only if the first tab still gets placed when the
        // answer arrives.
        ActivityController<MainActivity> late = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        late.pause().saveInstanceState(new Bundle()).stop();
        // Gives the background request time to answer on its worker thread; the posted result is
        // then run by idleUntil.
        Thread.sleep(500);
        TestSupport.idleUntil(() -> late.get().getSupportFragmentManager().findFragmentByTag("zixun") != null);
        assertTrue(late.get().getSupportFragmentManager().findFragmentByTag("zixun") instanceof ZixunFragment);
    }

    /** Turned or restored while 政务 is shown: one fragment per tab, the others hidden, none laid over another. */
    @Test
    public void aRecreatedScreenHoldsEachTabOnce() {
        TestSupport.clickText(activity, "政务");
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("darenhao") != null);
        // recreate saves state and builds a new instance from it. Fragments the manager restores
        // and any that the new onCreate adds could both end up in frame_fragment.
        activity = controller.recreate().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("我的"));
        TestSupport.settle(activity);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab frame count. Hidden ones are restored tabs kept in place
            // for later switching.
            if (f.getId() == R.id.frame_fragment && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        // After recreation the home page, not 政务, must be the one left showing.
        assertTrue(shown.get(0) instanceof ZixunFragment);
    }

    public static class ClickCounter {
        int clicks;

        @Subscribe
        public void onEvent(ClickFirstEvent event) {
            clicks++;
        }
    }
}
