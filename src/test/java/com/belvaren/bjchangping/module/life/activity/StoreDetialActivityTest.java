/*
 * Opens the store detail screen with the extras the list pages send and checks what it shows and
 * what its two taps start. Type 1 shows a store by its id after a backend fetch, type 2 a nursing
 * home from the bean it was given; in both, ll_location dials the phone and rl_top opens the map
 * screen with the place's coordinates. Permissions are granted or denied on the shadow application
 * before tapping. A failed fetch, or one for an id the server lacks, must leave both taps starting
 * nothing.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A store's detail (type 1, fetched) or a nursing home's (type 2, the passed bean); call and map. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetialActivityTest {

    private Map<String, Object> store;
    private Map<String, Object> home;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        Map<String, Object> state = TestBackend.state("life_list");
        // The first seeded store and the second seeded nursing home, both later parsed into
        // StoreBean.
        store = ((List<Map<String, Object>>) state.get("stores")).get(0);
        home = ((List<Map<String, Object>>) state.get("nursing")).get(1);
    }

    /** As PageCtrl.start2StoreDetialActivity, with the bean as the list parsed it. */
    private StoreDetialActivity open(Object id, int type, Map<String, Object> row) {
        Gson gson = new Gson();
        // The row goes to JSON and back so the bean holds only what StoreBean maps, as a parsed
        // list row would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetialActivity.class)
                .putExtra("id", (String) id).putExtra("type", type)
                .putExtra("bean", gson.fromJson(gson.toJson(row), StoreBean.class));
        return Robolectric.buildActivity(StoreDetialActivity.class, intent).setup().get();
    }

    private static void tap(StoreDetialActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Used with an always-true condition to run queued work before the next check.
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void aStoreShowsItsFetchedDetailDialsAndOpensItsMap() {
        StoreDetialActivity activity = open(store.get("store_id"), 1, store);
        // Waits on the address before the other fields are read.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(store.get("address")));
        List<String> texts = TestSupport.texts(activity);
        for (String k : new String[] {"store_name", "store_label", "class_name", "telephone", "description"}) {
            assertTrue(k + " in " + texts, texts.contains(store.get(k)));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(activity, R.id.ll_location);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the seeded telephone.
        assertEquals("tel:" + store.get("telephone"), dial.getDataString());

        tap(activity, R.id.rl_top);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Coordinates travel as strings under Lat and Lng, equal to the seeded lat and lng.
        assertEquals(store.get("lat"), map.getStringExtra("Lat"));
        assertEquals(store.get("lng"), map.getStringExtra("Lng"));
        assertEquals(store.get("store_name"), map.getStringExtra("name"));
        assertEquals(store.get("description"), map.getStringExtra("dec"));
    }

    @Test
    public void aNursingHomeShowsThePassedBeanAndUsesItsPhoneAndPlace() {
        // Type 2 uses the row's uid as id and shows what the bean holds.
        StoreDetialActivity activity = open(home.get("uid"), 2, home);
        TestSupport.settle(activity);
        List<String> texts = TestSupport.texts(activity);
        // Nursing rows use other keys: name, phone, latitude and longitude stand where stores have
        // store_name, telephone, lat and lng.
        for (String k : new String[] {"name", "subname", "tag", "area", "phone", "describe"}) {
            assertTrue(k + " in " + texts, texts.contains(home.get(k)));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(activity, R.id.ll_location);
        assertEquals("tel:" + home.get("phone"), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.rl_top);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(home.get("latitude"), map.getStringExtra("Lat"));
        assertEquals(home.get("longitude"), map.getStringExtra("Lng"));
        assertEquals(home.get("name"), map.getStringExtra("name"));
    }

    @Test
    public void withoutPermissionsNothingIsDialledOrOpened() {
        StoreDetialActivity activity = open(home.get("uid"), 2, home);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(activity, R.id.ll_location);
        // The call tap asks for CALL_PHONE; under Robolectric the permission request shows up as a
        // started activity with the request-permissions action.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        tap(activity, R.id.rl_top);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The map tap starts nothing and shows an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aStoreWithoutItsDetailIgnoresCallAndMapTaps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every storeDetail request fails from here until heal.
        TestBackend.fail("a=storeDetail");
        StoreDetialActivity activity = open(store.get("store_id"), 1, store);
        TestSupport.settle(activity);
        tap(activity, R.id.ll_location);
        tap(activity, R.id.rl_top);
        // With the fetch failed, neither tap starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a store the server no longer has
        TestBackend.heal("a=storeDetail");
        // Id "0" is answered with the toast 商家不存在, and the call tap is ignored as well.
        StoreDetialActivity gone = open("0", 1, store);
        TestSupport.idleUntil(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(gone, R.id.ll_location);
        assertNull(shadowOf(gone).getNextStartedActivity());
    }
}
