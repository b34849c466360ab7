/*
 * Robolectric tests of SystemSetActivity, opened from the 我的 tab as user 9001, with each setting
 * read back from SPUtil. The tests tap settings by their text and check the stored value and the
 * text shown. For text size and eye protection they also check the visible effect in this screen
 * or another one. Logging out must clear the stored user and card and turn the tab back to its
 * logged-out state.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.utils.SPUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings change and keep their values; logging out forgets the user and card, and 我的 shows it. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

    /**
     * Kept so that the logout test can check the tab after the settings screen finishes.
     */
    private MainActivity main;
    private SystemSetActivity set;
    private SPUtil spu;

    @Before
    public void setUp() {
        TestSupport.setUp();
        spu = SPUtil.getInstance();
        PersonalTests.login("9001");
        main = PersonalTests.openMyTab();
        set = PersonalTests.follow(main, "系统设置");
    }

    private String shown(int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsTakeEffectAndAreKept() throws Exception {
        TestSupport.clickText(set, "大");
        assertEquals(22, spu.getTextSize());
        // The chosen size option is shown in the color_df3031 color.
        assertEquals(set.getResources().getColor(R.color.color_df3031),
                ((TextView) set.findViewById(R.id.big_textsize)).getCurrentTextColor());

        File cached = new File(set.getCacheDir(), "page.cache");
        // Writes 4096 bytes into the cache directory so that clearing has something to delete;
        // afterwards the file must be gone and the size must read "0B".
        Files.write(cached.toPath(), new byte[4096]);
        TestSupport.clickText(set, "清除缓存");
        TestSupport.idleUntil(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals("0B", shown(R.id.tv_cache_size));

        TestSupport.clickText(set, "非Wifi网络流量");
        // tv_2 is the second choice in each dialog; it stores "1" for images and "0" for the
        // playback reminder.
        PersonalTests.tap(PersonalTests.dialog().findViewById(R.id.tv_2));
        assertEquals("1", spu.getShowImage());
        assertEquals("极省流量(不下载图)", shown(R.id.tv_iv_type));

        TestSupport.clickText(set, "非Wifi网络播放提醒");
        PersonalTests.tap(PersonalTests.dialog().findViewById(R.id.tv_2));
        assertEquals("0", spu.getWifi());
        assertEquals("提醒一次", shown(R.id.tv_wifi_type));

        TestSupport.clickText(set, "消息推送");
        assertFalse(spu.getIsNeedNotity());

        PersonalTests.tap(set, R.id.togglebutton_huyan);
        assertTrue(spu.getIsNight());
        // Eye protection dims the window: 20/255 is about 0.0784, checked within 0.001.
        assertEquals(20 / 255f, set.getWindow().getAttributes().screenBrightness, 0.001f);

        String[][] rows = {{"个人资料", PersonPageActivity.class.getName()}, {"关于我们", AboutActivity.class.getName()},
                {"意见反馈", UserSuggestActivity.class.getName()}};
        // Each row must start its screen; the row text is the assertion message, so a failure
        // names the row.
        for (String[] row : rows) {
            TestSupport.clickText(set, row[0]);
            Intent next = shadowOf(set).getNextStartedActivity();
            assertEquals(row[0], row[1], next.getComponent().getClassName());
        }
    }

    @Test
    public void theChosenTextSizeIsTheArticlesFontSize() {
        TestSupport.clickText(set, "大");
        // A new article screen must use the chosen size, 22, as its WebView's default font size,
        // so the setting takes effect outside the settings screen.
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, NewsTests.opened("1001")).setup().get();
        TestSupport.idleUntil(() -> article.findViewById(R.id.webview_news_id) != null);
        WebView page = article.findViewById(R.id.webview_news_id);
        assertEquals(22, page.getSettings().getDefaultFontSize());
    }

    @Test
    public void logOutShowsTheTabLoggedOut() {
        String nickname = spu.getUser().getNickname();
        assertTrue(TestSupport.texts(main).contains(nickname));
        spu.setAppCard("0001123456789012");   // the card the login's card SDK stored for this user
        TestSupport.clickText(set, "退出登录");
        assertTrue(set.isFinishing());
        assertNull(spu.getUser());
        // Logging out also clears the card stored above.
        assertNull(spu.getAppCard());
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains("登录/注册"));
        assertFalse(TestSupport.texts(main).contains(nickname));
        // The tab must show neither the nickname nor the 签到 entry.
        assertFalse(TestSupport.texts(main).contains("签到"));
    }
}
