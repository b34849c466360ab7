/*
 * Opens the alternative home directly after the shared setup, once the init service has stored
 * news channels. It then taps each of the four tabs in turn. After each tap it checks which
 * fragment fills the frame and how the four tab titles are coloured. The loop ends on 首页, so the
 * home fragment is checked again after every other page has been shown.
 */
package com.belvaren.bjchangping.module;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.life.LifeNewFragment;
import com.belvaren.bjchangping.module.news.ZixunFragment;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.zhengwu.ZhengwuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alternative home. Nothing in the app starts it, so it is opened directly. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        // The home page lists channels read from the database, so the test waits until the init
        // service's worker has stored at least one before the screen is built.
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
    }

    @Test
    public void fourTabsSwitchTheShownPage() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        // The first fragment is placed by a commit that has not run yet when setup returns, so the
        // test polls for it instead of reading it once.
        TestSupport.idleUntil(() -> shown(activity) instanceof ZixunFragment);
        // the home page shows the stored channels
        String channel = DataSupport.findAll(NewsChannelBean.class).get(0).getCnname();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(channel));

        Object[][] pages = {{"政务", ZhengwuFragment.class}, {"生活", LifeNewFragment.class},
                {"我的", MyFragment.class}, {"首页", ZixunFragment.class}};
        // Each pair is a tab title and the fragment class that must fill frame_fragment once that
        // title is tapped.
        for (Object[] page : pages) {
            TestSupport.clickText(activity, (String) page[0]);
            TestSupport.idleUntil(() -> ((Class<?>) page[1]).isInstance(shown(activity)));
            // the chosen tab's title is drawn black, the others grey
            for (int i = 0; i < 4; i++) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
                // On the 生活 page, for example, the title reading 生活 must be black and the other
                // three darker_gray. The resolved colour value is compared with the colour the
                // title actually draws.
                int want = activity.getResources().getColor(title.getText().equals(page[0])
                        ? android.R.color.black : android.R.color.darker_gray);
                assertEquals(title.getText().toString(), want, title.getCurrentTextColor());
            }
        }
    }

    /**
     * Returns whatever fragment currently sits in the frame container, or null before the first
     * commit runs, which is why callers poll it through idleUntil.
     */
    private static Fragment shown(Main2Activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
    }
}
