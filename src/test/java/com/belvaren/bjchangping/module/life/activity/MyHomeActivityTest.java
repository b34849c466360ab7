/*
 * Tests the 我的家 screen. Setup reads the housing types and houses from the backend's "life" state,
 * opens MyHomeActivity and waits until the last type's tab name is drawn. titlesOf filters the
 * seeded houses by typeId in seed order. pageTexts waits for the MyHomeFragment with that typeId
 * to show them and returns the house titles in drawn order, so the two lists can be compared
 * directly. The tests cover switching tabs, the house dialog, and asking again for a next page
 * that was refused or failed.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.life.fragment.MyHomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的家 — a tab per housing type with its houses; a house opens in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeActivityTest {

    /**
     * These lists are backend state that the tests change. A house added to homes later is
     * expected to come back in the next request, which aFailedOrRefusedNextPageIsAskedAgain
     * depends on.
     */
    private List<Map<String, Object>> types;
    private List<Map<String, Object>> homes;
    private MyHomeActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void open() {
        TestSupport.setUp();
        types = (List<Map<String, Object>>) TestBackend.state("life").get("homeTypes");
        homes = (List<Map<String, Object>>) TestBackend.state("life").get("homes");
        activity = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        // Waiting for the last type's name ensures the whole tab row has arrived before any test
        // clicks a tab.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(types.get(types.size() - 1).get("name")));
    }

    /**
     * Keeps seed order. A typeId that matches no house yields an empty list, and pageTexts would
     * then match at once.
     */
    private List<String> titlesOf(String typeId) {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> h : homes) {
            if (typeId.equals(h.get("typeId"))) {
                titles.add((String) h.get("title"));
            }
        }
        return titles;
    }

    /** The house titles the page of one type shows, once they have come. */
    private List<String> pageTexts(String typeId) {
        List<String> expected = titlesOf(typeId);
        List<String> shown = new ArrayList<>();
        TestSupport.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The fragment is picked by its "typeId" argument, not by pager position, because
                // the pager may hold neighbouring pages as well.
                if (f instanceof MyHomeFragment && typeId.equals(f.getArguments().getString("typeId"))) {
                    // shown is refilled on every poll, so after the wait it holds only the texts
                    // of the final check.
                    shown.clear();
                    shown.addAll(TestSupport.texts(f.getView()));
                    return shown.containsAll(expected);
                }
            }
            return false;
        });
        List<String> houses = new ArrayList<>();
        for (String text : shown) {
            // Labels, tab names and other non-house texts are dropped, so the result is comparable
            // with titlesOf.
            if (isHouse(text)) {
                houses.add(text);
            }
        }
        return houses;
    }

    /**
     * A text counts as a house if it equals any seeded title of any type, so a title from another
     * type would still show up in pageTexts and fail the comparison.
     */
    private boolean isHouse(String text) {
        for (Map<String, Object> h : homes) {
            if (text.equals(h.get("title"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachTabShowsTheHousesOfItsType() {
        // The first tab is shown on opening, so no click is needed before checking it.
        assertEquals(titlesOf((String) types.get(0).get("id")), pageTexts((String) types.get(0).get("id")));
        Map<String, Object> last = types.get(types.size() - 1);
        TestSupport.clickText(activity, (String) last.get("name"));
        // Clicking a tab name must move the ViewPager to that tab's index.
        assertEquals(types.size() - 1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(titlesOf((String) last.get("id")), pageTexts((String) last.get("id")));
    }

    @Test
    public void aHouseOpensInADialogThatCloses() {
        // Uses the second seeded house. The pageTexts call here only waits until that house's page
        // has been drawn, so the click can find its title.
        Map<String, Object> home = homes.get(1);
        pageTexts((String) home.get("typeId"));
        TestSupport.clickText(activity, (String) home.get("title"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains(home.get("title")));
        // The dialog's web view must load that house's houseurl.
        assertEquals(home.get("houseurl"), shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedOrRefusedNextPageIsAskedAgain() {
        String typeId = (String) types.get(0).get("id");
        // Tops up the first type to 15 houses, one full page, so reaching the end asks for a
        // second page. For example, with 3 seeded houses of that type, i runs from 3 to 14 and
        // adds 12 rows.
        for (int i = titlesOf(typeId).size(); i < 15; i++) {
            Map<String, Object> row = new HashMap<>(homes.get(0));
            row.put("typeId", typeId);
            row.put("title", "加页房源" + i);
            homes.add(row);
        }
        // A fresh activity is needed so that its first request already sees the added rows.
        activity = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyHomeFragment && typeId.equals(f.getArguments().getString("typeId"))) {
                    list[0] = f.getView().findViewById(R.id.recycler_id);
                }
            }
            // getItemCount can include extra views such as a load-more footer, hence >=; the exact
            // data size is checked on the next line.
            return list[0] != null && list[0].getAdapter().getItemCount() >= 15;
        });
        RecyclerView shown = list[0];
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) shown.getAdapter();
        TestSupport.idleUntil(() -> adapter.getData().size() == 15);
        // the next page is refused while empty ("209"), then fails
        shown.scrollBy(0, 100000);
        // Lets the refused request finish before the backend is made to fail.
        TestSupport.settle(activity);
        TestBackend.fail("MyHouse/getList");
        // Scrolling up one pixel and then to the end again raises a new end-of-list event, which
        // asks for the page again, this time against a failing backend.
        shown.scrollBy(0, -1);
        shown.scrollBy(0, 100000);
        TestSupport.settle(activity);
        // After healing the backend and adding a 16th house, the loop keeps scrolling until the
        // retried page appends it. A size of 16 proves that neither the refusal nor the failure
        // stopped the paging.
        TestBackend.heal("MyHouse/getList");
        Map<String, Object> row = new HashMap<>(homes.get(0));
        row.put("typeId", typeId);
        row.put("title", "新房源");
        homes.add(row);
        TestSupport.idleUntil(() -> {
            shown.scrollBy(0, -1);
            shown.scrollBy(0, 100000);
            return adapter.getData().size() == 16;
        });
    }
}
