/*
 * Robolectric test of PersonPageActivity for seeded user 9003, opened from the 我的 tab by tapping
 * the user's nickname. It checks that the profile shows that user's latest comment, mobile and
 * level. It also checks that a blank nickname is refused, and that a saved nickname reaches the
 * backend row, the user in SPUtil and the 我的 tab.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile shows the stored user and their comments; a new nickname is stored and shown on 我的. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9003");
    }

    @Test
    public void nicknameChangeIsStored() {
        Map<String, Object> user = PersonalTests.user("9003");
        String old = (String) user.get("nickname");
        String comment = null;
        // With no break, the last comment by 9003 in row order is the one expected on the page; it
        // is copied into a final variable for the lambda.
        for (Map<String, Object> c : PersonalTests.rows("news", "comments")) {
            if ("9003".equals(c.get("uid"))) {
                comment = (String) c.get("content");
            }
        }
        String latest = comment;
        MainActivity main = PersonalTests.openMyTab();
        PersonPageActivity page = PersonalTests.follow(main, old);
        // the profile and the user's comments come in their own answers
        TestSupport.idleUntil(() -> TestSupport.texts(page).containsAll(List.of(latest, user.get("mobile"), user.get("ulevel"))));

        // A single space counts as empty, and the toast is read at once, before any request.
        PersonalTests.type(page, R.id.et_nickname_person, " ");
        TestSupport.clickText(page, "保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        PersonalTests.type(page, R.id.et_nickname_person, "李师傅+100%");
        TestSupport.clickText(page, "保存");
        TestSupport.idleUntil(() -> "资料已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李师傅+100%", user.get("nickname"));
        assertEquals("李师傅+100%", SPUtil.getInstance().getUser().getNickname());
        TestSupport.idleUntil(() -> TestSupport.texts(main).contains("李师傅+100%"));
    }
}
