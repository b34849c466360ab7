/*
 * Feeds hand-built drive, walk and ride results into the route screen's search callbacks and
 * checks the one-line summary each produces. openDetail then taps that summary, takes the intent
 * it started, copies it through a Parcel and builds the detail activity from the copy, so extras
 * that cannot be parcelled fail here as they would between processes. Every detail must list both
 * steps with their distances and mark start and end on its map. The drive test also compares the
 * map library's threads before the detail opens and after it is destroyed, and the last test
 * checks that each kind of empty or failed search hides an earlier summary and toasts once.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A found drive, walk or ride route is summarised on the route screen; tapping the summary
 * opens its detail (the route drawn on the map, its steps listed) with the extras RoateActivity puts,
 * sent through a Parcel as between processes.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {

    /**
     * Shared by every result; openDetail expects both texts in the detail list along with 500米 and
     * 1.2公里, the distances the tests give the two steps.
     */
    private static final String[] STEPS = {"向东行驶500米右转", "沿府学路行驶1.2公里到达终点"};

    private RoateActivity route;

    @Before
    public void setUp() {
        TestSupport.setUp();
        route = RoateActivityTest.open();
    }

    private static LatLonPoint point(LatLng p) {
        return new LatLonPoint(p.latitude, p.longitude);
    }

    /**
     * Generic over RouteResult so one helper sets start HERE and target STORE on drive, walk and
     * ride results and hands back the same typed object.
     */
    private static <R extends RouteResult> R ends(R result) {
        result.setStartPos(point(RoateActivityTest.HERE));
        result.setTargetPos(point(RoateActivityTest.STORE));
        return result;
    }

    /**
     * Step i runs from (40.07+0.05i, 116.31-0.03i) to (40.12+0.05i, 116.28-0.03i), so step 0 ends
     * at (40.12, 116.28) exactly where step 1 begins and the drawn line is continuous.
     */
    private static List<LatLonPoint> line(int i) {
        return Arrays.asList(new LatLonPoint(40.07 + i * 0.05, 116.31 - i * 0.03),
                new LatLonPoint(40.12 + i * 0.05, 116.28 - i * 0.03));
    }

    /** The threads running the map library's code (its tile loaders). */
    private static Set<Thread> mapThreads() {
        Set<Thread> out = new HashSet<>();
        // A thread counts when any frame of its stack is in a com.amap class; the set drops the
        // repeats when several frames match.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith("com.amap.")) {
                    out.add(t.getKey());
                }
            }
        }
        return out;
    }

    /** The summary shown, then the detail opened by tapping it. */
    private ActivityController<? extends Activity> openDetail(String summary, Class<? extends Activity> detail) {
        // Lets the callback's view updates run before firstline is read.
        TestSupport.idleUntil(() -> true);
        assertEquals(summary, ((TextView) route.findViewById(R.id.firstline)).getText().toString());
        TestSupport.clickText(route, summary);
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back from position 0 gives the copy
        // another process would get; the parcel is recycled once the copy exists.
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The copy's extras are unparcelled with this loader, so classes from the app and the
        // route library resolve.
        sent.setExtrasClassLoader(detail.getClassLoader());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(detail, sent).setup();
        Activity activity = controller.get();
        TestSupport.idleUntil(() -> true);
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(STEPS[0], "500米", STEPS[1], "1.2公里")));
        // the route's start and end marked, once the camera has moved to the route
        TestSupport.idleUntil(() -> {
            List<String> markers = new ArrayList<>();
            // getMapScreenMarkers returns the markers now on screen, so both ends must lie inside
            // the view the camera moved to.
            for (Marker m : ((MapView) activity.findViewById(R.id.route_map)).getMap().getMapScreenMarkers()) {
                markers.add(m.getTitle());
            }
            return markers.containsAll(Arrays.asList("起点", "终点"));
        });
        return controller;
    }

    @Test
    public void aDriveRouteShowsTimeDistanceAndFareThenItsDetail() {
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            DriveStep step = new DriveStep();
            step.setInstruction(STEPS[i]);
            step.setRoad("府学路");
            // 500 and 1200 metres make the path's 1700, summarised as 1.7公里.
            step.setDistance(i == 0 ? 500 : 1200);
            step.setPolyline(line(i));
            steps.add(step);
        }
        DrivePath path = new DrivePath();
        path.setSteps(steps);
        path.setDistance(1700);
        // 390 seconds is 6.5 minutes, expected as 6分钟, so minutes are cut, not rounded.
        path.setDuration(390);
        DriveRouteResult result = ends(new DriveRouteResult());
        result.setPaths(Arrays.asList(path));
        // 23.8 is expected as 打车约23元, whole yuan with the fraction dropped.
        result.setTaxiCost(23.8f);

        route.onDriveRouteSearched(result, 1000);
        assertEquals("打车约23元", ((TextView) route.findViewById(R.id.secondline)).getText().toString());
        // Taken before the detail opens so threads the route screen's own map already runs are not
        // held against the detail.
        Set<Thread> before = mapThreads();
        ActivityController<? extends Activity> detail = openDetail("6分钟(1.7公里)", DriveRouteDetailActivity.class);
        // closing the detail stops its map's threads
        detail.pause().stop().destroy();
        // Passes once every live map thread is one that existed before the detail opened.
        TestSupport.idleUntil(() -> before.containsAll(mapThreads()));
    }

    @Test
    public void walkAndRideRoutesShowTimeAndDistanceThenTheirDetail() {
        List<WalkStep> walkSteps = new ArrayList<>();
        List<RideStep> rideSteps = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            WalkStep walk = new WalkStep();
            walk.setInstruction(STEPS[i]);
            walk.setDistance(i == 0 ? 500 : 1200);
            walk.setPolyline(line(i));
            walkSteps.add(walk);
            RideStep ride = new RideStep();
            ride.setInstruction(STEPS[i]);
            ride.setDistance(i == 0 ? 500 : 1200);
            ride.setPolyline(line(i));
            rideSteps.add(ride);
        }
        WalkPath walkPath = new WalkPath();
        walkPath.setSteps(walkSteps);
        walkPath.setDistance(1700);
        // 1500 seconds is 25 minutes, the 25分钟 in the expected summary.
        walkPath.setDuration(1500);
        WalkRouteResult walk = ends(new WalkRouteResult());
        walk.setPaths(Arrays.asList(walkPath));
        route.onWalkRouteSearched(walk, 1000);
        // Walk results show no second line, unlike the drive fare.
        assertFalse(route.findViewById(R.id.secondline).isShown());
        openDetail("25分钟(1.7公里)", WalkRouteDetailActivity.class);

        RidePath ridePath = new RidePath();
        ridePath.setSteps(rideSteps);
        ridePath.setDistance(1700);
        // 480 seconds is 8 minutes; this ride result replaces the walk summary on the same screen
        // before its detail opens.
        ridePath.setDuration(480);
        RideRouteResult ride = ends(new RideRouteResult());
        ride.setPaths(Arrays.asList(ridePath));
        route.onRideRouteSearched(ride, 1000);
        openDetail("8分钟(1.7公里)", RideRouteDetailActivity.class);
    }

    @Test
    public void aSearchThatFindsNoRouteOrFailsHidesTheEarlierSummary() {
        WalkPath path = new WalkPath();
        path.setDistance(1700);
        path.setDuration(1500);
        WalkRouteResult walk = ends(new WalkRouteResult());
        walk.setPaths(Arrays.asList(path));
        DriveRouteResult noDrive = new DriveRouteResult();
        noDrive.setPaths(new ArrayList<DrivePath>());
        WalkRouteResult noWalk = new WalkRouteResult();
        noWalk.setPaths(new ArrayList<WalkPath>());
        RideRouteResult noRide = new RideRouteResult();
        noRide.setPaths(new ArrayList<RidePath>());
        // Six misses: for each mode, code 1000 with an empty path list, and code 1802 with a null
        // result.
        Runnable[] misses = {() -> route.onDriveRouteSearched(noDrive, 1000), () -> route.onDriveRouteSearched(null, 1802),
                () -> route.onWalkRouteSearched(noWalk, 1000), () -> route.onWalkRouteSearched(null, 1802),
                () -> route.onRideRouteSearched(noRide, 1000), () -> route.onRideRouteSearched(null, 1802)};
        View summary = route.findViewById(R.id.bottom_layout);
        for (Runnable miss : misses) {
            // The walk result is fed again each round so every miss starts from a visible summary.
            route.onWalkRouteSearched(walk, 1000);
            assertTrue(summary.isShown());
            int toasts = ShadowToast.shownToastCount();
            miss.run();
            assertFalse(summary.isShown());
            // Exactly one new toast per miss.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }
}
