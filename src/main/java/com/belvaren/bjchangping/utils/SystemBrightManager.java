/*
 * Reads the system brightness mode and level through Settings.System and overrides the current
 * window's brightness. A level read by getBrightness can be handed to setBrightness, which divides
 * it by 255; zero or less gives control back to the system.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 系统亮度与当前窗口亮度（SPUtil 日夜模式和 ReadModeUtils 共用）。
 */
public class SystemBrightManager {

    /**
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(Activity activity) {
        boolean automicBrightness = false;
        ContentResolver aContentResolver = activity.getContentResolver();
        try {
            // If the mode setting is missing, the catch keeps false, so callers treat brightness
            // as manual.
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return automicBrightness;
    }

    //设置亮色
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness <= 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps the level onto the window's fraction, e.g. 128 / 255 ≈ 0.50.
            lp.screenBrightness = brightness / 255f;
        }
        // Changes to lp only take effect once written back to the window.
        activity.getWindow().setAttributes(lp);
    }

    //获得亮色
    public static int getBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // A missing setting leaves 0, which setBrightness treats as no override.
            nowBrightnessValue = Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }
}
