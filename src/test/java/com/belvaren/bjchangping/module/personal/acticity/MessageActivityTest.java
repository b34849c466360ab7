/*
 * Robolectric tests of MessageActivity, opened from the 我的 tab while user 9001 is logged in. The
 * tests find, among the backend's comment rows, the replies to that user's comments and add rows
 * where they need more. They then check the reply and notice lists, answering a reply from its
 * dialog, opening the replied item, and paging and refreshing when requests fail. The rows come
 * from PersonalTests.rows, and the tests expect rows the app adds to appear in those same lists.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.news.activity.ZhuantiActivity;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.module.personal.fragment.MessageFragment;
import com.belvaren.bjchangping.module.personal.fragment.NotifyFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies to my comments (answered from the list) and the system notices. */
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
        // A reply is a comment by someone other than 9001 whose replyto equals the cid of one of
        // 9001's comments. With no break, the last match in row order is kept, and the seed must
        // hold at least one match or reply stays null.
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
        // The newest notice is taken to be the last row.
        String notice = (String) notices.get(notices.size() - 1).get("title");

        MessageActivity messages = PersonalTests.follow(PersonalTests.openMyTab(), "消息通知");
        // replies and notices come in their own answers
        TestSupport.idleUntil(() -> TestSupport.texts(messages).containsAll(List.of(content, notice)));

        // Taps the first reply action shown; the dialog it opens holds the text field and the send
        // button.
        TestSupport.clickText(messages, "回复");
        Dialog dialog = PersonalTests.dialog();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("谢谢关注");
        PersonalTests.tap(dialog.findViewById(R.id.tv_send));
        Object cid = reply.get("cid");
        // Sending counts as done once a row with the typed text appears. That row is taken to be
        // the last one and must belong to 9001, point at the replied cid and keep its nid.
        TestSupport.idleUntil(() -> comments.stream().anyMatch(c -> "谢谢关注".equals(c.get("content"))));
        Map<String, Object> sent = comments.get(comments.size() - 1);
        assertEquals("9001", sent.get("uid"));
        assertEquals(cid, sent.get("replyto"));
        assertEquals(reply.get("nid"), sent.get("nid"));

        // the replied item opens from its title
        TestSupport.clickText(messages, (String) sent.get("title"));
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The news detail screen receives a NewsBean under the "newbean" extra, and its nid is the
        // replied item's nid.
        assertEquals(reply.get("nid"), ((NewsBean) next.getSerializableExtra("newbean")).getNid());
    }

    /** A copy of a seeded row with the given changes, added to the backend's list. */
    private static void add(List<Map<String, Object>> rows, Map<String, Object> like, Object... changes) {
        // A copy of the seeded row, so the original is unchanged. The changes are read as key,
        // value pairs: "cid", "r1", "content", "回复1" sets two fields.
        Map<String, Object> row = new HashMap<>(like);
        for (int i = 0; i < changes.length; i += 2) {
            row.put((String) changes[i], changes[i + 1]);
        }
        rows.add(row);
    }

    /**
     * The list of a tab pages on: a failed next page offers to be asked again, and then comes once;
     * a failed refresh ends.
     */
    private static void pagesAfterFailures(View page, String uriPart, int all) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_message);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page must hold exactly 15 items before the next page is asked for.
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        TestBackend.fail(uriPart);
        // Scrolling to the last item asks for the next page while the endpoint fails, which must
        // bring up the retry row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> TestSupport.texts(page).contains("加载失败，点击重试"));
        TestBackend.heal(uriPart);
        PersonalTests.tap(TestSupport.rowOf(page, "加载失败，点击重试"));
        // After healing, one tap on the retry row must load the rest, reaching all items with none
        // repeated by equals.
        TestSupport.idleUntil(() -> adapter.getData().size() == all);
        assertEquals(all, adapter.getData().stream().distinct().count());

        SmartRefreshLayout swipe = (SmartRefreshLayout) page.findViewById(R.id.swipe_layout);
        // A refresh against a failing endpoint must still stop refreshing; the endpoint is healed
        // afterwards so later calls work.
        TestBackend.fail(uriPart);
        list.scrollToPosition(0);
        swipe.autoRefresh();
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        TestBackend.heal(uriPart);
    }

    @Test
    public void aReplyOnATopicOpensItAndBothListsPageAfterFailures() {
        List<Map<String, Object>> comments = PersonalTests.rows("news", "comments");
        List<Map<String, Object>> notices = PersonalTests.rows("user", "notices");
        // Twenty extra replies copied from the second comment row and twenty extra notices, so
        // each list holds more than the first page of 15.
        for (int i = 1; i <= 20; i++) {
            add(comments, comments.get(1), "cid", "r" + i, "content", "回复" + i);
            add(notices, notices.get(0), "title", "通知" + i);
        }
        // 9001's comment on a topic (rtype 4), answered: the newest message
        add(comments, comments.get(0), "cid", "t1", "nid", "1102");
        add(comments, comments.get(1), "cid", "t2", "nid", "1102", "replyto", "t1");
        // Counted with the same rule as the first test, over every row including the ones just
        // added.
        long replies = comments.stream().filter(c -> comments.stream().anyMatch(m -> "9001".equals(m.get("uid"))
                && m.get("cid").equals(c.get("replyto"))) && !"9001".equals(c.get("uid"))).count();

        MessageActivity messages = PersonalTests.follow(PersonalTests.openMyTab(), "消息通知");
        List<Fragment> tabs = messages.getSupportFragmentManager().getFragments();
        // Each tab's own root view is used, so the paging checks look inside one list only.
        View mine = tabs.stream().filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        View system = tabs.stream().filter(f -> f instanceof NotifyFragment).findFirst().get().getView();
        TestSupport.idleUntil(() -> TestSupport.texts(mine).contains("专题：回天行动计划三年成果"));
        // A reply on a topic opens ZhuantiActivity with the topic's nid instead of the news detail
        // screen.
        TestSupport.clickText(messages, "专题：回天行动计划三年成果");
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(ZhuantiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("nid"));

        // The reply count is a long and is narrowed to int for the size comparison.
        pagesAfterFailures(mine, "User/mymessages", (int) replies);
        pagesAfterFailures(system, "User/systemnotice", notices.size());
    }
}
