/*
 * Tests the video list fragment under Robolectric, hosting it in a plain AppCompatActivity through
 * android.R.id.content with commitNow so its view exists at once. Expected data is read from the
 * test backend's news state, keeping items whose rtype is "6" in order. The first test checks
 * titles, the stored VideoItemBean copy, inline play in a row, and opening the video page. The
 * second adds 16 videos to force a second page, then checks load-more failure and retry and that a
 * failed pull ends.
 */
package com.belvaren.bjchangping.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.video.VideoItemBean;
import com.belvaren.bjchangping.module.news.activity.NewsVideoActivity;
import com.belvaren.bjchangping.module.video.view.VideoPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video list. No screen of the app shows VideoFragment, so it is hosted as any fragment can be. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** The videos the backend serves: its news items of rtype 6, in order. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> videos() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : (List<Map<String, Object>>) TestBackend.state("news").get("news")) {
            // Compares against the string "6", so only items whose rtype is stored as that string
            // count as videos.
            if ("6".equals(it.get("rtype"))) {
                out.add(it);
            }
        }
        return out;
    }

    /**
     * Depth-first search: returns v itself if it matches, else the first match among children in
     * child order, or null if none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheVideosPlaysOneInlineAndOpensItsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment fragment = VideoFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_list_id);
        BaseQuickAdapter<VideoItemBean, ?> adapter = (BaseQuickAdapter<VideoItemBean, ?>) list.getAdapter();
        List<Map<String, Object>> videos = videos();
        // Waits until the adapter holds as many items as the backend's videos; this relies on the
        // stock videos fitting in one page.
        TestSupport.idleUntil(() -> adapter.getData().size() == videos.size());
        List<String> want = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            want.add((String) videos.get(i).get("title"));
            titles.add(adapter.getData().get(i).getTitle());
        }
        assertEquals(want, titles);
        // the first page is kept for a start without the server
        List<String> cached = new ArrayList<>();
        // Every stored VideoItemBean row is read and compared in order with the served titles.
        for (VideoItemBean bean : DataSupport.findAll(VideoItemBean.class)) {
            cached.add(bean.getTitle());
        }
        assertEquals(want, cached);

        String first = want.get(0);
        TestSupport.idleUntil(() -> TestSupport.texts(list).contains(first));
        // Tapping the media slot (rl_id) places a VideoPlayerView inside it.
        ViewGroup slot = TestSupport.rowOf(list, first).findViewById(R.id.rl_id);
        slot.performClick();
        // Finds the player inside the slot, then its VideoView; the shadow records the URI given
        // to it, which must be the item's newsurl.
        VideoView video = find(find(slot, VideoPlayerView.class), VideoView.class);
        assertEquals(videos.get(0).get("newsurl"), shadowOf(video).getVideoURIString());

        // Tapping the title text, not the media slot, opens the video page.
        TestSupport.clickText(host, first);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsVideoActivity.class.getName(), started.getComponent().getClassName());
        // The page learns its caller from the "from" extra and gets the item as a serializable
        // "videoItemBean".
        assertEquals("videoItemFragment", started.getStringExtra("from"));
        assertEquals(first, ((VideoItemBean) started.getSerializableExtra("videoItemBean")).getTitle());
        // Opening the page removes the inline player from the slot, so the search finds none.
        assertNull("inline play stops", find(slot, VideoPlayerView.class));
        // Building the page from the started intent gives it the same extras the app passed.
        NewsVideoActivity page = Robolectric.buildActivity(NewsVideoActivity.class, started).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(page).contains(first));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedPageIsAskedForAgainAndPullingWorksAfterFailures() {
        List<Map<String, Object>> news = (List<Map<String, Object>>) TestBackend.state("news").get("news");
        // Sixteen copies of the first video with new nids and titles are added to the backend's
        // news, which with the stock videos exceeds one page of 15.
        for (int i = 1; i <= 16; i++) {
            Map<String, Object> it = new LinkedHashMap<>(videos().get(0));
            it.put("nid", "v" + i);
            it.put("title", "视频" + i);
            news.add(it);
        }
        List<String> want = new ArrayList<>();
        // Built after the additions, so it lists the stock and added videos in the backend's
        // order.
        for (Map<String, Object> it : videos()) {
            want.add((String) it.get("title"));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment fragment = VideoFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_list_id);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_id);
        BaseQuickAdapter<VideoItemBean, ?> adapter = (BaseQuickAdapter<VideoItemBean, ?>) list.getAdapter();
        // The first page holds 15 items.
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);

        TestBackend.fail("Video/getVideoListCache");
        TestSupport.idleUntil(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return TestSupport.texts(list).contains("加载失败，点击重试");
        });
        assertTrue("pulling works again", swipe.isEnabled());
        TestBackend.heal("Video/getVideoListCache");
        TestSupport.clickText(host, "加载失败，点击重试");
        // the last page ends load-more: its footer goes
        TestSupport.idleUntil(() -> adapter.getItemCount() == adapter.getData().size());
        List<String> titles = new ArrayList<>();
        for (VideoItemBean bean : adapter.getData()) {
            titles.add(bean.getTitle());
        }
        assertEquals(want, titles);

        // a pull: the layout shows its spinner and calls its listener (which this host's
        // animations do not reach)
        TestBackend.fail("Video/getVideoListCache");
        swipe.setRefreshing(true);
        fragment.onRefresh();
        // The failed refresh must still clear the spinner.
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
    }
}
