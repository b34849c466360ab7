/*
 * Exercises the map screen opened the way a store detail opens it, with the first seeded store's
 * coordinates, name and description as extras. The first test checks the texts, the camera target
 * and a matching marker. The second drives the navigation chooser dialog, first through an app
 * that is not installed and then through one added to the shadow package manager. The third
 * simulates a device location fix and checks the route screen's extras. lat and lng are parsed
 * once in setUp and shared by all three as the expected values.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A store on the map; the Gaode/Baidu chooser; the route button opens route planning. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * First store of the "life_list" stores; its lat and lng are held there as strings.
     */
    private Map<String, Object> store;
    private double lat;
    private double lng;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        store = ((List<Map<String, Object>>) TestBackend.state("life_list").get("stores")).get(0);
        // Parsing here fails the setup if the seeded strings are not numbers.
        lat = Double.parseDouble((String) store.get("lat"));
        lng = Double.parseDouble((String) store.get("lng"));
    }

    /** As StoreDetialActivity opens it (PageCtrl.start2MapActivity). */
    private MapActivity open() {
        // Coordinates go in as the strings the store holds, under "Lat" and "Lng"; the name and
        // description go in as "name" and "dec".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("Lat", (String) store.get("lat")).putExtra("Lng", (String) store.get("lng"))
                .putExtra("name", (String) store.get("store_name")).putExtra("dec", (String) store.get("description"));
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePlaceWithItsMarker() {
        MapActivity activity = open();
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains(store.get("store_name")));
        assertTrue(texts.toString(), texts.contains(store.get("description")));
        AMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        // A tolerance of 1e-4 degrees, roughly ten metres of latitude, allows for float loss in
        // the map camera.
        assertEquals(lat, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(lng, map.getCameraPosition().target.longitude, 1e-4);
        boolean marked = false;
        for (Marker m : map.getMapScreenMarkers()) {
            // The store counts as marked only if some marker has its name and a latitude within
            // 1e-4 of the store's; longitude is not compared.
            marked |= store.get("store_name").equals(m.getTitle()) && Math.abs(m.getPosition().latitude - lat) < 1e-4;
        }
        assertTrue(marked);
    }

    @Test
    public void theChooserOpensTheChosenMapAppWhenInstalled() {
        MapActivity activity = open();
        TestSupport.clickText(activity, "导航");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_1 is the first choice; no package for it is installed in this test, so the screen
        // must toast, start nothing and close the dialog.
        dialog.findViewById(R.id.tv_1).performClick();
        // The condition is already true, so the test waits for no particular state before the
        // checks that follow.
        TestSupport.idleUntil(() -> true);
        assertFalse(dialog.isShowing());
        assertEquals("您为安装高德地图，请使用其他地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Installing this package into the shadow package manager lets the second choice start its
        // app.
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        TestSupport.clickText(activity, "导航");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        TestSupport.idleUntil(() -> true);
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, baidu.getAction());
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The URI must begin with the destination built from Double.toString of each value; for
        // example, lat 40.2 and lng 116.25 give latlng:40.2,116.25. The rest of the URI is not
        // checked.
        assertTrue(baidu.getDataString(),
                baidu.getDataString().startsWith("baidumap://map/direction?destination=latlng:" + lat + "," + lng));
    }

    @Test
    public void theRouteRunsFromTheDeviceLocationToThePlace() {
        // Location permissions are granted first so the screen may read the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.0739);
        here.setLongitude(116.3106);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow delivers this fix to the location manager before the screen starts.
        shadowOf(lm).simulateLocation(here);

        MapActivity activity = open();
        TestSupport.clickText(activity, "路线");
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoateActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(store.get("store_name"), route.getStringExtra("name"));
        // The destination travels as a parcelable LatLng under "lastLatLng" and must match the
        // store within 1e-6.
        LatLng to = route.getParcelableExtra("lastLatLng");
        assertEquals(lat, to.latitude, 1e-6);
        assertEquals(lng, to.longitude, 1e-6);
        // the device's GPS fix, moved into the map's coordinates (a few hundred metres at most)
        LatLng from = route.getParcelableExtra("cruLatLng");
        assertEquals(here.getLatitude(), from.latitude, 0.01);
        assertEquals(here.getLongitude(), from.longitude, 0.01);
        // The start point must differ from the raw fix, so passing it on unconverted fails. For
        // example, 40.0739 must land within 0.01 of itself but not within 1e-6.
        assertNotEquals(here.getLatitude(), from.latitude, 1e-6);
    }
}
