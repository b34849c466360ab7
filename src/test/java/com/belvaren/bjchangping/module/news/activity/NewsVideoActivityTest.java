/*
 * Covers NewsVideoActivity from two entry points: an rtype 6 news item routed by NewsTests.opened,
 * and a VideoItemBean handed to PageCtrl.start2VideoPlayActivity on a plain host activity. The
 * first test checks the title, related items, comment count, playback, the visit record and
 * opening a related item. The second checks playback and that commenting is refused even when
 * logged in. Both tests use playsIn, which taps play and asserts that a VideoPlayerView ends up as
 * the last child of the video area.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.video.VideoItemBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.video.view.VideoPlayerView;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video item, opened from a news list (rtype 6) or from the video list. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    private static NewsItemListViewAdapterNew list(Activity a) {
        return (NewsItemListViewAdapterNew) ((RecyclerView) a.findViewById(R.id.rv_news_id)).getAdapter();
    }

    /** Taps play: the player sits in the video area. */
    private static void playsIn(Activity a) {
        ViewGroup area = (ViewGroup) a.findViewById(R.id.rl_video_player_id);
        a.findViewById(R.id.img_video_play_id).performClick();
        // Only the last child is checked, so other views may stay in the area beneath the player.
        assertTrue(area.getChildAt(area.getChildCount() - 1) instanceof VideoPlayerView);
    }

    @Test
    public void aNewsVideoShowsItsTitleRelatedNewsAndPlays() {
        Map<String, Object> it = NewsTests.item("1103");
        Intent intent = NewsTests.opened("1103");
        assertEquals(NewsVideoActivity.class.getName(), intent.getComponent().getClassName());
        NewsVideoActivity a = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains((String) it.get("title")));
        // The expected related titles are the first five items of NewsTests.items("100") other
        // than 1103, in order. For example, if 1103 is third, they are items one, two, four, five
        // and six.
        List<String> related = new ArrayList<>();
        for (Map<String, Object> o : NewsTests.items("100")) {
            if (related.size() < 5 && !"1103".equals(o.get("nid"))) {
                related.add((String) o.get("title"));
            }
        }
        // The size is awaited first, so the title checks by index do not run on a half-filled
        // list.
        TestSupport.idleUntil(() -> list(a).getData().size() == related.size());
        for (int i = 0; i < related.size(); i++) {
            assertEquals(related.get(i), list(a).getData().get(i).getTitle());
        }
        // The count label is the item's comcount followed by "跟帖".
        assertTrue(TestSupport.texts(a).contains(it.get("comcount") + "跟帖"));
        playsIn(a);
        // The visit for 1103 is awaited only after play has been tapped.
        TestSupport.idleUntil(() -> NewsTests.list("visits").stream().anyMatch(v -> "1103".equals(v.get("nid"))));
        // a related item opens by its own kind
        NewsTests.tapRow((RecyclerView) a.findViewById(R.id.rv_news_id), 0, R.id.newsItem_root);
        NewsBean first = list(a).getData().get(0);
        // The started intent's "nid" extra must match the nid of the first related bean.
        assertEquals(first.getNid(), shadowOf(a).getNextStartedActivity().getStringExtra("nid"));
    }

    @Test
    public void aVideoFromTheVideoListPlaysButTakesNoComments() {
        Map<String, Object> it = NewsTests.item("5001");
        // The bean gets only the title, the video URL and the first picture of item 5001. No nid
        // is set.
        VideoItemBean video = new VideoItemBean();
        video.setTitle((String) it.get("title"));
        video.setVideourl((String) it.get("newsurl"));
        video.setMainpic((String) ((List<?>) it.get("imgs")).get(0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageCtrl.start2VideoPlayActivity(host, "video", video);
        NewsVideoActivity a = Robolectric.buildActivity(NewsVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains(video.getTitle()));
        playsIn(a);
        NewsTests.logIn(true);
        a.findViewById(R.id.et_pinglun_id).performClick();
        // A condition that is already true just lets pending work run before the toast is read.
        TestSupport.idleUntil(() -> true);
        // Even with a login, a video from the video list gets the refusal toast "该条新闻不可评论".
        assertEquals("该条新闻不可评论", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
