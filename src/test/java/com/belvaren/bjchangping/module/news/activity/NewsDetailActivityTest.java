/*
 * Tests the article screen against the test backend. open() launches it with the intent a news
 * list would send, then waits until the related-news adapter has a header, which the tests take as
 * the sign that the article has loaded. The tests cover the loaded page URL and visit record,
 * voting articles, a bare bean from a message, commenting with and without login, refused and
 * closed comments, a failed load, favourites, sharing, and the picture bridge into AlbumActivity.
 * The related, page and icon helpers reach views by id, and favourite reads the backend's
 * favourites list.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.zhengwu.AlbumActivity;
import com.belvaren.bjchangping.utils.MyJavascriptInterface;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article opened from a news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    private NewsDetailActivity open(String nid) {
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, NewsTests.opened(nid)).setup().get();
        // A header count above zero is the readiness signal. A test that must work after a failed
        // load builds the activity itself instead of calling open.
        TestSupport.idleUntil(() -> related(a).getHeaderLayoutCount() > 0);
        return a;
    }

    private static NewsItemListViewAdapterNew related(NewsDetailActivity a) {
        return (NewsItemListViewAdapterNew) ((RecyclerView) a.findViewById(R.id.rv_news_id)).getAdapter();
    }

    private static WebView page(NewsDetailActivity a) {
        return (WebView) a.findViewById(R.id.webview_news_id);
    }

    private static int icon(NewsDetailActivity a) {
        ImageView v = (ImageView) a.findViewById(R.id.xf_newshtmldetail_iv_collection);
        // getCreatedFromResId returns the drawable resource the icon came from, so it can be
        // compared with R.drawable.collection or collection_selected.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheArticlePageRelatedNewsAndCountsTheVisit() {
        Map<String, Object> it = NewsTests.item("1001");
        NewsDetailActivity a = open("1001");
        String url = shadowOf(page(a)).getLastLoadedUrl();
        // No one is logged in, so the uid part is empty. Only this prefix is compared, so whatever
        // follows math= is not fixed by the test.
        assertTrue(url, url.startsWith(it.get("newsurl") + "?nid=1001&uid=&math="));
        assertEquals(it.get("comcount"), ((TextView) a.findViewById(R.id.comment_number_tx)).getText().toString());

        // The related news is expected to be the first five of NewsTests.items("100"), in their
        // order, once the open article is removed from them.
        List<Map<String, Object>> others = new ArrayList<>(NewsTests.items("100"));
        others.remove(it);
        TestSupport.idleUntil(() -> NewsTests.titles((RecyclerView) a.findViewById(R.id.rv_news_id))
                .equals(NewsTests.titles(others, 0, 5)));
        // The visit for 1001 must be stored with a non-empty device field.
        TestSupport.idleUntil(() -> NewsTests.list("visits").stream()
                .anyMatch(v -> "1001".equals(v.get("nid")) && !"".equals(v.get("device"))));
        // a related item opens as a list row does
        NewsTests.tapRow((RecyclerView) a.findViewById(R.id.rv_news_id), 0, R.id.newsItem_root);
        // A tap on row 0 must start an activity whose "nid" extra is the nid of that row's bean.
        assertEquals(related(a).getData().get(0).getNid(), shadowOf(a).getNextStartedActivity().getStringExtra("nid"));
    }

    @Test
    public void aVotingArticleShowsThePortalPage() {
        // voteflag "1" marks item 1005 as a voting article. Its page is then the portal newsview
        // address, with the nid in the path and an empty uid segment, checked by prefix only.
        assertEquals("1", NewsTests.item("1005").get("voteflag"));
        NewsDetailActivity a = open("1005");
        String url = shadowOf(page(a)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/1005/uid//device/"));
    }

    @Test
    public void fromAMessageTheBareItemShowsTheArticlesOwnPage() {
        // MessageFragment passes a NewsBean holding only the nid (and pictures)
        NewsBean bare = new NewsBean();
        // The bean holds only the nid and "from" is "collection", yet the screen must load item
        // 1004's newsurl exactly.
        bare.setNid("1004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("from", "collection").putExtra("newbean", bare);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The web view may not exist yet, or may not have loaded anything yet, so both are checked
        // before the URL is compared.
        TestSupport.idleUntil(() -> page(a) != null && shadowOf(page(a)).getLastLoadedUrl() != null);
        assertEquals(NewsTests.item("1004").get("newsurl"), shadowOf(page(a)).getLastLoadedUrl());
    }

    @Test
    public void commentingNeedsLoginThenIsStoredCountedAndRaisesTheLevel() {
        NewsDetailActivity a = open("1002");
        // Without a login, tapping the comment field must start LoginActivity instead of opening
        // the input.
        NewsTests.tap(a, R.id.et_pinglun_id);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        NewsTests.logIn(true);
        NewsTests.tap(a, R.id.et_pinglun_id);
        NewsTests.reply("学校什么时候开放参观？");
        TestSupport.idleUntil(() -> NewsTests.list("comments").stream().anyMatch(c -> "1002".equals(c.get("nid"))
                && "9001".equals(c.get("uid")) && "学校什么时候开放参观？".equals(c.get("content"))));
        // comcount is read after the comment is found stored. The same value must appear with "跟帖"
        // in the toolbar and as a bare number under the article.
        String count = (String) NewsTests.item("1002").get("comcount");
        TextView toolbarCount = (TextView) a.findViewById(R.id.img_num_tool_bar);
        TestSupport.idleUntil(() -> (count + "跟帖").equals(toolbarCount.getText().toString()));
        assertEquals(count, ((TextView) a.findViewById(R.id.comment_number_tx)).getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // the level is read again, stored with the user and announced
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belvaren.cms.user".equals(i.getAction())));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> users = (List<Map<String, Object>>) com.belvaren.bjchangping.TestBackend.state("user").get("users");
        // findFirst().get() throws if the backend holds no user 9001.
        Object level = users.stream().filter(u -> "9001".equals(u.get("uid"))).findFirst().get().get("ulevel");
        assertEquals(level, SPUtil.getInstance().getUser().getUlevel());
    }

    @Test
    public void aCommentTheServerRefusesSaysWhyAndEndsTheWait() {
        NewsTests.logIn(true);
        NewsDetailActivity a = open("1002");
        // comflag is set to "0" only after the screen has opened, so the input still opens and the
        // refusal must come back from the server on submit.
        NewsTests.item("1002").put("comflag", "0");
        NewsTests.tap(a, R.id.et_pinglun_id);
        NewsTests.reply("学校什么时候开放参观？");
        // The dialog shown right after the reply is taken as the waiting dialog, and it must be
        // closed once the refusal toast appears.
        Dialog waiting = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> "该条新闻不可评论".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isShowing());
    }

    @Test
    public void commentsOpenWhenTheArticleFailedToLoad() {
        // With newsinfo failing, the activity is built directly, so the test does not wait for the
        // related-news header.
        TestBackend.fail("newsinfo");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, NewsTests.opened("1001")).setup().get();
        NewsTests.tap(a, R.id.newdetail_comments);
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments button still works and passes the nid as "newsid".
        assertEquals("1001", comments.getStringExtra("newsid"));
    }

    @Test
    public void anArticleClosedToCommentsSaysSo() {
        // Item 1010 is closed to comments from the start, so the tap itself is refused. The toast
        // appears, and the latest dialog is still the same object as before the tap, so no waiting
        // dialog was shown.
        assertEquals("0", NewsTests.item("1010").get("comflag"));
        NewsTests.logIn(true);
        NewsDetailActivity a = open("1010");
        Dialog before = ShadowDialog.getLatestDialog();
        NewsTests.tap(a, R.id.et_pinglun_id);
        assertEquals("该条新闻不可评论", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void collectingTogglesTheStoredFavourite() {
        NewsDetailActivity a = open("1004");
        // Collecting while logged out also leads to LoginActivity.
        NewsTests.tap(a, R.id.rl_newdetail_collection);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        NewsTests.logIn(true);
        NewsTests.tap(a, R.id.rl_newdetail_collection);
        TestSupport.idleUntil(() -> favourite("1004"));
        TestSupport.idleUntil(() -> icon(a) == R.drawable.collection_selected);
        // shown as collected when the article opens again
        NewsDetailActivity again = open("1004");
        TestSupport.idleUntil(() -> icon(again) == R.drawable.collection_selected);
        NewsTests.tap(again, R.id.rl_newdetail_collection);
        TestSupport.idleUntil(() -> !favourite("1004"));
        TestSupport.idleUntil(() -> icon(again) == R.drawable.collection);
    }

    /**
     * Returns true when the backend holds a favourite for uid 9001 with this nid as typeid and
     * type "1", the type articles use here (albums use "2").
     */
    private static boolean favourite(String nid) {
        return NewsTests.list("favorites").stream().anyMatch(f -> "9001".equals(f.get("uid"))
                && nid.equals(f.get("typeid")) && "1".equals(f.get("type")));
    }

    @Test
    public void shareHandsTitleAndLinkToTheShareSheet() {
        NewsDetailActivity a = open("1003");
        // Share is tapped only after the page has loaded a URL.
        TestSupport.idleUntil(() -> shadowOf(page(a)).getLastLoadedUrl() != null);
        NewsTests.tap(a, R.id.newdetail_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text must hold both the title and the
        // portal newsview link for item 1003.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains((String) NewsTests.item("1003").get("title")));
        assertTrue(text, text.contains("http://www.newsportal.example/jhxt/index.php?s=/Public/newsview/nid/1003"));
    }

    @Test
    public void tappingAPictureOpensTheGalleryAtIt() {
        NewsDetailActivity a = open("1002");
        // The page exposes the bridge under the name "imagelistner". Calling openImages directly
        // acts as a tap on a picture inside the page.
        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf(page(a)).getJavascriptInterface("imagelistner");
        List<String> pictures = Arrays.asList("http://api.news.example/img/banner.png",
                "http://api.news.example/img/thumb.png", "http://api.news.example/img/ad.png");
        // openImages gets the tapped URL and the whole list joined by commas. Tapping the second
        // of three gives position 1 and the gallery counter "2/3".
        bridge.openImages(pictures.get(1), String.join(",", pictures));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(pictures, gallery.getStringArrayListExtra("imags"));
        assertEquals(1, gallery.getIntExtra("position", -1));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, gallery).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(album).contains("2/3"));
        assertFalse(album.isFinishing());
    }
}
