/*
 * Checks that the 我的吐槽 screen, reached from the personal tab as the seeded user 9001, shows that
 * user's comments and its own title.
 */
package com.belvaren.bjchangping.module.personal;

import static org.junit.Assert.assertTrue;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.acticity.MyTeaseActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens of the personal centre that no other test opens, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    @Test
    public void myCommentsScreenShowsTheUsersComments() {
        String mine = null;
        // Keeps the content of the last comment by uid 9001 in backend list order; latest is a
        // final copy for the lambda, and it stays null if the user has no comment.
        for (Map<String, Object> c : PersonalTests.rows("news", "comments")) {
            if ("9001".equals(c.get("uid"))) {
                mine = (String) c.get("content");
            }
        }
        String latest = mine;
        MyTeaseActivity tease = PersonalTests.follow(PersonalTests.openMyTab(), "我的吐槽");
        TestSupport.idleUntil(() -> TestSupport.texts(tease).contains(latest));
        assertTrue(TestSupport.texts(tease).contains("我的吐槽"));
    }
}
