package com.belvaren.bjchangping.utils;

import android.widget.Toast;

import com.belvaren.bjchangping.app.App;

/**
 * 短提示：用 Application 的 Context 弹出 Toast。
 */
public class TUtils {

    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
