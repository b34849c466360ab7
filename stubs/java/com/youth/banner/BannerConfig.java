/*
 * Stand-in for Banner 1.4 (com.youth.banner): no registry serves that library with this API.
 * Own code, written from the app's calls (setImageLoader, setImages, setBannerTitles, setBannerStyle,
 * setIndicatorGravity, setDelayTime, setOnBannerListener, start).
 */
package com.youth.banner;

public final class BannerConfig {

    /** setBannerStyle：不显示指示器和标题 */
    public static final int NOT_INDICATOR = 0;
    /** 圆点指示器 */
    public static final int CIRCLE_INDICATOR = 1;
    /** 数字指示器 */
    public static final int NUM_INDICATOR = 2;
    /** 数字指示器和标题 */
    public static final int NUM_INDICATOR_TITLE = 3;
    /** 圆点指示器和标题（上下排列） */
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    /** 圆点指示器和标题（同一行） */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;

    /** setIndicatorGravity */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}
