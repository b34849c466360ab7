/*
 * Forwards to android.util.Log at info or error level, with either the fixed app tag or a
 * caller-given tag.
 */
package com.belvaren.bjchangping.utils;

import android.util.Log;

/**
 * 日志工具：不带 tag 的调用统一用 TAG。
 */
public class LogUtils {

    private static final String TAG = "bjchangping";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text null instead of passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
