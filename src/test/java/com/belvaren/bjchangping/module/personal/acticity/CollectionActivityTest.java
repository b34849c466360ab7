/*
 * Seeds exactly one favourite for uid 9002, pointing at the first backend news row, in the
 * backend's live favourites list before the screen loads. The test then opens 我的收藏 from the
 * personal tab, checks that tapping the title opens that nid, taps the row's cross and expects
 * both the empty-list text and no backend favourite left for the user.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.PersonalTests;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourites; an item opens, the cross removes it from the backend and the list. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        PersonalTests.login("9002");
    }

    @Test
    public void listsFavouritesAndDeletesOne() {
        Map<String, Object> news = PersonalTests.rows("news", "news").get(0);
        String title = (String) news.get("title");
        List<Map<String, Object>> favorites = PersonalTests.rows("news", "favorites");
        // Dropping the user's existing favourites leaves the seeded one as the only row, so child
        // 0 below is that row and deleting it empties the list.
        favorites.removeIf(f -> "9002".equals(f.get("uid")));
        Map<String, Object> favorite = new LinkedHashMap<>();   // as the news screen's 收藏 stores it
        favorite.put("uid", "9002");
        favorite.put("typeid", news.get("nid"));
        favorite.put("type", "1");
        // The dateline uses the same yyyy-MM-dd HH:mm text form the rest of the backend data uses.
        favorite.put("dateline", "2018-09-10 08:00");
        favorites.add(favorite);

        CollectionActivity collection = PersonalTests.follow(PersonalTests.openMyTab(), "我的收藏");
        TestSupport.idleUntil(() -> TestSupport.texts(collection).contains(title));
        TestSupport.clickText(collection, title);
        assertEquals(news.get("nid"), shadowOf(collection).getNextStartedActivity().getStringExtra("nid"));

        RecyclerView list = collection.findViewById(R.id.ptrlistview_activity_collection);
        // tap also idles the main looper, so the delete request is sent before the wait below.
        PersonalTests.tap(list.getChildAt(0).findViewById(R.id.lose_interest_id));
        TestSupport.idleUntil(() -> TestSupport.texts(collection).contains("暂无数据"));
        // The backend list is checked as well, so a row hidden only on screen would still fail.
        assertTrue(favorites.stream().noneMatch(f -> "9002".equals(f.get("uid"))));
    }
}
