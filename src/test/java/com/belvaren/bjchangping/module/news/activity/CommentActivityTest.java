/*
 * Tests the comment screen by reaching it as a reader does: NewsTests.opened builds a list row's
 * Intent, NewsDetailActivity loads the article, and its comment button's Intent starts
 * CommentActivity. The backend's "comments" list is the reference. stored() rebuilds an article's
 * threads from it, newest first, each as its comments' texts, and shown() builds the same shape
 * from the adapter's CommBeans. The two maps compare equal when the same threads hold the same
 * texts in the same order. Tests add threads, log in through SPUtil, and make backend calls fail
 * and then heal.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.CommBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.adapter.NewsCommentAdapter;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An article's comment threads, opened from the article's comment button. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Set by open(), so it is null until a test has opened an article.
     */
    private CommentActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    /** Opens article nid, then taps its comment count, as a reader does. */
    private void open(String nid) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, NewsTests.opened(nid)).setup().get();
        // the article has loaded: its page heads the screen's list
        RecyclerView page = (RecyclerView) detail.findViewById(R.id.rv_news_id);
        // The comment button is tapped only after the article's page has become a header, which is
        // when the detail screen has loaded.
        TestSupport.idleUntil(() -> ((BaseQuickAdapter<?, ?>) page.getAdapter()).getHeaderLayoutCount() > 0);
        detail.findViewById(R.id.newdetail_comments).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Checking the target first makes wrong routing fail with a clear assertion before the
        // Intent is used to build an activity.
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Waits until the first page of threads is in the adapter.
        TestSupport.idleUntil(() -> !threads().isEmpty());
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.ptrlistview_activity_collection);
    }

    private List<CommBean> threads() {
        return ((NewsCommentAdapter) list().getAdapter()).getData();
    }

    /** The stored threads of nid, newest first, each as its comments' texts (oldest first). */
    private static Map<String, List<String>> stored(String nid) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        List<Map<String, Object>> all = NewsTests.list("comments");
        // The walk runs backwards, so the threads stored last are inserted first into the
        // LinkedHashMap.
        for (int i = all.size() - 1; i >= 0; i--) {
            Object cid = all.get(i).get("cid");
            // A comment heads a thread when its cid equals its "thread"; any other comment is a
            // reply inside one.
            if (nid.equals(all.get(i).get("nid")) && cid.equals(all.get(i).get("thread"))) {
                out.put((String) cid, new ArrayList<>());
                // The inner pass runs forward and includes the head itself. For example, A(cid 1,
                // thread 1), B(cid 2, thread 1) and C(cid 3, thread 3) give {3:[C], 1:[A, B]}.
                for (Map<String, Object> c : all) {
                    if (cid.equals(c.get("thread"))) {
                        out.get(cid).add((String) c.get("content"));
                    }
                }
            }
        }
        return out;
    }

    private Map<String, List<String>> shown() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (CommBean t : threads()) {
            // Keyed by cid, like stored(), so the two maps are compared key by key.
            out.put(t.getCid(), new ArrayList<>());
            for (CommBean.ChildrenEntity c : t.getChildren()) {
                out.get(t.getCid()).add(c.getContent());
            }
        }
        return out;
    }

    private void refresh() {
        // The list is brought to its top before autoRefresh starts the refresh.
        list().scrollToPosition(0);
        ((SmartRefreshLayout) activity.findViewById(R.id.swipe_layout)).autoRefresh();
    }

    /** Taps view id in the row showing comment c. */
    private void tap(Map<String, Object> c, int id) {
        // rowOf searches the whole window for the row showing this comment's text.
        TestSupport.rowOf(activity.getWindow().getDecorView(), (String) c.get("content")).findViewById(id).performClick();
        // A condition that is already true just lets the work queued by the tap run.
        TestSupport.idleUntil(() -> true);
    }

    private static Map<String, Object> comment(String content) {
        for (Map<String, Object> c : NewsTests.list("comments")) {
            if (content.equals(c.get("content"))) {
                return c;
            }
        }
        // null means no stored comment has that text yet; the tests poll on this to see a reply
        // arrive.
        return null;
    }

    @Test
    public void showsTheThreadsNewestFirstWithQuotedReplies() {
        open("1001");
        assertEquals(stored("1001"), shown());
        // Stored comment 1 replies to comment 0, so its line reads: its content, " /回复/ ", comment
        // 0's nickname, " : ", then comment 0's content.
        Map<String, Object> quoted = NewsTests.list("comments").get(0);
        String line = NewsTests.list("comments").get(1).get("content") + " /回复/ " + quoted.get("nickname")
                + " : " + quoted.get("content");
        assertTrue(TestSupport.texts(activity).contains(line));
    }

    /** Stores n threads of one comment each under article 2004, 第0楼 the oldest. */
    private static void threads(int n) {
        for (int i = 0; i < n; i++) {
            // Copies comment 0 so that every field of a stored comment is present, then overrides
            // the ids, the article and the text.
            Map<String, Object> c = new LinkedHashMap<>(NewsTests.list("comments").get(0));
            // cids run from 5000 up, and "thread" equals "cid", so each new comment heads its own
            // thread. For n = 17 this gives 5000 to 5016, with 第16楼 the newest.
            c.put("cid", String.valueOf(5000 + i));
            c.put("thread", String.valueOf(5000 + i));
            c.put("nid", "2004");
            c.put("content", "第" + i + "楼");
            NewsTests.list("comments").add(c);
        }
    }

    @Test
    public void pagesOfFifteenThreadsLoadOnScrollAndRefresh() {
        threads(17);
        open("2004");
        // With 17 threads, the first page holds 15 and scrolling to the end adds the other 2.
        assertEquals(15, threads().size());
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> threads().size() == 17);
        assertEquals(stored("2004"), shown());
        refresh();
        // The refresh replaces both pages with the first 15 threads again.
        TestSupport.idleUntil(() -> threads().size() == 15);
    }

    @Test
    public void aFailedRefreshOrPageIsAskedForAgainOnRetry() {
        threads(17);
        open("2004");
        // From here, getCommentList requests fail until heal, so both the refresh and the
        // load-more fail.
        TestBackend.fail("getCommentList");
        refresh();
        SmartRefreshLayout swipe = (SmartRefreshLayout) activity.findViewById(R.id.swipe_layout);
        // The refresh must finish failing before the scroll; otherwise the load-more would not be
        // reached.
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> TestSupport.texts(list()).contains("加载失败，点击重试"));
        TestBackend.heal("getCommentList");
        TestSupport.clickText(activity, "加载失败，点击重试");
        TestSupport.idleUntil(() -> stored("2004").equals(shown()));
    }

    @Test
    public void likingACommentNeedsLoginAndIsCountedOnce() {
        Map<String, Object> c = NewsTests.list("comments").get(2);
        // praise is stored as a string and parsed to an int for the later +1 comparison.
        int praise = Integer.parseInt((String) c.get("praise"));
        open("1001");
        tap(c, R.id.ll_dianzan_comm);
        // Logged out, a like sends the reader to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // so does a reply
        View thread = (View) TestSupport.rowOf(activity.getWindow().getDecorView(), (String) c.get("content")).getParent().getParent();
        thread.findViewById(R.id.tv_reply_comm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        NewsTests.logIn(true);
        // The first logged-in like is made to fail, which must show 点赞失败 and leave the count
        // unchanged.
        TestBackend.fail("praiseOnComment");
        tap(c, R.id.ll_dianzan_comm);
        TestSupport.idleUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.heal("praiseOnComment");
        tap(c, R.id.ll_dianzan_comm);
        // After healing, the count rises by exactly one, for example "7" becomes "8".
        TestSupport.idleUntil(() -> String.valueOf(praise + 1).equals(c.get("praise")));
        assertTrue(((List<?>) c.get("praisers")).contains("9001"));
        View row = TestSupport.rowOf(activity.getWindow().getDecorView(), (String) c.get("content"));
        TestSupport.idleUntil(() -> String.valueOf(praise + 1)
                .equals(((TextView) row.findViewById(R.id.tv_dianzan_comm)).getText().toString()));
    }

    @Test
    public void repliesToACommentOrItsThreadAreStoredInTheThread() {
        NewsTests.logIn(true);
        Map<String, Object> first = NewsTests.list("comments").get(0);
        open("1001");
        // a tap on a comment answers that comment, quoting its author
        tap(first, R.id.tv_content_comm_recycler);
        NewsTests.reply("同意");
        // The stored text of a reply to a comment is "回复 " plus that comment's nickname, a
        // full-width colon, then the typed words.
        String text = "回复 " + first.get("nickname") + "：同意";
        TestSupport.idleUntil(() -> comment(text) != null);
        // replyto holds the answered comment's cid, and the reply joins that comment's thread.
        assertEquals(first.get("cid"), comment(text).get("replyto"));
        assertEquals(first.get("thread"), comment(text).get("thread"));

        // 回复 under a thread answers its top comment
        Map<String, Object> top = NewsTests.list("comments").get(2);
        View row = TestSupport.rowOf(activity.getWindow().getDecorView(), (String) top.get("content"));
        ((View) row.getParent().getParent()).findViewById(R.id.tv_reply_comm).performClick();
        NewsTests.reply("路口需要红绿灯");
        TestSupport.idleUntil(() -> comment("路口需要红绿灯") != null);
        assertEquals(top.get("cid"), comment("路口需要红绿灯").get("replyto"));
        refresh();
        // After a refresh the screen matches the stored threads, new replies included.
        TestSupport.idleUntil(() -> stored("1001").equals(shown()));
    }

    @Test
    public void aReplyTheServerRefusesSaysWhy() {
        NewsTests.logIn(true);
        Map<String, Object> first = NewsTests.list("comments").get(0);
        open("1001");
        // comflag is set to "0" after the screen has opened, so only the sending of a reply is
        // refused.
        NewsTests.item("1001").put("comflag", "0");
        tap(first, R.id.tv_content_comm_recycler);
        NewsTests.reply("同意");
        TestSupport.idleUntil(() -> "该条新闻不可评论".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts keeps the second wait from passing on the first refusal's toast.
        ShadowToast.reset();
        View row = TestSupport.rowOf(activity.getWindow().getDecorView(), (String) first.get("content"));
        ((View) row.getParent().getParent()).findViewById(R.id.tv_reply_comm).performClick();
        NewsTests.reply("同意");
        TestSupport.idleUntil(() -> "该条新闻不可评论".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReplyAfterALoadMoreReloadsFromTheFirstPage() {
        // 16 threads make a first page of 15 and a second page of 1.
        threads(16);
        NewsTests.logIn(true);
        open("2004");
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> threads().size() == 16);
        // 第0楼 is the oldest thread, so it sits on the second page.
        View row = TestSupport.rowOf(activity.getWindow().getDecorView(), "第0楼");
        ((View) row.getParent().getParent()).findViewById(R.id.tv_reply_comm).performClick();
        // The wait compares by reference, so it ends once the adapter holds a list object other
        // than this one.
        List<CommBean> loaded = threads();
        NewsTests.reply("第二页也要看");
        TestSupport.idleUntil(() -> comment("第二页也要看") != null && threads() != loaded);
        // the first page again (a load-more may follow it)
        assertTrue(threads().size() >= 15);
    }
}
