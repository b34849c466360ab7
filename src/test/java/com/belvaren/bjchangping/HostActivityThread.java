package com.belvaren.bjchangping;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * The host's ActivityThread.currentApplication() while Robolectric sets up the next test: it clears the
 * ActivityThread and then idles the main looper, where a layout an earlier test's windows still had due
 * can run (DecorView.onLayout → LineBreakConfig reads the application's info; seen after the backend's
 * answers had landed, which QuietBetweenTests waits for). Its own shadow throws there, and the platform's
 * null fails in that caller; so between tests the answer is the application those windows belong to, the
 * last one the host ran. Registered in robolectric.properties.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class HostActivityThread extends ShadowActivityThread {

    private static Application last;

    @Implementation
    protected static Application currentApplication() {
        Object thread = RuntimeEnvironment.getActivityThread();
        Application app = thread == null ? null : ((ActivityThread) thread).getApplication();
        if (app != null) {
            last = app;
        }
        return app != null ? app : last;
    }
}
