/*
 * Stand-in for Banner 1.4 (com.youth.banner): no registry serves that library with this API.
 * Own code, written from the app's calls (setImageLoader, setImages, setBannerTitles, setBannerStyle,
 * setIndicatorGravity, setDelayTime, setOnBannerListener, start).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position 从 0 起，与 setImages 的顺序一致 */
    void OnBannerClick(int position);
}
