/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line): no registry serves
 * that library with this API (getInstance(Context) + request(String...) -> rx.Observable<Boolean>).
 * Own code, written from the app's calls: it answers from the permissions the Context already holds.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;

public class RxPermissions {

    private static RxPermissions sInstance;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new RxPermissions(app);
        }
        return sInstance;
    }

    /**
     * 发出 true 当且仅当全部权限都已授予（Android 6.0 以下安装时即授予）。
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(isGranted(permissions));
    }

    private boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
