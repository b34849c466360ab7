package com.belvaren.bjchangping;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * The host's ActivityThread.currentApplication() as the platform has it: null while there is no
 * ActivityThread. Robolectric clears it while it sets up the next test, and its own shadow then throws
 * on any caller, though the framework's callers check for null (which caller failed once on CI is not known).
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
