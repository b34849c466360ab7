package com.belvaren.bjchangping.config;

/**
 * Holds shared constants: text sizes for the font setting and the tid values of two news channels.
 */
public class CODE {
    //设置字体的常量
    public static final int textSize_big = 18;
    public static final int textSize_normal = 16;
    public static final int textSize_small = 14;

    //长平号 长平报 的 tid
    public static final String TID_CHANGPINGBAO = "153";
    public static final String TID_CHANGPINGHAO ="141";

}
