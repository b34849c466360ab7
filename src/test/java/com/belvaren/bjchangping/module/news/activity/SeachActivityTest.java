/*
 * Drives the search screen against the test backend's stored news, hot words and subscription
 * accounts. open() starts SeachActivity and waits until every stored hot word is on screen.
 * search() types a word and fires the keyboard's search action. tab reaches the result list inside
 * page 0 (news) or page 1 (accounts) of the ViewPager. matching builds the expected titles or
 * names by substring, in backend order, so results are compared as ordered lists. History is
 * checked in the LitePal SearchHisBean table. The tests also cover paging, retry after a failed
 * page, following an account and picture reuse in result rows.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.custorm.TagCloudLayout;
import com.belvaren.bjchangping.model.news.SearchHisBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.module.news.NewsTests;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search, opened from the toolbar's search box (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SeachActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
    }

    /** Opens the screen and waits for the stored hot words. */
    private static SeachActivity open() {
        SeachActivity a = Robolectric.buildActivity(SeachActivity.class, new Intent()).setup().get();
        List<String> hot = new ArrayList<>();
        NewsTests.list("hot").forEach(h -> hot.add((String) h.get("content")));
        // containsAll only requires each hot word to appear somewhere, so their order and position
        // are not checked.
        TestSupport.idleUntil(() -> TestSupport.texts(a).containsAll(hot));
        return a;
    }

    /** The result list of tab page (0 news, 1 accounts). */
    private static RecyclerView tab(SeachActivity a, int page) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_search_id);
        // getItem(page) returns the tab's fragment, and both tabs hold their list under
        // rc_searchnews_id.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.rc_searchnews_id);
    }

    @SuppressWarnings("unchecked")
    private static List<SubscribeListSecondBean> accounts(SeachActivity a) {
        return (List<SubscribeListSecondBean>) ((BaseQuickAdapter<?, ?>) tab(a, 1).getAdapter()).getData();
    }

    private static List<String> names(SeachActivity a) {
        List<String> out = new ArrayList<>();
        accounts(a).forEach(b -> out.add(b.getName()));
        return out;
    }

    /** The stored news titles, or account names, holding the word. */
    @SuppressWarnings("unchecked")
    private static List<String> matching(String word, boolean accounts) {
        List<String> out = new ArrayList<>();
        // Account names come from the "subscribe" state's "accounts", and news titles from
        // NewsTests.list("news"). For example, matching("昌平", false) keeps every stored title
        // containing that word, in stored order.
        for (Map<String, Object> r : accounts ? (List<Map<String, Object>>) TestBackend.state("subscribe").get("accounts")
                : NewsTests.list("news")) {
            String name = (String) r.get(accounts ? "name" : "title");
            // A record without the read field makes contains throw here.
            if (name.contains(word)) {
                out.add(name);
            }
        }
        return out;
    }

    /** Types the word and presses the keyboard's search key. */
    private static void search(EditText box, String word) {
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH takes the path the search key takes, with no real
        // keyboard needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aWordTypedLetterByLetterIsSearchedOnceAndKeptOnce() {
        SeachActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.search_edittext_id);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(box, 0);
        box.append("地");
        box.append("铁");
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Two appends build "地铁" one character at a time, and no history row may exist yet, so
        // typing alone neither searches nor stores the word.
        assertTrue(DataSupport.findAll(SearchHisBean.class).isEmpty());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(matching("地铁", false)));
        // Exactly one history row after the search, although the word was typed in two steps.
        assertEquals(1, DataSupport.findAll(SearchHisBean.class).size());
        // clearing the field lists the history again, each word once
        a.findViewById(R.id.search_clear_ll).performClick();
        TagCloudLayout history = (TagCloudLayout) a.findViewById(R.id.search_record_lv);
        // The history cloud holds a single tag, so the word is listed once.
        assertEquals(1, history.getChildCount());
    }

    @Test
    public void aFailedPageOfResultsIsAskedForAgainOnRetry() {
        SeachActivity a = open();
        search((EditText) a.findViewById(R.id.search_edittext_id), "昌平");
        List<String> all = matching("昌平", false);
        // The first page holds 15 results. subList(0, 15) throws if fewer than 15 stored titles
        // contain the word.
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(all.subList(0, 15)));
        TestBackend.fail("getSearch");
        // Scrolling to the last row asks for the next page, which now fails. The list must show
        // the retry text, and the waiting dialog must not be left open.
        tab(a, 0).scrollToPosition(tab(a, 0).getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> TestSupport.texts(tab(a, 0)).contains("加载失败，点击重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.heal("getSearch");
        // After heal, clicking the retry text must fetch the missing page, leaving every matching
        // title listed.
        TestSupport.clickText(a, "加载失败，点击重试");
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(all));
    }

    /** The drawable resource the picture view id of the first result shows: -1 a loaded picture, 0 none. */
    private static int picture(SeachActivity a, int id) {
        RecyclerView.ViewHolder row = tab(a, 0).findViewHolderForAdapterPosition(0);
        // A row that is not laid out gives null here, and so 0.
        Drawable d = row == null ? null : ((ImageView) row.itemView.findViewById(id)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aThreePictureRowShowingAOnePictureItemDropsTheOldPictures() {
        // a three-picture item with pictures of its own, and one of that layout with a single picture
        String img = "http://api.news.example/img/thumb.png?of=1017&n=";
        // Item 1017 gets three distinct picture URLs, each ending in its own number.
        NewsTests.item("1017").put("imgs", new ArrayList<>(Arrays.asList(img + 1, img + 2, img + 3)));
        Map<String, Object> one = NewsTests.item("3003");
        // Item 3003 keeps only its first picture while keeping its three-picture layout.
        one.put("imgs", new ArrayList<>(((List<Object>) one.get("imgs")).subList(0, 1)));
        SeachActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.search_edittext_id);
        search(box, "北七家");
        // The first word's first row must show loaded pictures, value -1, in slots two and three.
        TestSupport.idleUntil(() -> picture(a, R.id.news_3_item2) == -1 && picture(a, R.id.news_3_item3) == -1);
        search(box, "东小口");
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(matching("东小口", false)));
        // Once the row shows the second word's results, slots two and three must fall back to
        // default_bg instead of keeping the earlier pictures.
        TestSupport.idleUntil(() -> picture(a, R.id.news_3_item2) == R.drawable.default_bg
                && picture(a, R.id.news_3_item3) == R.drawable.default_bg);
    }

    @Test
    public void hotWordsSearchAndAreKeptAsHistory() {
        SeachActivity a = open();
        // Clicking a hot word searches it and stores it as the first history row.
        TestSupport.clickText(a, "地铁");
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(matching("地铁", false)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_searchresult_id).getVisibility());
        assertEquals("地铁", DataSupport.findAll(SearchHisBean.class).get(0).getContent());
        // the next visit lists the history; 清除 forgets it
        SeachActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_id).getVisibility());
        // "清除" deletes every SearchHisBean row and hides the history block on the screen already
        // open.
        TestSupport.clickText(again, "清除");
        assertTrue(DataSupport.findAll(SearchHisBean.class).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_id).getVisibility());
    }

    @Test
    public void typedWordsFillBothTabsAndANewWordStartsOver() {
        SeachActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.search_edittext_id);
        search(box, "昌平");
        List<String> all = matching("昌平", false);
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(all.subList(0, 15)));
        // News arrives 15 at a time, while the account tab holds every matching name at once.
        TestSupport.idleUntil(() -> names(a).equals(matching("昌平", true)));
        // the rest of the news arrives on scrolling
        tab(a, 0).scrollToPosition(tab(a, 0).getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(all));
        search(box, "地铁");
        // A new word empties the account tab, and its news replaces the earlier list.
        TestSupport.idleUntil(() -> accounts(a).isEmpty());
        TestSupport.idleUntil(() -> NewsTests.titles(tab(a, 0)).equals(matching("地铁", false)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAccountFoundCanBeFollowed() {
        NewsTests.logIn(true);
        SeachActivity a = open();
        search((EditText) a.findViewById(R.id.search_edittext_id), "昌平");
        TestSupport.clickText(a, "昌平号");
        // Clicking "昌平号" must bring the first matching account name on screen.
        TestSupport.idleUntil(() -> TestSupport.texts(a).contains(matching("昌平", true).get(0)));
        String id = accounts(a).get(0).getId();
        List<Map<String, Object>> follows = (List<Map<String, Object>>) TestBackend.state("subscribe").get("follows");
        // Tapping the row's subscribe image must store a follow for uid 9001 and this account id,
        // then set the bean's subscribe field to "1".
        NewsTests.tapRow(tab(a, 1), 0, R.id.img_subscribe_id);
        TestSupport.idleUntil(() -> follows.stream().anyMatch(f -> "9001".equals(f.get("uid")) && id.equals(f.get("accountid"))));
        TestSupport.idleUntil(() -> "1".equals(accounts(a).get(0).getSubscribe()));
    }
}
