/*
 * Applies a screen brightness, chosen by a fixed mode, through SystemBrightManager.
 */
package com.belvaren.bjchangping.utils;

import android.support.v7.app.AppCompatActivity;

public class ReadModeUtils {

    /**
     * 设置夜间或者白天模式
     * @param baseActivity
     */
    public static void setNightOrDayMode(AppCompatActivity baseActivity) {

        // changeMode is fixed at 1, so the switch always takes the second case. That case passes
        // -1 when automatic brightness is on, otherwise the current system brightness value.
        int changeMode = 1;
        int brightValue = 0;
        //白天模式
        switch (changeMode){
            case 0:
                brightValue = 20;
                break;
            case 1:
                boolean isAutoBrightness = SystemBrightManager.isAutoBrightness(baseActivity);
                if(isAutoBrightness){
                    brightValue = -1;
                }else{
                    brightValue = SystemBrightManager.getBrightness(baseActivity);
                }
                break;
        }
        SystemBrightManager.setBrightness(baseActivity,brightValue);
    }



}
