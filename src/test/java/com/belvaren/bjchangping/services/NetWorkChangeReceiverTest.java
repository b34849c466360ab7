/*
 * These tests open a HuodongDetailActivity and check the network type that SPUtil holds after each
 * connectivity broadcast. The ConnectivityManager is Robolectric's shadowed one. network() sets
 * its active network, then sends CONNECTIVITY_ACTION and waits through TestSupport.idleUntil.
 * setUp clears the stored status, so any value seen afterwards was written by the receiver during
 * the test.
 */
package com.belvaren.bjchangping.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.actives.activity.HuodongDetailActivity;
import com.belvaren.bjchangping.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** While a screen is up, its receiver keeps the network type (wifi or mobile) in the settings. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeReceiverTest {

    private Application app;
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the status cleared to null, the "mobile" checked right after setup can only come
        // from the receiver that the screen registers.
        SPUtil.getInstance().setWifiStatus(null);
    }

    private void network(int type, boolean connected) {
        // The arguments are the detailed state, the network type, subtype 0, available true, and
        // the coarse state. Both states follow connected, so false gives a disconnected network of
        // the given type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void aScreenTracksWifiAndMobile() {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // setup() takes the activity through create, start and resume, so its receiver is
        // registered before the first assertion.
        ActivityController<HuodongDetailActivity> screen = Robolectric.buildActivity(HuodongDetailActivity.class).setup();
        // the system's last connectivity broadcast reaches the receiver as the screen registers it
        assertEquals("mobile", SPUtil.getInstance().getWifiStatus());

        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("wifi", SPUtil.getInstance().getWifiStatus());
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("mobile", SPUtil.getInstance().getWifiStatus());
        // no connection: the last known type stays
        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals("mobile", SPUtil.getInstance().getWifiStatus());

        // a closed screen no longer listens
        screen.pause().stop().destroy();
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("mobile", SPUtil.getInstance().getWifiStatus());
    }
}
