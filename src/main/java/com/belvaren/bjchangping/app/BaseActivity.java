/*
 * Base for the app's activities. Each one registers on the default EventBus when created, so a
 * DayNightEvent makes it re-apply the saved brightness. Each NoHttp request it sends through
 * request is tagged with the activity, so onDestroy cancels them all before the activity goes
 * away.
 */
package com.belvaren.bjchangping.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvaren.bjchangping.http.CallServer;
import com.belvaren.bjchangping.http.HttpListener;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.model.event.DayNightEvent;
import com.belvaren.bjchangping.utils.SPUtil;
import com.yanzhenjie.nohttp.rest.Request;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 所有页面的基类：注册EventBus（日夜模式切换），提供NoHttp请求入口。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This registration is undone in onDestroy; a subclass that calls super.onCreate first is
        // subscribed before its own setup runs.
        EventBus.getDefault().register(this);
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 日夜模式切换后按保存的设置调整亮度
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DayNightEvent e) {
        SPUtil spu = SPUtil.getInstance();
        // Reads the stored night flag on every event, so the brightness follows whatever the
        // setting is when the event arrives.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    /**
     * 发起一个NoHttp请求，页面销毁时自动取消。
     */
    public <T> void request(int what, Request<Result<T>> request, HttpListener<T> listener) {
        // The activity itself is the sign, which is what cancelBySign matches in onDestroy.
        CallServer.getInstance().add(this, what, request, listener);
    }

    @Override
    protected void onDestroy() {
        CallServer.getInstance().cancelBySign(this);
        // ToolBarActivity已在自己的onDestroy中注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
