/*
 * Drives the route-planning screen under Robolectric with fixed start and end points and checks
 * its state after each search. open builds the activity from the extras the map screen sends and
 * returns only after a toast has appeared, so each test begins with the initial bus search
 * answered; setUp calls it before every test. Searches the screen starts itself are checked
 * through their toasts and the progress dialog. Found routes are passed straight into
 * onBusRouteSearched with results built by hand, and assertRoute reads the private start and end
 * points by reflection to tell which way the route runs.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Route planning. AMap's route servers are not rebuilt, so every search the screen starts fails:
 * it reports that and stays usable. Found routes are handed to it as the search SDK does.
 */
@RunWith(RobolectricTestRunner.class)
public class RoateActivityTest {

    /**
     * HERE goes in as the current location and STORE as the destination, so an unswapped route
     * runs from HERE to STORE.
     */
    static final LatLng HERE = new LatLng(40.0739, 116.3106);
    static final LatLng STORE = new LatLng(40.2203, 116.2312);

    private RoateActivity activity;

    /** As MapActivity opens it (PageCtrl.start2RouteActivity); the first (bus) search has answered. */
    static RoateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoateActivity.class)
                .putExtra("cruLatLng", HERE).putExtra("lastLatLng", STORE).putExtra("name", "老北京炸酱面馆");
        RoateActivity activity = Robolectric.buildActivity(RoateActivity.class, intent).setup().get();
        // The first toast is the initial bus search reporting back; any check made before it could
        // see the screen mid-search.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        return activity;
    }

    @Before
    public void setUp() {
        TestSupport.setUp();
        activity = open();
    }

    /** Taps a view that starts a search and waits for its answer (the progress dialog closes). */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void assertRoute(LatLng from, LatLng to) throws ReflectiveOperationException {
        // Each row pairs a private field name with its expected point, so one loop checks both
        // ends; renaming mStartPoint or mEndPoint in the activity makes getDeclaredField throw.
        for (Object[] end : new Object[][] {{"mStartPoint", from}, {"mEndPoint", to}}) {
            Field f = RoateActivity.class.getDeclaredField((String) end[0]);
            f.setAccessible(true);
            LatLonPoint p = (LatLonPoint) f.get(activity);
            // The field name is the failure message, so a failure says which end was wrong; the
            // 1e-9 tolerance only absorbs the double copy between LatLng and LatLonPoint.
            assertEquals(end[0] + "", ((LatLng) end[1]).latitude, p.getLatitude(), 1e-9);
            assertEquals(end[0] + "", ((LatLng) end[1]).longitude, p.getLongitude(), 1e-9);
        }
    }

    @Test
    public void aFailedSearchIsReportedAndTheScreenStaysUsable() {
        String code = ShadowToast.getTextOfLatestToast();
        // The toast text is the search's numeric code: digits only, and not 1000, the code these
        // tests pass along with found routes.
        assertTrue(code, code.matches("\\d+"));
        assertNotEquals("1000", code);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertTrue(TestSupport.texts(activity).containsAll(Arrays.asList("查看线路", "老北京炸酱面馆", "我的位置")));

        // Each mode label starts a new search; waiting for the same progress dialog to close
        // between taps keeps one search running at a time.
        for (String mode : new String[] {"驾车", "步行", "骑行", "公交"}) {
            TestSupport.clickText(activity, mode);
            TestSupport.idleUntil(() -> !progress.isShowing());
        }
        // Five toasts: one from the initial bus search in open plus one for each of the four mode
        // taps.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void theSwapButtonReversesTheRouteUntilPressedAgain() throws ReflectiveOperationException {
        assertRoute(HERE, STORE);
        tap(R.id.iv_right);
        // Reversing the route moves the store row to the top and hides the bottom one.
        assertTrue(activity.findViewById(R.id.ll_store_top).isShown());
        assertFalse(activity.findViewById(R.id.ll_store_bottom).isShown());
        assertRoute(STORE, HERE);
        // A search in another mode keeps the reversed ends, so a search never undoes the swap.
        tap(R.id.rl_car);
        assertRoute(STORE, HERE);

        tap(R.id.iv_right);
        assertTrue(activity.findViewById(R.id.ll_store_bottom).isShown());
        assertRoute(HERE, STORE);
        tap(R.id.rl_walk);
        assertRoute(HERE, STORE);
    }

    @Test
    public void foundBusPlansAreListed() {
        BusPath path = new BusPath();
        // 3900 seconds is 65 minutes, expected as 1小时5分钟; 23456 metres is expected as 23.4公里, so
        // the fraction is cut rather than rounded; the 800 metre walk shows as 步行800米.
        path.setDuration(3900);
        path.setDistance(23456);
        path.setWalkDistance(800);
        List<BusStep> steps = new ArrayList<>();
        // Two steps with one bus line each; the summary expects each name up to its opening
        // parenthesis, joined by " > ".
        for (String line : new String[] {"314路(昌平东关--长陵)", "昌平12路(昌平西关--南口)"}) {
            RouteBusLineItem item = new RouteBusLineItem();
            item.setBusLineName(line);
            BusStep step = new BusStep();
            step.setBusLines(Arrays.asList(item));
            steps.add(step);
        }
        path.setSteps(steps);
        BusRouteResult result = new BusRouteResult();
        result.setPaths(Arrays.asList(path));

        activity.onBusRouteSearched(result, 1000);
        TestSupport.idleUntil(() -> true);
        ListView list = activity.findViewById(R.id.bus_result_list);
        assertTrue(list.isShown());
        List<String> texts = TestSupport.texts(list);
        assertEquals(Arrays.asList("314路 > 昌平12路", "1小时5分钟 | 23.4公里 | 步行800米"), texts);

        // a later search that finds no plan clears them and says so
        BusRouteResult none = new BusRouteResult();
        none.setPaths(new ArrayList<BusPath>());
        // The same ListView is read again, so the earlier plan must be gone from it, not just
        // hidden.
        activity.onBusRouteSearched(none, 1000);
        TestSupport.idleUntil(() -> true);
        assertTrue(TestSupport.texts(list).isEmpty());
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
    }
}
