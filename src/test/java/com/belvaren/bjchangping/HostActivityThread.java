package com.belvaren.bjchangping;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * The host's ActivityThread.currentApplication() as the platform has it: null while there is no
 * ActivityThread. Robolectric clears it between two tests, and its own shadow then throws on any
 * caller (framework code that checks for null, run by work an earlier test left in flight).
 * Registered in robolectric.properties.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class HostActivityThread extends ShadowActivityThread {

    @Implementation
    protected static Application currentApplication() {
        Object thread = RuntimeEnvironment.getActivityThread();
        return thread == null ? null : ((ActivityThread) thread).getApplication();
    }
}
