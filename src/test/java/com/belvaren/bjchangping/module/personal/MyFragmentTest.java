/*
 * Robolectric tests of the personal tab inside MainActivity: the user header, daily sign-in,
 * day/night switching, third-party login and where each menu entry leads. Each test starts from
 * TestSupport.setUp, logs a seeded user in through PersonalTests.login (which writes SPUtil) or
 * stays logged out, and opens the tab with PersonalTests.openMyTab. Checks read the shown texts,
 * the next started intent, toasts and the backend's live rows. Night captures the last
 * DayNightEvent flag over EventBus. MENU pairs each entry label with the screen array in the last
 * test.
 */
package com.belvaren.bjchangping.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.event.DayNightEvent;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.personal.acticity.CollectionActivity;
import com.belvaren.bjchangping.module.personal.acticity.HistoryActivity;
import com.belvaren.bjchangping.module.personal.acticity.ISdkCodeActivity;
import com.belvaren.bjchangping.module.personal.acticity.LevelActivity;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.personal.acticity.MessageActivity;
import com.belvaren.bjchangping.module.personal.acticity.MyTeaseActivity;
import com.belvaren.bjchangping.module.personal.acticity.PersonPageActivity;
import com.belvaren.bjchangping.module.personal.acticity.SystemSetActivity;
import com.belvaren.bjchangping.module.personal.acticity.UserSuggestActivity;
import com.belvaren.bjchangping.module.personal.dialog.QianDaoDialog;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab's header, sign-in, day/night, third-party login and the menu entries. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        // Only shared setup runs here; whether and as whom to log in is left to each test.
        TestSupport.setUp();
    }

    @Test
    public void headerShowsTheUserAndOpensTheProfile() {
        PersonalTests.login("9001");
        MainActivity main = PersonalTests.openMyTab();
        String nickname = (String) PersonalTests.user("9001").get("nickname");
        // A logged-in header shows the nickname in place of the login prompt.
        assertTrue(TestSupport.texts(main).contains(nickname));
        assertFalse(TestSupport.texts(main).contains("登录/注册"));

        TestSupport.clickText(main, nickname);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the nickname opens the profile for the same uid the header shows.
        assertEquals("9001", next.getStringExtra("uid"));
    }

    @Test
    public void signInIsStoredOncePerDay() {
        PersonalTests.login("9002");
        MainActivity main = PersonalTests.openMyTab();
        // the tab asks whether he signed in today; the answer ("签到") looks as the tab does before it, and
        // arriving after the tap it would undo the "已签": let it come in first
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("http").stream()
                .anyMatch(l -> l.msg.startsWith("<--") && l.msg.contains("userissign")));
        TestSupport.settle(main);

        // One tap must both switch the label to 已签, show the sign-in dialog and store exactly one
        // backend row for the user.
        TestSupport.clickText(main, "签到");
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains("已签"));
        assertTrue(PersonalTests.dialog() instanceof QianDaoDialog);
        assertEquals(1, signs("9002"));

        // a second sign-in the same day is refused by the backend
        PersonalTests.dialog().dismiss();
        TestSupport.clickText(main, "已签");
        TestSupport.idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second tap must leave the count at one; the toast text is what tells the
        // refusal apart.
        assertEquals(1, signs("9002"));

        // the next visit reads the sign-in back
        MainActivity again = PersonalTests.openMyTab();
        TestSupport.idleUntil(() -> TestSupport.texts(again).contains("已签"));
    }

    /**
     * Counts the user's rows in the backend's signs list; it is zero when the user never signed,
     * and any duplicate for the day would push it above one.
     */
    private static long signs(String uid) {
        return PersonalTests.rows("user", "signs").stream().filter(s -> uid.equals(s.get("uid"))).count();
    }

    @Test
    public void nightModeDimsTheWindowAndTellsTheScreens() {
        MainActivity main = PersonalTests.openMyTab();
        Night night = new Night();
        // Night is registered before the click, so the event posted by the toggle is caught.
        EventBus.getDefault().register(night);
        TestSupport.clickText(main, "夜间");
        assertTrue(SPUtil.getInstance().getIsNight());
        assertTrue(TestSupport.texts(main).contains("白天"));
        // Window brightness is a fraction from 0 to 1, so a level of 20 out of 255 appears as
        // about 0.078; the 0.001 delta absorbs float rounding.
        assertEquals(20 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Boolean.TRUE, night.last);

        TestSupport.clickText(main, "白天");
        assertFalse(SPUtil.getInstance().getIsNight());
        assertTrue(TestSupport.texts(main).contains("夜间"));
        assertEquals(Boolean.FALSE, night.last);
    }

    public static class Night {
        Boolean last;

        @Subscribe
        public void onEvent(DayNightEvent event) {
            last = event.ismFlagSelectNight();
        }
    }

    @Test
    public void thirdPartyLoginReportsTheServiceUnavailable() {
        // The user count taken up front shows afterwards that a failed login created no account.
        int users = PersonalTests.rows("user", "users").size();
        MainActivity main = PersonalTests.openMyTab();
        TestSupport.clickText(main, "QQ");
        TestSupport.idleUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clearing toasts between the QQ and WeChat attempts keeps the second wait from passing on
        // the first attempt's toast.
        ShadowToast.reset();
        TestSupport.clickText(login, "微信");
        TestSupport.idleUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(SPUtil.getInstance().getUser());
        assertTrue(TestSupport.texts(main).contains("登录/注册"));
        // A failed login keeps the login screen open and stores no user.
        assertFalse(login.isFinishing());
        assertEquals(users, PersonalTests.rows("user", "users").size());
    }

    /**
     * Order matters: the login prompt comes first and is only shown when logged out, and the other
     * nine labels line up with the screens array in the last test.
     */
    private static final String[] MENU = {"登录/注册", "消息通知", "我的收藏", "浏览历史", "我的吐槽", "我的订阅", "我的等级",
            "虚拟卡", "意见反馈", "系统设置"};

    @Test
    public void menuEntriesAskForLoginUntilTheUserLogsIn() {
        MainActivity main = PersonalTests.openMyTab();
        // While logged out, every entry, the prompt included, must start LoginActivity; the label
        // is the failure message.
        for (String entry : MENU) {
            TestSupport.clickText(main, entry);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(entry, LoginActivity.class.getName(), next.getComponent().getClassName());
        }

        // a login elsewhere tells the tab by broadcast
        PersonalTests.login("9001");
        main.sendBroadcast(new Intent(MyFragment.ACTION_USER));
        String nickname = (String) PersonalTests.user("9001").get("nickname");
        // Waiting for the nickname makes sure the tab has taken in the login before its entries
        // are tapped.
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains(nickname));
        Class<?>[] screens = {MessageActivity.class, CollectionActivity.class, HistoryActivity.class,
                MyTeaseActivity.class, SubscribeMeActivity.class, LevelActivity.class, ISdkCodeActivity.class,
                UserSuggestActivity.class, SystemSetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The index is shifted by one to skip the login prompt, so i = 0 pairs 消息通知 with
            // MessageActivity and i = 8 pairs 系统设置 with SystemSetActivity.
            TestSupport.clickText(main, MENU[i + 1]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MENU[i + 1], screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
