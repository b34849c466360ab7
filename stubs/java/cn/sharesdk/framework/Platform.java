/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): ShareSDK is not served by a registry
 * and no third-party sign-in service exists here. Own code, written from the app's calls
 * (MyFragment): setPlatformActionListener, SSOSetting, showUser, isAuthValid, removeAccount, getDb,
 * ACTION_USER_INFOR. showUser reports onError on the main thread, because signing in to the
 * platform is not available; the PlatformDb therefore never holds an account.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb(getName());
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true 表示不用客户端单点登录，只用网页授权 */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** 取用户资料；这里没有该平台的登录服务，在主线程回调 onError */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new Throwable(getName() + (ssoDisabled ? " 网页" : " 客户端")
                + "登录不可用：本环境没有该平台的登录服务");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR, error);
            }
        });
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public PlatformDb getDb() {
        return db;
    }
}
