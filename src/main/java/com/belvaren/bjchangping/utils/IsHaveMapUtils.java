/*
 * Reports whether particular map apps are installed by asking the package manager, through the
 * application context, for their package info.
 */
package com.belvaren.bjchangping.utils;

import android.content.pm.PackageManager;

import com.belvaren.bjchangping.app.App;

/**
 * 是否安装了地图应用。
 */
public class IsHaveMapUtils {

    /** 高德地图 */
    public static boolean haveGaodeMap() {
        return isInstalled("com.autonavi.minimap");
    }

    /** 百度地图 */
    public static boolean haveBaiduMap() {
        return isInstalled("com.baidu.BaiduMap");
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra data, since only whether the lookup succeeds matters; a
            // missing package throws NameNotFoundException.
            App.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
