package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.personal.PersonalTests;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35: replies to my comments (answered from the list) and the system notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9001");
    }

    @Test
    public void repliesAndNoticesAreShownAndARepliesIsAnswered() {
        List<Map<String, Object>> comments = PersonalTests.rows("news", "comments");
        Map<String, Object> reply = null;
        for (Map<String, Object> c : comments) {
            for (Map<String, Object> mine : comments) {
                if ("9001".equals(mine.get("uid")) && mine.get("cid").equals(c.get("replyto"))
                        && !"9001".equals(c.get("uid"))) {
                    reply = c;
                }
            }
        }
        String content = (String) reply.get("content");
        List<Map<String, Object>> notices = PersonalTests.rows("user", "notices");
        String notice = (String) notices.get(notices.size() - 1).get("title");

        MessageActivity messages = PersonalTests.follow(PersonalTests.openMyTab(), "消息通知");
        // replies and notices come in their own answers
        TestSupport.idleUntil(() -> TestSupport.texts(messages).containsAll(List.of(content, notice)));

        TestSupport.clickText(messages, "回复");
        Dialog dialog = PersonalTests.dialog();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("谢谢关注");
        PersonalTests.tap(dialog.findViewById(R.id.tv_send));
        Object cid = reply.get("cid");
        TestSupport.idleUntil(() -> comments.stream().anyMatch(c -> "谢谢关注".equals(c.get("content"))));
        Map<String, Object> sent = comments.get(comments.size() - 1);
        assertEquals("9001", sent.get("uid"));
        assertEquals(cid, sent.get("replyto"));
        assertEquals(reply.get("nid"), sent.get("nid"));

        // the replied item opens from its title
        TestSupport.clickText(messages, (String) sent.get("title"));
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reply.get("nid"), ((NewsBean) next.getSerializableExtra("newbean")).getNid());
    }
}
