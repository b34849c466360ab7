/*
 * Tests OpenLockActivity. Setup reads the lock types and locksmiths from "life_list", opens the
 * screen and waits for the first locksmith's title. assertPageShowsType finds the LockFragment
 * whose typeId argument matches a pager page, then checks that each seeded lock is listed there
 * exactly when its typeId matches. The other tests check the dial intent, the LockMapActivity
 * intent and screen when permissions are granted, and a toast followed by the app settings screen
 * when location is denied.
 */
package com.belvaren.bjchangping.module.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.life.fragment.LockFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tab per lock type with its locksmiths; call one; see one on the map. */
@RunWith(RobolectricTestRunner.class)
public class OpenLockActivityTest {

    /**
     * The tab order must follow this list. Tab 2 is selected later, so at least three types are
     * needed.
     */
    private List<Map<String, Object>> types;
    private List<Map<String, Object>> locks;
    private OpenLockActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TestSupport.setUp();
        types = (List<Map<String, Object>>) TestBackend.state("life_list").get("locktypes");
        locks = (List<Map<String, Object>>) TestBackend.state("life_list").get("locks");
        activity = Robolectric.buildActivity(OpenLockActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains(locks.get(0).get("title")));
    }

    /** The titles the shown page lists, checked against the locks of that page's type. */
    private void assertPageShowsType(int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Tab selection moves the pager, so the test waits for the page before looking for its
        // fragment.
        TestSupport.idleUntil(() -> pager.getCurrentItem() == page);
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LockFragment && types.get(page).get("id").equals(f.getArguments().getString("typeId"))) {
                shown = f;
            }
        }
        // Copied into an effectively final local so the lambda below can read it.
        Fragment fragment = shown;
        // Waits until the fragment has a view showing more than two texts, which the test takes to
        // mean its list has arrived.
        TestSupport.idleUntil(() -> fragment.getView() != null && TestSupport.texts(fragment.getView()).size() > 2);
        List<String> texts = TestSupport.texts(fragment.getView());
        for (Map<String, Object> lock : locks) {
            boolean ofType = types.get(page).get("id").equals(lock.get("typeId"));
            // Both directions are checked: a lock of the type must be shown, and a lock of any
            // other type must be absent.
            assertEquals(lock.get("title") + " in " + texts, ofType, texts.contains(lock.get("title")));
        }
    }

    @Test
    public void eachTypeTabListsItsLocksmiths() {
        TabLayout tabs = activity.findViewById(R.id.tablayout_id);
        assertEquals(types.size(), tabs.getTabCount());
        for (int i = 0; i < types.size(); i++) {
            // Tab labels must equal the type names in seed order.
            assertEquals(types.get(i).get("name"), tabs.getTabAt(i).getText().toString());
        }
        assertPageShowsType(0);
        tabs.getTabAt(2).select();
        assertPageShowsType(2);
    }

    @Test
    public void callDialsAndLocationOpensTheLockMapOncePermitted() {
        Map<String, Object> lock = locks.get(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The call row's text is the phone number, a space, then the contact. Clicking it must
        // start ACTION_DIAL with a tel: URI.
        TestSupport.clickText(activity, lock.get("tel") + " " + lock.get("contact"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + lock.get("tel"), dial.getDataString());

        TestSupport.clickText(activity, (String) lock.get("addr"));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the coordinates as strings under the capitalised keys "Lat" and
        // "Lng".
        assertEquals(lock.get("lat"), map.getStringExtra("Lat"));
        assertEquals(lock.get("lng"), map.getStringExtra("Lng"));

        // The map screen built from the captured intent must show the lock's title and keep tv_dec
        // hidden.
        LockMapActivity lockMap = Robolectric.buildActivity(LockMapActivity.class, map).setup().get();
        List<String> texts = TestSupport.texts(lockMap);
        assertTrue(texts.toString(), texts.contains(lock.get("title")));
        assertFalse(lockMap.findViewById(R.id.tv_dec).isShown());
    }

    @Test
    public void withoutLocationPermissionAToastLeadsToTheAppSettings() {
        Map<String, Object> lock = locks.get(0);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSupport.clickText(activity, (String) lock.get("addr"));
        assertEquals("缺少必要权限，应用无法启动", ShadowToast.getTextOfLatestToast());
        // Nothing may start at the moment of the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper 1800 ms must release a delayed start of the app-details
        // settings screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
