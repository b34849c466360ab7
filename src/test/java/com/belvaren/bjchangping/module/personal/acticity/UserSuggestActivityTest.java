/*
 * Robolectric test of UserSuggestActivity, opened from the 我的 tab as user 9001: sending is refused
 * without content, then without a contact, and only a complete form adds one row to the backend's
 * feedback list.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.PersonalTests;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback needs content and a contact, and is stored by the backend. */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    @Test
    public void feedbackIsStored() {
        List<Map<String, Object>> feedback = PersonalTests.rows("user", "feedback");
        // Size before sending; the refused attempts must leave it unchanged, and the accepted one
        // must add exactly one row.
        int before = feedback.size();
        UserSuggestActivity suggest = PersonalTests.follow(PersonalTests.openMyTab(), "意见反馈");
        TestSupport.clickText(suggest, "发送");
        // Both refusals are read at once, so these checks happen before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        PersonalTests.type(suggest, R.id.content_user_suggest, "希望增加公交查询");
        TestSupport.clickText(suggest, "发送");
        assertEquals("亲输入联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(before, feedback.size());

        PersonalTests.type(suggest, R.id.email_user_suggest, "reader@example.com");
        TestSupport.clickText(suggest, "发送");
        TestSupport.idleUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = feedback.get(feedback.size() - 1);
        assertEquals("希望增加公交查询", stored.get("content"));
        // The contact is stored under the key "Email", with a capital E.
        assertEquals("reader@example.com", stored.get("Email"));
        assertEquals(before + 1, feedback.size());
    }
}
