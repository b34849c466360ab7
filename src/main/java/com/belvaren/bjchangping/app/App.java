/*
 * Keeps the running Application in a static field, initializes LitePal and NoHttp with it, then
 * starts InitService with its init action. getInstance and getContext depend on onCreate having
 * run: before that, getInstance returns null and getContext throws.
 */
package com.belvaren.bjchangping.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belvaren.bjchangping.services.InitService;
import com.yanzhenjie.nohttp.NoHttp;

import org.litepal.LitePal;

/**
 * 应用入口：初始化数据库和网络库，并启动InitService拉取欢迎图与频道列表。
 */
public class App extends Application {

    private static App instance;

    /**
     * 主界面是否已经启动过（MainActivity/Main2Activity置为true）。
     */
    public boolean isStartApp;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        NoHttp.initialize(this);
        // 启动初始化服务
        Intent intent = new Intent(this, InitService.class);
        intent.setAction(InitService.InitAction);
        startService(intent);
    }
}
