/*
 * Lazy singleton holding one Handler on the main looper, so a callback posted from any thread runs
 * on the UI thread after the given delay.
 */
package com.belvaren.bjchangping.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程延时执行回调。
 */
public class HandlerTip {

    private static HandlerTip instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface HandlerCallback {
        void postDelayed();
    }

    private HandlerTip() {
    }

    public static synchronized HandlerTip getInstance() {
        if (instance == null) {
            instance = new HandlerTip();
        }
        return instance;
    }

    /**
     * delayMillis 毫秒后在主线程调用 callback.postDelayed()。
     */
    public void postDelayed(long delayMillis, final HandlerCallback callback) {
        // The Runnable keeps a reference to callback until it runs; a delay of 0 or less runs it
        // as soon as the main loop gets to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.postDelayed();
            }
        }, delayMillis);
    }
}
