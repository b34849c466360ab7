/*
 * Tests the picture album screen for item 1101. open() takes that album's picture list from the
 * "albums" list and checks that NewsTests.opened routes the item to NewsAlbum_Activity. It then
 * launches the screen and waits for the first page counter. The first test pages through the
 * ViewPager, toggles the bars with taps on a picture and opens the comments. The second test logs
 * in, posts a comment and toggles the favourite, checking both the stored records and the
 * collection icon.
 */
package com.belvaren.bjchangping.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.news.NewsTests;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture album opened from a news list (rtype 2). */
@RunWith(RobolectricTestRunner.class)
public class NewsAlbum_ActivityTest {

    /**
     * Both fields are set again by open() before each test. pictures stays null if no album
     * carries nid 1101, and then the size lookups fail.
     */
    private NewsAlbum_Activity activity;
    private List<Map<String, Object>> pictures;

    @Before
    @SuppressWarnings("unchecked")
    public void open() {
        TestSupport.setUp();
        TestSupport.runStartedServices();
        // The loop does not stop at a match, so if several albums carry 1101, the list of the last
        // one is used.
        for (Map<String, Object> album : NewsTests.list("albums")) {
            if ("1101".equals(album.get("nid"))) {
                pictures = (List<Map<String, Object>>) album.get("list");
            }
        }
        Intent intent = NewsTests.opened("1101");
        assertEquals(NewsAlbum_Activity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(NewsAlbum_Activity.class, intent).setup().get();
        // The counter reads position, slash, total, for example "1/3" for a three-picture album,
        // so the tests start only once the first page is shown.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("1/" + pictures.size()));
    }

    @Test
    public void pagesThroughThePicturesWithTheirCaptions() {
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains((String) NewsTests.item("1101").get("title")));
        assertTrue(texts.contains((String) pictures.get(0).get("content")));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.img_detail_test_pager);
        assertEquals(pictures.size(), pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("2/" + pictures.size()));
        assertTrue(TestSupport.texts(activity).contains((String) pictures.get(1).get("content")));
        // a tap on the picture hides the bars, another brings them back
        View bottom = activity.findViewById(R.id.album_rl_bottom);
        // The same first child is tapped twice and the bottom bar must go from GONE back to
        // VISIBLE, so a tap toggles the bars rather than only hiding them.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // the comment count opens the album's comments
        NewsTests.tap(activity, R.id.tv_comment_count);
        // The comment screen must receive the album id under the "newsid" extra, not under "nid".
        assertEquals("1101", shadowOf(activity).getNextStartedActivity().getStringExtra("newsid"));
    }

    @Test
    public void albumCommentsAndFavouritesAreStoredUnderItsId() {
        NewsTests.logIn(true);
        NewsTests.tap(activity, R.id.et_pinglun_id);
        NewsTests.reply("秋天的塔林真美");
        TestSupport.idleUntil(() -> NewsTests.list("comments").stream()
                .anyMatch(c -> "1101".equals(c.get("nid")) && "秋天的塔林真美".equals(c.get("content"))));
        // comcount is read only after the new comment is found among the stored comments, so the
        // label is compared with the backend's count at that point, followed by "跟帖".
        String count = NewsTests.item("1101").get("comcount") + "跟帖";
        TestSupport.idleUntil(() -> count.equals(((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString()));

        NewsTests.tap(activity, R.id.rl_newdetail_collection);
        TestSupport.idleUntil(() -> NewsTests.list("favorites").stream()
                .anyMatch(f -> "1101".equals(f.get("typeid")) && "2".equals(f.get("type")) && "9001".equals(f.get("uid"))));
        // This screen uses the white collection drawables, not the ones the article screen uses.
        TestSupport.idleUntil(() -> icon() == R.drawable.collection_selected_white);
        NewsTests.tap(activity, R.id.rl_newdetail_collection);
        // Removal is checked for any favourite with typeid 1101, whatever its type or uid.
        TestSupport.idleUntil(() -> NewsTests.list("favorites").stream().noneMatch(f -> "1101".equals(f.get("typeid"))));
        TestSupport.idleUntil(() -> icon() == R.drawable.collection_white);
    }

    /**
     * Returns the drawable resource the collection icon was created from, read through its
     * Robolectric shadow, so tests can compare it with R.drawable ids.
     */
    private int icon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.xf_newshtmldetail_iv_collection)).getDrawable()).getCreatedFromResId();
    }
}
