/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.RequestQueue;

public final class NoHttp {

    /** 默认的并发请求数 */
    private static final int DEFAULT_THREAD_POOL_SIZE = 3;

    private static Context sContext;

    private NoHttp() {
    }

    /** 在 Application.onCreate 中调用一次 */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Please invoke NoHttp.initialize(Context) in Application#onCreate()");
        }
        return sContext;
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(DEFAULT_THREAD_POOL_SIZE);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        getContext();
        return new RequestQueue(threadPoolSize);
    }
}
