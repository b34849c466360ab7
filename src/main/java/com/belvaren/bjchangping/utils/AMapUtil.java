/*
 * Formats route durations and distances as Chinese text, truncating rather than rounding at each
 * unit.
 */
package com.belvaren.bjchangping.utils;

/**
 * 路线规划结果的时长、距离文字。
 */
public class AMapUtil {

    /**
     * 秒数转成“X小时Y分钟”，不足一小时为“Y分钟”，例如 3900 → “1小时5分钟”。
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            int hour = second / 3600;
            // Leftover seconds are dropped: 3659 gives hour 1 and minute 59/60 = 0, so the result
            // is just 1小时.
            int minute = (second % 3600) / 60;
            return minute > 0 ? hour + "小时" + minute + "分钟" : hour + "小时";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米数转成“1.2公里”，不足一公里为“800米”。
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // Counts whole hundreds of meters, truncated: 1290 gives dis 12 and prints 1.2公里; 2000
            // gives 20, the zero tenth is left out, and it prints 2公里.
            int dis = lenMeter / 100;
            return (dis / 10) + (dis % 10 == 0 ? "" : "." + (dis % 10)) + "公里";
        }
        return lenMeter + "米";
    }
}
