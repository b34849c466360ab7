/*
 * Exercises the 首页 tab of MainActivity. Setup prepares the test environment, runs the started
 * services until channels are stored in LitePal, builds the activity and waits until the news
 * pager's current page shows titles. The helpers reach through the pager adapter's current
 * fragment to its RecyclerView, read the adapter's NewsBean titles, and drive scrolling and
 * pull-to-refresh. Expected lists are slices of the backend's channel 100 items, 15 per page.
 * broken() damages one stored item for the span of an action so that the app's failed-request and
 * retry paths can be reached.
 */
package com.belvaren.bjchangping.module.news;

import static com.belvaren.bjchangping.module.news.NewsTests.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.news.activity.NewsAlbum_Activity;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.news.activity.NewsVideoActivity;
import com.belvaren.bjchangping.module.news.activity.ZhuantiActivity;
import com.belvaren.bjchangping.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.bjchangping.module.news.fragment.NewsItemFragmentNew;
import com.belvaren.bjchangping.module.news.fragment.NewsPaperFragment;
import com.belvaren.bjchangping.module.subscribe.SubscribeFragment;
import com.belvaren.bjchangping.module.video.view.VideoPlayerView;
import com.belvaren.bjchangping.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 首页 tab's channels and their news lists. */
@RunWith(RobolectricTestRunner.class)
public class ZixunFragmentTest {

    private MainActivity activity;
    private ViewPager pager;
    /**
     * The backend items of channel 100; tests slice this list to predict what each page shows.
     */
    private List<Map<String, Object>> items;

