/*
 * Tests PlayActivity and the OrderActivity it opens. Setup waits for two separate loads: a first
 * page of 15 places and the 8 play types. seededPlaces filters the seeded places by a type or
 * filter id in seed order. places reads the OrderBean titles from an activity's list adapter, and
 * listShowing finds the drop-down ListView that shows a given text. The tests cover the type grid
 * and its reshuffle, narrowing by filters, paging and retry under a filter, a list that ends on a
 * full page, a filter with no places, and retry in OrderActivity.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.newbean.OrderBean;
import com.belvaren.bjchangping.model.life.newbean.PlayTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where to play: a grid of eight types, drop-down filters over the place list; a type's places. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * The backend's "life_list" state. The tests add rows to its lists before the requests that
     * should return them.
     */
    private Map<String, Object> state;
    private PlayActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        state = TestBackend.state("life_list");
        activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).size() == 15);
        // the types come by a request of their own, which may answer after the places
        TestSupport.idleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_type)).getAdapter()).getData().size() == 8);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String key) {
        return (List<Map<String, Object>>) state.get(key);
    }

    /** The titles of the seeded places of one type (or filter). */
    private List<Object> seededPlaces(String type) {
        List<Object> titles = new ArrayList<>();
        for (Map<String, Object> p : rows("places")) {
            // A place's "types" is a list, so a place filed under several types or filters counts
            // in each of them.
            if (((List<?>) p.get("types")).contains(type)) {
                titles.add(p.get("title"));
            }
        }
        return titles;
    }

    private static List<Object> places(android.app.Activity activity, int list) {
        List<Object> titles = new ArrayList<>();
        // Works for both PlayActivity and OrderActivity, because both lists are read as holding
        // OrderBean items.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData()) {
            titles.add(((OrderBean) o).getTitle());
        }
        return titles;
    }

    /**
     * Depth-first search that returns the first ListView whose texts include the given text, or
     * null if none does. The drop-down is searched from the activity's decor view.
     */
    private static ListView listShowing(View v, String text) {
        if (v instanceof ListView && TestSupport.texts(v).contains(text)) {
            return (ListView) v;
        }
        // The ViewGroup check in the loop condition makes leaf views end the recursion.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listShowing(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eightTypesShowAndChangeAndATypeOpensItsPlaces() {
        RecyclerView grid = activity.findViewById(R.id.recycler_type);
        List<?> shown = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        HashSet<Object> names = new HashSet<>();
        for (Map<String, Object> t : rows("playtypes")) {
            names.add(t.get("name"));
        }
        HashSet<Object> distinct = new HashSet<>();
        for (Object t : shown) {
            distinct.add(((PlayTypeBean) t).getName());
        }
        // The grid must show eight distinct names, all of them taken from the seeded play types.
        assertEquals(8, distinct.size());
        assertTrue(names.containsAll(distinct));
        TestSupport.clickText(activity, "换一换");
        // After 换一换 the grid must still hold eight distinct entries.
        assertEquals(8, new HashSet<>(((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()).size());

        PlayTypeBean type = (PlayTypeBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0);
        TestSupport.clickText(activity, type.getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> places(order, R.id.recycler_id).size() > 0);
        // OrderActivity must list exactly the seeded places of the tapped type, in seed order, and
        // show the type's name.
        assertEquals(seededPlaces(type.getId()), places(order, R.id.recycler_id));
        assertTrue(TestSupport.texts(order).contains(type.getName()));
        TestSupport.clickText(order, (String) seededPlaces(type.getId()).get(0));
        assertEquals(PlayDetialActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFiltersNarrowThePlacesAndAPlaceOpens() {
        // first all the places of the first filter (any 区域), paged by 15; the end loads the rest
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Keeps scrolling until every seeded place has been paged in under the first filter.
        TestSupport.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return places(activity, R.id.recycler_id).size() == rows("places").size();
        });

        // The second root filter and its first child.
        Map<String, Object> fee = rows("playhigh").get(1);
        Map<?, ?> free = (Map<?, ?>) ((List<?>) fee.get("childs")).get(0);
        TestSupport.clickText(activity, (String) fee.get("name"));
        // the tab itself loads its first page; a choice made before that answer came would be undone by it
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).size() == 15);
        // after the tab's second page, a choice still starts again from its first
        TestSupport.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return places(activity, R.id.recycler_id).size() == rows("places").size();
        });
        // The drop-down is found by the child's name and clicked at position 0.
        ListView popup = listShowing(activity.getWindow().getDecorView(), (String) free.get("name"));
        popup.performItemClick(null, 0, 0);
        // The list must then equal that child's seeded places exactly, replacing everything the
        // tab had paged in.
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).equals(seededPlaces((String) free.get("id"))));

        TestSupport.clickText(activity, (String) seededPlaces((String) free.get("id")).get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetialActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent must carry the tapped place's id as "nid".
        assertEquals("7", next.getStringExtra("nid"));
    }

    /** Adds n places of one filter only. */
    private void addPlaces(String type, int n) {
        for (int i = 0; i < n; i++) {
            Map<String, Object> row = new HashMap<>(rows("places").get(0));
            row.put("id", "9" + i);
            row.put("title", "加页景点" + i);
            row.put("types", Arrays.asList(type));
            rows("places").add(row);
        }
    }

    /** Opens a drop-down tab, lets its own first page land, then picks the child at position. */
    private void choose(int tab, int position) {
        Map<String, Object> root = rows("playhigh").get(tab);
        TestSupport.clickText(activity, (String) root.get("name"));
        // Picking only after the tab's own first page has settled keeps that later answer from
        // replacing the filtered list.
        TestSupport.settle(activity);
        String child = (String) ((Map<?, ?>) ((List<?>) root.get("childs")).get(position)).get("name");
        // The click passes a null view and uses the position as both the position and the id.
        listShowing(activity.getWindow().getDecorView(), child).performItemClick(null, position, position);
    }

    @Test
    public void aChosenFilterPagesItsOwnPlacesAndAFailedPageIsAskedAgain() {
        // The next test shows that "1022" has 14 seeded places. With 3 added that makes 17, so the
        // first page holds 15 and the second holds 2.
        addPlaces("1022", 3);
        List<Object> paid = seededPlaces("1022");
        choose(1, 1);
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).equals(paid.subList(0, 15)));

        TestBackend.fail("Play/getList");
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Scrolls until the load-more footer shows its failure text.
        TestSupport.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return TestSupport.texts(list).contains("加载失败，点击重试");
        });
        TestBackend.heal("Play/getList");
        // Tapping the footer asks for the page again; with the backend healed, all 17 places must
        // be listed.
        TestSupport.clickText(activity, "加载失败，点击重试");
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).equals(paid));
    }

    @Test
    public void aFullLastPageEndsTheListAndAFilterWithoutPlacesShowsNone() {
        // 14 seeded plus 1 gives exactly 15, a full page. The next request returns nothing, and
        // the list must then stop with 15 places and no loading footer.
        addPlaces("1022", 1);
        choose(1, 1);
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).equals(seededPlaces("1022")));
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        list.scrollBy(0, 100000);
        TestSupport.settle(activity);
        assertEquals(15, places(activity, R.id.recycler_id).size());
        assertFalse(TestSupport.texts(list).contains("正在加载..."));

        // 城北's one place leaves it
        ((List<?>) rows("places").get(11).get("types")).remove("1011");
        // The first root's first child is the 城北 filter. With its only place removed, choosing it
        // must empty the list.
        choose(0, 0);
        TestSupport.idleUntil(() -> places(activity, R.id.recycler_id).isEmpty());
    }

    @Test
    public void aFailedNextPageOfATypeIsAskedAgain() {
        // Adds 15 places of type "1" so OrderActivity's first page is full and a second page
        // exists.
        addPlaces("1", 15);
        // The OrderActivity intent is built by hand with the "typeId" and "title" extras.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
                new Intent(activity, OrderActivity.class).putExtra("typeId", "1").putExtra("title", "名胜古迹")).setup().get();
        TestSupport.idleUntil(() -> places(order, R.id.recycler_id).size() == 15);
        RecyclerView list = order.findViewById(R.id.recycler_id);
        TestSupport.retryAFailedPage(order, list, "Play/getList", () -> places(order, R.id.recycler_id).equals(seededPlaces("1")));
    }
}
