/*
 * Switches the status bar icons between dark and light by reaching vendor-specific window fields
 * and methods through reflection. Each method returns true only when every reflective step
 * succeeds. Any exception, such as a field or method missing on another system, yields false.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏图标深色/浅色：魅族和小米各有私有接口，只能反射调用；别的系统上反射失败，返回 false。
 */
public class ActionbarUtils {

    /**
     * 魅族 Flyme：WindowManager.LayoutParams 的 meizuFlags 上置/清 MEIZU_FLAG_DARK_STATUS_BAR_ICON。
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static constant, hence the null target; value then gets that one bit
            // set or cleared, and its other bits stay as they were.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // Changing the field alone does not restyle anything; setAttributes makes the window
            // apply the modified parameters.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 小米 MIUI：Window.setExtraFlags 设置 MiuiWindowManager$LayoutParams.EXTRA_FLAG_STATUS_BAR_DARK_MODE。
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (activity == null) {
            return false;
        }
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: with the flag as the mask, passing the flag
            // sets that bit and passing 0 clears it, leaving the other extra flags untouched.
            setExtraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
