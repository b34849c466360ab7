/*
 * The contract each channel page meets: a refresh trigger, a title setter and getter, and an init
 * hook.
 */
package com.belvaren.bjchangping.module.news;

public interface NewsFragmentInterface {
    void setIsNeedRefresh();
    void setTitle(String titile);
    String getTitle();
    void init();
}
