/*
 * These tests start InitService as the app does and check what it stores: the welcome string built
 * from the backend's ads, the channel list in LitePal's NewsChannelBean table, and the image and
 * wifi defaults in SPUtil. Each test resets through TestSupport.setUp and waits with
 * TestSupport.idleUntil until the stored values appear, instead of reading them right after the
 * start. served() gives the backend's channel list to compare against. startAgain runs one more
 * start and uses handled(), a count of "listsize-->N" log lines, to tell when that start's channel
 * answer has been processed.
 */
package com.belvaren.bjchangping.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start of the app runs InitService, which stores the welcome picture, the channels and the defaults. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    private SPUtil spu;

    @Before
    public void setUp() {
        TestSupport.setUp();
        spu = SPUtil.getInstance();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> served() {
        // The test edits a map in this list and then expects the next start to store the new name,
        // so it relies on this being the list the backend serves from.
        return (List<Map<String, Object>>) TestBackend.state("news").get("channels");
    }

    private static List<String> names(List<?> channels) {
        List<String> out = new ArrayList<>();
        for (Object c : channels) {
            // Stored beans give their name through getCnname and served maps through their
            // "cnname" entry, so either kind of list can be compared. Any other element type
            // throws ClassCastException. Order is kept, so two lists with the same names in
            // another order compare unequal.
            out.add(c instanceof NewsChannelBean ? ((NewsChannelBean) c).getCnname() : (String) ((Map<?, ?>) c).get("cnname"));
        }
        return out;
    }

    /** How many channel answers the service has handled: it logs the stored count on each. */
    private static int handled() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("bjchangping")) {
            // matches needs the whole message to fit, so "listsize-->12" counts but "listsize-->12
            // items" does not.
            if (item.msg.matches("listsize-->\\d+")) {
                n++;
            }
        }
        return n;
    }

    /** What the app does at its next start; returns when the channel answer has been handled. */
    private static void startAgain() {
        // The count is taken before the start, so lines logged by earlier runs cannot end the
        // wait. It returns only once a new line has appeared.
        int before = handled();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitService.class).setAction(InitService.InitAction);
        Robolectric.buildService(InitService.class, intent).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> handled() > before);
    }

    @Test
    public void theAppStartsItAndItStoresWelcomeChannelsAndDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedService looks at the intent without removing it, so runStartedServices
        // can still find and run it below.
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(InitService.class.getName(), started.getComponent().getClassName());
        assertEquals(InitService.InitAction, started.getAction());
        TestSupport.runStartedServices();
        TestSupport.idleUntil(() -> spu.getWelcome() != null && !DataSupport.findAll(NewsChannelBean.class).isEmpty());

        // The expected welcome is each ad's string form followed by a comma, including after the
        // last one: ads "a" and "b" give "a,b,".
        StringBuilder ads = new StringBuilder();
        for (Object ad : (List<?>) TestBackend.state("app").get("ads")) {
            ads.append(ad).append(",");
        }
        assertEquals(ads.toString(), spu.getWelcome());
        List<NewsChannelBean> stored = DataSupport.findAll(NewsChannelBean.class);
        assertEquals(names(served()), names(stored));
        for (NewsChannelBean channel : stored) {
            assertEquals("1", channel.getIschoice());
        }
        assertEquals("0", spu.getShowImage());
        assertEquals("1", spu.getWifi());
    }

    @Test
    public void laterStartsKeepTheUsersChoicesUntilTheServedChannelsChange() {
        // These are set before the service first runs, so the checks below show that its defaults
        // do not overwrite values already there.
        spu.setShowImage("1");
        spu.setWifi("0");
        TestSupport.runStartedServices();
        // The wait is for the full served size, not just a non-empty table, so the later lookups
        // see the whole list.
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() == served().size());
        assertEquals("1", spu.getShowImage());
        assertEquals("0", spu.getWifi());

        // the user took a channel off the home page; the same channels served again keep that
        NewsChannelBean off = DataSupport.findAll(NewsChannelBean.class).get(0);
        off.setIschoice("0");
        off.save();
        startAgain();
        // The row is found again by tid because the start may have rewritten the table.
        assertEquals("0", DataSupport.where("tid=?", off.getTid()).find(NewsChannelBean.class).get(0).getIschoice());

        // the server renames a channel: the stored list is replaced by the served one
        Map<String, Object> renamed = served().get(served().size() - 1);
        // Adding "新" to the last served name makes the served list differ from the stored one.
        // After the next start, every row is chosen again with "1", including the one set to "0"
        // above.
        renamed.put("cnname", renamed.get("cnname") + "新");
        startAgain();
        assertEquals(names(served()), names(DataSupport.findAll(NewsChannelBean.class)));
        for (NewsChannelBean channel : DataSupport.findAll(NewsChannelBean.class)) {
            assertEquals("1", channel.getIschoice());
        }
    }
}