    @Before
    public void launch() {
        TestSupport.setUp();
        items = NewsTests.items("100");
        // The wait that follows ends once at least one channel has been saved, since the pager's
        // pages come from the stored channels.
        TestSupport.runStartedServices();
        TestSupport.idleUntil(() -> DataSupport.findAll(NewsChannelBean.class).size() > 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.news_pager) != null);
        pager = (ViewPager) activity.findViewById(R.id.news_pager);
        // The first page loads asynchronously. shown() returns an empty list until both adapter
        // and list exist, so polling it never hits a null.
        TestSupport.idleUntil(() -> shown().size() > 0);
    }

    private NewsFragmentPagerAdapter pages() {
        return (NewsFragmentPagerAdapter) pager.getAdapter();
    }

    /** The current page's news list. */
    private RecyclerView list() {
        // A fragment's view is null until it has been created; list() then returns null, and
        // shown() treats that as nothing shown.
        View page = pages().getCurrentFragment(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recycler_newslist_id);
    }

    private List<String> shown() {
        // Guards both the missing adapter and the missing list, so idleUntil can poll from before
        // the first page exists.
        return pages() == null || list() == null ? new ArrayList<>() : titles(list());
    }

    private void toTheEnd() {
        // The last adapter position counts any header and footer rows, so this reaches the list's
        // true end, where the next page is requested.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
    }

    private void pullToRefresh() {
        // The list is brought back to its top before autoRefresh starts the refresh.
        list().scrollToPosition(0);
        ((SmartRefreshLayout) activity.findViewById(R.id.swipe_news_id)).autoRefresh();
    }

    private ViewPager banner() {
        // The banner view's first child is taken as its ViewPager.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_news_id)).getChildAt(0);
    }

    private List<String> flash() {
        List<Map<String, Object>> flash = new ArrayList<>();
        // Recomputed on every call from the live item maps, so an item marked "flash" during a
        // test is counted at once.
        for (Map<String, Object> it : items) {
            if ("1".equals(it.get("flash"))) {
                flash.add(it);
            }
        }
        // Keeps backend order, so index 0 is the first flash item the banner should show.
        return titles(flash, 0, flash.size());
    }

    /**
     * Runs the action while the server's copy of item nid is damaged (its picture list is not a list),
     * so the replies holding it cannot be read: the app's failed-request path.
     */
    private static void broken(String nid, Runnable action) {
        Map<String, Object> it = NewsTests.item(nid);
        // put returns the old picture list, which is kept for restoring. A string where a list is
        // expected makes every reply containing the item unreadable.
        Object imgs = it.put("imgs", "损坏");
        try {
            action.run();
        } finally {
            // Restored in finally, so a timed-out wait inside the action does not leave the item
            // damaged for the rest of the test.
            it.put("imgs", imgs);
        }
    }

    @Test
    public void onePagePerChosenChannelOfItsKind() {
        // Only channels stored with ischoice "1" get pages, and their query order must match the
        // pager's order page for page.
        List<NewsChannelBean> channels = DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class);
        assertEquals(channels.size(), pages().getCount());
        List<String> texts = TestSupport.texts(activity);
        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean c = channels.get(i);
            assertEquals(c.getCnname(), pages().getPageTitle(i));
            assertTrue(c.getCnname() + " in " + texts, texts.contains(c.getCnname()));
            // tid 141 maps to SubscribeFragment and tid 153 maps to NewsPaperFragment; every other
            // chosen channel is expected to use NewsItemFragmentNew.
            Class<?> kind = "141".equals(c.getTid()) ? SubscribeFragment.class
                    : "153".equals(c.getTid()) ? NewsPaperFragment.class : NewsItemFragmentNew.class;
            assertEquals(kind, pages().getItem(i).getClass());
        }
        // another channel's tab shows that channel's news
        TestSupport.clickText(activity, "本地");
        // Channel 102's first 15 items, one page's worth.
        TestSupport.idleUntil(() -> shown().equals(titles(NewsTests.items("102"), 0, 15)));
    }

    @Test
    public void listPagesOnScrollAndShowsTheFlashBanner() {
        // At launch the list holds exactly the first 15 items of channel 100.
        assertEquals(titles(items, 0, 15), shown());
        // the banner holds the channel's flash items; a tap opens one
        TestSupport.idleUntil(() -> TestSupport.texts(list()).contains(flash().get(0)));
        assertEquals(flash().size(), banner().getAdapter().getCount());
        // Tapping the banner's first page opens the first flash item, tagged with from "flash".
        banner().getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(flash().get(0), ((NewsBean) opened.getSerializableExtra("newbean")).getTitle());
        assertEquals("flash", opened.getStringExtra("from"));
        // scrolling to the end loads page 2, the last
        toTheEnd();
        // Comparing against the whole list also checks that page 2 is appended after page 1
        // without repeats.
        TestSupport.idleUntil(() -> shown().equals(titles(items, 0, items.size())));
    }

    @Test
    public void pullToRefreshReloadsPageOneAndTheBanner() {
        TestSupport.idleUntil(() -> activity.findViewById(R.id.banner_news_id) != null);
        toTheEnd();
        TestSupport.idleUntil(() -> shown().size() == items.size());
        // Item 1005 becomes a flash item only in the backend. The banner count can match flash()
        // only if the refresh reloaded the banner too.
        NewsTests.item("1005").put("flash", "1");
        pullToRefresh();
        // The refresh drops the appended page 2 and returns to the first 15.
        TestSupport.idleUntil(() -> shown().equals(titles(items, 0, 15)));
        TestSupport.idleUntil(() -> banner().getAdapter().getCount() == flash().size());
    }

    @Test
    public void aFailedRefreshShowsTheCachedPage() {
        // The first page as shown before anything is damaged.
        List<String> cached = shown();
        toTheEnd();
        // More than 15 titles means page 2 was appended, so a drop back to 15 later shows that the
        // list was replaced.
        TestSupport.idleUntil(() -> shown().size() > 15);
        // Damaging item 0 breaks the page-one reply, so the refresh fails.
        broken((String) items.get(0).get("nid"), () -> {
            pullToRefresh();
            TestSupport.idleUntil(() -> shown().size() == 15);
        });
        // The titles equal the launch page, so the failed refresh fell back to the cached page-one
        // data.
        assertEquals(cached, shown());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnRetry() {
        // Item 15 is the first of page 2, so only the load-more request fails while page one stays
        // readable.
        broken((String) items.get(15).get("nid"), () -> {
            toTheEnd();
            TestSupport.idleUntil(() -> TestSupport.texts(list()).contains("加载失败，点击重试"));
        });
        // After broken() has restored the item, the retry tap asks for page 2 again and it now
        // loads.
        TestSupport.clickText(activity, "加载失败，点击重试");
        TestSupport.idleUntil(() -> shown().equals(titles(items, 0, items.size())));
    }

    @Test
    public void notInterestedDropsTheRowAndIsStored() {
        String nid = (String) items.get(0).get("nid");
        // tapRow adds the adapter's header count, so data position 0 is the first news row even
        // with the banner above it.
        NewsTests.tapRow(list(), 0, R.id.lose_interest_id);
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second tag, at index 1, is picked as the reason.
        Map<String, Object> tag = NewsTests.list("tags").get(1);
        // tapText returns false when no view in the popup shows that text, so a missing tag fails
        // here.
        assertTrue(NewsTests.tapText(popup.getContentView(), (String) tag.get("name")));
        assertTrue(NewsTests.tapText(popup.getContentView(), "确定"));
        TestSupport.idleUntil(() -> !NewsTests.list("notlike").isEmpty());
        assertEquals(nid, NewsTests.list("notlike").get(0).get("nid"));
        assertEquals(tag.get("id"), NewsTests.list("notlike").get(0).get("tagid"));
        // The row is dropped locally, leaving items 1 to 14, which is 14 titles.
        TestSupport.idleUntil(() -> shown().equals(titles(items, 1, 15)));
        // the list comes back without it
        pullToRefresh();
        // The server's page now skips the disliked item, so page one is items 1 to 15, which is 15
        // titles again.
        TestSupport.idleUntil(() -> shown().equals(titles(items, 1, 16)));
    }

    @Test
    public void aTapOpensTheItemsScreenByRtype() {
        toTheEnd();
        // Every row is loaded, so the first row of each rtype can be reached.
        TestSupport.idleUntil(() -> shown().size() == items.size());
        // The arrays pair by index: rtype 1 opens the detail screen, 2 the album, 4 the Zhuanti
        // screen and 6 the video screen.
        Class<?>[] screens = {NewsDetailActivity.class, NewsAlbum_Activity.class, ZhuantiActivity.class, NewsVideoActivity.class};
        String[] rtypes = {"1", "2", "4", "6"};
        int grey = activity.getResources().getColor(R.color.color_999999);
        for (int k = 0; k < rtypes.length; k++) {
            int row = 0;
            // Finds the first item of each rtype. If none exists, items.get runs past the end and
            // throws.
            while (!rtypes[k].equals(items.get(row).get("rtype"))) {
                row++;
            }
            Map<String, Object> it = items.get(row);
            String nid = (String) it.get("nid");
            // A missing "views" counts as 0, and String.valueOf accepts a stored number as well as
            // a string.
            int views = Integer.parseInt(String.valueOf(it.getOrDefault("views", "0")));
            NewsTests.tapRow(list(), row, R.id.newsItem_root);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[k].getName(), started.getComponent().getClassName());
            assertEquals(nid, started.getStringExtra("nid"));
            assertEquals(nid, ((NewsBean) started.getSerializableExtra("newbean")).getNid());
            assertEquals("newsitem", started.getStringExtra("from"));
            // read items are remembered and greyed, and the view is counted
            assertFalse(DataSupport.where("nid=?", nid).find(NewBeanRead.class).isEmpty());
            // row + 1 allows for one header row before the data rows. It is a separate local
            // because the lambda cannot capture row, which the loop changes.
            int r = row + 1;
            TestSupport.idleUntil(() -> ((TextView) list().findViewHolderForAdapterPosition(r).itemView
                    .findViewById(R.id.newsitem_title)).getCurrentTextColor() == grey);
            // The backend's count rises by one per opening, for example "41" becomes "42".
            TestSupport.idleUntil(() -> String.valueOf(views + 1).equals(it.get("views")));
        }
    }

    @Test
    public void onMobileDataAVideoRowWarnsThenPlaysInPlace() {
        toTheEnd();
        TestSupport.idleUntil(() -> shown().size() == items.size());
        // The wifi setting and the "mobile" status are set after loading and before the tap, so
        // only the tap sees them.
        SPUtil.getInstance().setWifi("1");
        SPUtil.getInstance().setWifiStatus("mobile");
        // The position of item 1103 in backend order is its data position; the adapter position
        // below adds the header count.
        int row = items.indexOf(NewsTests.item("1103"));
        NewsTests.tapRow(list(), row, R.id.img_play_id);
        View video = list().findViewHolderForAdapterPosition(row + ((BaseQuickAdapter<?, ?>) list().getAdapter())
                .getHeaderLayoutCount()).itemView;
        TextView warning = video.findViewById(R.id.tv_message);
        assertEquals("正在使用非wifi网络,播放将产生流量费用", warning.getText().toString());
        assertTrue(video.findViewById(R.id.tv_start).isShown());
        ViewGroup area = video.findViewById(R.id.rl_video_id);
        // The player is looked for as the area's last child, and is absent while the warning
        // shows.
        assertFalse(area.getChildAt(area.getChildCount() - 1) instanceof VideoPlayerView);
        // 继续播放 hides the warning and plays the row's video in place
        NewsTests.tapRow(list(), row, R.id.tv_start);
        assertFalse(video.findViewById(R.id.tv_start).isShown());
        assertFalse(warning.isShown());
        assertTrue(area.getChildAt(area.getChildCount() - 1) instanceof VideoPlayerView);
    }

    @Test
    public void retappingHomeReloadsTheFirstPage() {
        toTheEnd();
        // More than one page must be loaded, so that the re-tap's reload back to 15 can be seen.
        TestSupport.idleUntil(() -> shown().size() > 15);
        TestSupport.clickText(activity, "首页");
        TestSupport.idleUntil(() -> shown().equals(titles(items, 0, 15)));
        // on the 昌平号 page the re-tap goes to that page's own list
        TestSupport.clickText(activity, "昌平号");
        // Waits until the pager has actually moved to the 昌平号 page before the re-tap.
        TestSupport.idleUntil(() -> "昌平号".equals(pages().getPageTitle(pager.getCurrentItem())));
        TestSupport.clickText(activity, "首页");
        // Here the only check is that the re-tap does not close the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editedChannelsAreStoredAndReorderThePages() {
        TestSupport.clickText(activity, "+");
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("频道管理"));
        RecyclerView mine = (RecyclerView) activity.findViewById(R.id.rv_my_channel);
        // 要闻 (row 1) leaves, then 本地 moves up one place
        NewsTests.tapRow(mine, 1, R.id.tv_channel_name);
        List<String> expected = new ArrayList<>();
        // The expected order starts from every stored channel in LitePal's order, then applies the
        // same two edits.
        for (NewsChannelBean c : DataSupport.findAll(NewsChannelBean.class)) {
            expected.add(c.getCnname());
        }
        expected.remove("要闻");
        int local = expected.indexOf("本地");
        NewsTests.tapRow(mine, local, R.id.tv_channel_up);
        // remove returns the moved name, which goes back one place earlier; if 本地 is at 3 it moves
        // to 2, and the name at 2 moves to 3.
        expected.add(local - 1, expected.remove(local));
        TestSupport.clickText(activity, "完成");
        TestSupport.idleUntil(() -> pages().getCount() == expected.size());
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), pages().getPageTitle(i));
            // The i-th stored chosen channel must match the i-th page, so the stored order follows
            // the edit.
            stored.add(DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class).get(i).getCnname());
        }
        assertEquals(expected, stored);
        // The removed channel stays stored but with ischoice "0".
        assertEquals("0", DataSupport.where("cnname=?", "要闻").find(NewsChannelBean.class).get(0).getIschoice());
        assertTrue(TestSupport.texts(activity).contains("我的"));
        // After 完成 the current page reloads its first 15 titles.
        TestSupport.idleUntil(() -> shown().size() == 15);
    }

    @Test
    public void theNewspaperChannelListsItsPages() {
        TestSupport.clickText(activity, "昌平报");
        List<Map<String, Object>> paper = NewsTests.items("153");
        // The newspaper channel shows all of channel 153's items as one list.
        TestSupport.idleUntil(() -> shown().equals(titles(paper, 0, paper.size())));
        NewsTests.tapRow(list(), 1, R.id.newsItem_root);
        // A row tap here starts a screen carrying the tapped item's nid.
        assertEquals(paper.get(1).get("nid"), shadowOf(activity).getNextStartedActivity().getStringExtra("nid"));
        // re-tapping 首页 on this page leaves it as it is
        TestSupport.clickText(activity, "首页");
        // The list keeps every paper item after the 首页 re-tap.
        TestSupport.idleUntil(() -> shown().size() == paper.size());
    }
}
