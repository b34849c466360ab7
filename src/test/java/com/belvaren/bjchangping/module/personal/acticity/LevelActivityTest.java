/*
 * Opens 我的等级 from the personal tab as uid 9001. It checks the shown level against the backend's
 * ulevel and the stored user, the points still needed, the first credit rule's name and score, and
 * the seek bar's progress. The bar's numbers are read through reflection and recomputed as a
 * percentage.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.custorm.seekbar.UiSeeKBar;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.utils.SPUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My level, the points still needed and the rules. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    @Test
    public void showsTheLevelAndTheRules() throws Exception {
        LevelActivity level = PersonalTests.follow(PersonalTests.openMyTab(), "我的等级");
        // The level text arrives after the screen's request, so the test waits for it before
        // reading the texts.
        TestSupport.idleUntil(() -> TestSupport.texts(level).stream().anyMatch(t -> t.startsWith("当前等级：")));
        String ulevel = (String) PersonalTests.user("9001").get("ulevel");
        List<String> texts = TestSupport.texts(level);
        assertTrue(texts.toString(), texts.contains("当前等级：" + ulevel));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("升级还需 \\d+积分")));
        Map<String, Object> rule = PersonalTests.rows("user", "creditrule").get(0);
        assertTrue(texts.contains(rule.get("name")));
        assertTrue(texts.contains("+" + rule.get("score") + "积分"));
        // PersonalTests.login does not set ulevel, so a matching stored value shows that the
        // screen wrote the fetched level back into SPUtil.
        assertEquals(ulevel, SPUtil.getInstance().getUser().getUlevel());

        // the bar's text is the points in this level, which with those still needed make its share
        UiSeeKBar bar = (UiSeeKBar) level.findViewById(R.id.seekbar_lv);
        // mNumText is private, so reflection reads the number the bar draws.
        Field f = UiSeeKBar.class.getDeclaredField("mNumText");
        f.setAccessible(true);
        int now = Integer.parseInt((String) f.get(bar));
        // Stripping every non-digit leaves just the number, so 升级还需 40积分 becomes 40.
        int need = Integer.parseInt(texts.stream().filter(t -> t.startsWith("升级还需 ")).findFirst().get()
                .replaceAll("\\D", ""));
        // Integer division gives a whole percentage: for now = 60 and need = 40 it is 6000 / 100 =
        // 60, and for now = 1 and need = 2 it is 100 / 3 = 33; both zero would throw
        // ArithmeticException.
        assertEquals(now * 100 / (now + need), bar.getProgress());
    }
}
