/*
 * Hands a search keyword to a results page so it can search again.
 */
package com.belvaren.bjchangping.module.news.listener;

/**
 * 搜索结果页的刷新接口：SeachActivity 把输入的关键字交给每个结果页。
 */
public interface RefreshDataListener {
    void refreshData(String con);
}
